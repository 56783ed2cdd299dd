/*
 * Stand-in for the Glide image library (served only as an AAR): with(activity) gives the
 * activity's RequestManager.
 */
package com.bumptech.glide;

import android.app.Activity;

public final class Glide {

    /**
     * Makes a new manager on each call, unlike Glide, which reuses one bound to the activity's
     * lifecycle.
     */
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }
}
