/*
 * Stand-in for the premium helper library's rate dialog as DismissGalleryOrSkipClickListener's positive
 * answer uses it: h holds the arguments; trackRate records the rating.
 */
package rating;

import android.os.Bundle;

public class HomeFragment extends androidx.fragment.app.DialogFragment {

    public Bundle h;
    public boolean positiveClicked;
    public int rating;

    public void trackRate(int rating, String source) {
        this.rating = rating;
    }
}
