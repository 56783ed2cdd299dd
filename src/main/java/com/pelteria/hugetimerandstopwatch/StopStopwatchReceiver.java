/*
 * Handles the broadcast from the stopwatch notification's dismiss button. It removes notification
 * 505, which is the id StopwatchService runs under, stops that service, clears the saved laps and
 * resets the shared elapsed time to zero.
 */
package com.pelteria.hugetimerandstopwatch;

import compat.NotificationCanceller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class StopStopwatchReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new NotificationCanceller(context).cancel(505);
        Intent serviceIntent = new Intent(context, StopwatchService.class);
        context.stopService(serviceIntent);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("savedLaps", "").apply();
        System.out.println("Stop Stopwatch Receiver");
        App.instance.setStopwatchElapsed(0L);
    }
}
