/*
 * Stand-in for the letter-named receiver helper of the ad library (served only as an AAR): c()
 * registers a receiver that only this app's broadcasts reach.
 */
package com.applovin.impl.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class a0_2 {

    public static void c(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
