/*
 * Stand-in for Glide's RequestManager (served only as an AAR): hands out RequestBuilders.
 */
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public final class RequestManager {

    RequestManager(android.content.Context context) {
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>();
    }
}
