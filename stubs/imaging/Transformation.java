/*
 * Stand-in for Glide's image transformations (served only as an AAR): how the image fills its view.
 */
package imaging;

import android.widget.ImageView;

public interface Transformation {
    ImageView.ScaleType scaleType();
}
