/*
 * Stand-in for AppCompat's SupportMenuInflater (served only as an AAR): the framework's
 * MenuInflater.
 */
package menus;

import android.content.Context;
import android.view.MenuInflater;

public class PopupMenuInflater extends MenuInflater {

    public PopupMenuInflater(Context context) {
        super(context);
    }
}
