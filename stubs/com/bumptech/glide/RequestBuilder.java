/*
 * Stand-in for Glide's RequestBuilder (served only as an AAR): loads an image file into an
 * ImageView, scaled as centerCrop (the image fills the view) or fitCenter (the whole image shows)
 * says. A file that can't be read leaves the view empty, as Glide does on a failed load.
 */
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class RequestBuilder<T> {

    private ImageView.ScaleType scaleType;
    private String path;

    RequestBuilder() {
    }

    public RequestBuilder<T> centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public RequestBuilder<T> load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        // Decodes at full size on the calling thread, unlike Glide, which loads off the main
        // thread, sized to the view.
        view.setImageBitmap(path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path));
    }
}
