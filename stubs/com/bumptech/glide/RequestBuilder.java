/*
 * Stand-in for Glide's RequestBuilder (served only as an AAR): loads an image file into an
 * ImageView, scaled as the chosen transformation says. A file that can't be read leaves the view
 * empty, as Glide does on a failed load.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import imaging.ScaleStrategy;
import imaging.Transformation;

public final class RequestBuilder<T> {

    private Transformation transformation;
    private String path;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> type, Context context) {
    }

    /** The transformation for the whole image. */
    public RequestBuilder<T> n(ScaleStrategy strategy, Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /** The transformation, optional when isRequired is false. */
    public RequestBuilder<T> i(ScaleStrategy strategy, Transformation transformation, boolean isRequired) {
        this.transformation = transformation;
        return this;
    }

    public RequestBuilder<T> load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        if (transformation != null) {
            view.setScaleType(transformation.scaleType());
        }
        view.setImageBitmap(path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path));
    }
}
