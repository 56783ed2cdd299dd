/*
 * Handles the broadcast from the timer notification's dismiss button. It cancels notification 105,
 * the id TimerService uses for both its countdown and finished notifications, and then stops
 * TimerService, whose onDestroy stops any vibration and alarm playback.
 */
package com.pelteria.hugetimerandstopwatch;

import compat.NotificationCanceller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopTimerReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationCanceller canceller = new NotificationCanceller(context);
        canceller.cancel(105);
        Intent serviceIntent = new Intent(context, TimerService.class);
        context.stopService(serviceIntent);
        System.out.println("Stop Timer Receiver");
    }
}
