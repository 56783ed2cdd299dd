/*
 * Stand-in for Glide's fit-centre transformation (served only as an AAR): the whole image shows.
 */
package imaging;

import android.widget.ImageView;

public final class RegularSizeTransformation implements Transformation {
    @Override
    public ImageView.ScaleType scaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }
}
