/*
 * Stand-in for Glide's RequestManager (served only as an AAR): what a RequestBuilder needs.
 */
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {

    public final Glide glide;
    public final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
