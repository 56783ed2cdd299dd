/*
 * Stand-in for the Glide image library (served only as an AAR): b(..) is get(context) and c(..)
 * is with(activity).
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class Glide {

    private static Glide glide;

    /** get(context). */
    public static Glide b(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    /** with(activity). */
    public RequestManager c(Activity activity) {
        return new RequestManager(this, activity);
    }
}
