/*
 * Stand-in for the premium helper library's coroutine that opens the app's store page after a
 * positive rating.
 */
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class j0_2 implements Runnable {

    private final Activity activity;

    public j0_2(Activity activity, Object continuation, boolean fromRelaunch) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
