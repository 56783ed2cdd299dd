/*
 * Stand-in for Glide's centre-crop transformation (served only as an AAR): the image fills the view.
 */
package imaging;

import android.widget.ImageView;

public final class MaxSizeTransformation implements Transformation {
    @Override
    public ImageView.ScaleType scaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
