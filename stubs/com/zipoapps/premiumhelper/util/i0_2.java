/*
 * Stand-in for the premium helper library's link helper: o() opens the link in a browser.
 */
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class i0_2 {

    private i0_2() {
    }

    public static void o(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
