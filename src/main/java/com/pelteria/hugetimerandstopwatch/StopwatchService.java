/*
 * Runs the stopwatch as a foreground service under notification 505. onCreate builds that
 * notification; tapping it opens MainActivity on the stopwatch, and its dismiss button fires
 * StopStopwatchReceiver. onStartCommand fixes a start time and posts a runnable that ticks every
 * 10 ms. Each tick writes the elapsed time into App.instance and broadcasts it on
 * "stopwatch_receiver". The shared preferences "isRunningStopwatch" and "justPausedStopwatch", set
 * elsewhere, decide on each tick whether the loop keeps running, freezes the value or shuts the
 * service down. onDestroy resets those preferences so the next start counts from zero.
 */
package com.pelteria.hugetimerandstopwatch;

import compat.NotificationBuilder;
import compat.NotificationStyle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.Locale;

import util.PreferenceUtils;

public class StopwatchService extends Service {
    public NotificationBuilder notificationBuilder;

    /**
     * startTime is the wall-clock origin, so that now minus startTime gives the elapsed time.
     * currentTime keeps the clock of the last running tick, and the paused branch reuses it.
     */
    public long startTime = 0L, currentTime = 0L;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * service, so the tick runnable runs on the main thread.
     */
    public final Handler handler = new Handler();

    public RemoteViews notificationViews;

    public SharedPreferences preferences;

    @Override
    public final void onCreate() {
        super.onCreate();

        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        String channelId = getResources().getString(R.string.stopwatch);
        String channelName = getResources().getString(R.string.stopwatch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when the UI has already set isRunningStopwatch. Low
            // importance keeps it silent, and VISIBILITY_SECRET hides it on the lock screen.
            if (preferences.getBoolean("isRunningStopwatch", false)) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                chan.setImportance(NotificationManager.IMPORTANCE_LOW);
                chan.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                chan.setShowBadge(false);
                notificationManager.createNotificationChannel(chan);
            }
        }

        Intent intentMainActivity = new Intent(this, MainActivity.class);
        intentMainActivity.putExtra("openMainIntent", "stopwatch");
        // Request code 1 keeps this PendingIntent apart from the timer's, which uses 2.
        // FLAG_UPDATE_CURRENT refreshes the "openMainIntent" extra if a matching intent already
        // exists.
        PendingIntent openPending = PendingIntent.getActivity(this, 1, intentMainActivity, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_stopwatch);
        notificationViews.setTextViewText(R.id.notification_stopwatch_title, getResources().getString(R.string.stopwatchRunning));

        Intent stopIntent = new Intent(this, StopStopwatchReceiver.class);
        PendingIntent stopPending = PendingIntent.getBroadcast(this, 1, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationViews.setOnClickPendingIntent(R.id.dismissStopwatch, stopPending);

        notificationBuilder = new NotificationBuilder(this, channelId);
        Notification notification = notificationBuilder.notification;
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away, so the dismiss
        // button is the way to stop it.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
        notificationBuilder.notification.icon = R.drawable.ic_stopwatch;
        // The value -1 matches Android's Notification.PRIORITY_LOW and
        // Notification.VISIBILITY_SECRET constants.
        notificationBuilder.priority = -1;
        notificationBuilder.visibility = -1;
        notificationBuilder.category = "service";
        CharSequence text = getText(R.string.stopwatchRunning);
        notificationBuilder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(text);
        notificationBuilder.setStyle(new NotificationStyle());
        notificationBuilder.contentView = notificationViews;
        notificationBuilder.contentIntent = openPending;
        // The id 505 must stay the same as the one in the tick loop's notify call and in
        // StopStopwatchReceiver's cancel call.
        startForeground(505, notificationBuilder.build());
    }

    @Override
    public final void onDestroy() {
        // Clearing these preferences makes the next onStartCommand see justPausedStopwatch as
        // false, so it starts from zero instead of resuming.
        preferences.edit().putString("formattedStartStopwatch", "").apply();
        preferences.edit().putString("formattedStartStopwatch", "").apply();
        PreferenceUtils.putBoolean(preferences, "isRunningStopwatch", false);
        preferences.edit().putBoolean("justPausedStopwatch", false).apply();
        stopSelf();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        System.out.println("onBind Stopwatch");
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent stopwatchIntent = new Intent("stopwatch_receiver"); // Update
        // On a resume, startTime is shifted back by the elapsed time saved in App.instance. For
        // example, with 65000 ms saved at clock time T, startTime becomes T-65000, so the first
        // tick reports about 65000.
        if (!preferences.getBoolean("justPausedStopwatch", false))
            startTime = System.currentTimeMillis();
        else
            startTime = System.currentTimeMillis() - App.instance.getStopwatchElapsed();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // There are three states on each tick: running keeps looping, paused broadcasts
                // the frozen value once, and anything else broadcasts zero and stops the service.
                if (preferences.getBoolean("isRunningStopwatch", false)) {
                    currentTime = System.currentTimeMillis();
                    App.instance.setStopwatchElapsed(currentTime - startTime);
                    // refresh the notification roughly once per second
                    if (App.instance.getStopwatchElapsed() % 1000 < 20) {
                        notificationViews.setTextViewText(R.id.notificationStopwatch, formatElapsedTime(App.instance.getStopwatchElapsed()));
                        Notification notification = notificationBuilder.build();
                        notificationManager.notify(505, notification);
                    }
                    // The same Intent object is reused on every tick, and its extra is overwritten
                    // with the elapsed milliseconds as a string.
                    stopwatchIntent.putExtra("current_time_service", String.valueOf(App.instance.getStopwatchElapsed()));
                    sendBroadcast(stopwatchIntent);
                    // Only this branch reschedules, so any other branch ends the loop.
                    handler.postDelayed(this, 10L);
                } else if (preferences.getBoolean("justPausedStopwatch", false)) {
                    // This uses currentTime from the last running tick, so the broadcast value
                    // stays frozen at the moment of pausing. The loop then stops, and a later
                    // start command resumes it.
                    App.instance.setStopwatchElapsed(currentTime - startTime);
                    stopwatchIntent.putExtra("current_time_service", String.valueOf(App.instance.getStopwatchElapsed()));
                    sendBroadcast(stopwatchIntent);
                } else {
                    // When the stopwatch is neither running nor paused, "0" is sent so that
                    // receivers show a reset before the service stops itself.
                    stopwatchIntent.putExtra("current_time_service", "0");
                    sendBroadcast(stopwatchIntent);
                    handler.removeCallbacksAndMessages(null);
                    stopSelf();
                }
            }
        });
        // With START_STICKY, the system recreates a killed service and calls onStartCommand again.
        // That restarts the tick loop from the current preferences.
        return START_STICKY;
    }

    // Function to return specifically stopwatch time hh:mm:ss for notification
    public String formatElapsedTime(long elapsedTime) {
        long seconds = elapsedTime / 1000;
        double mDouble = ((double) seconds / 60);
        double hDouble = ((double) seconds / 3600);
        int s = (int) (seconds % 60);
        int m = (int) (mDouble % 60);
        int h = (int) (hDouble);

        // Below 10 minutes, minutes have no padding, for example 125000 ms gives "2:05". From 10
        // to under 60 minutes they take two digits. From one hour on, hours are added: 3725000 ms
        // gives 3725 s, so h=1, m=62%60=2, s=5, shown as "1:02:05".
        if (elapsedTime < 600000)
            return String.format(Locale.getDefault(), "%01d:%02d", m, s);
        else if (elapsedTime >= 600000 && elapsedTime < 3600000)
            return String.format(Locale.getDefault(), "%02d:%02d", m, s);
        else
            return String.format(Locale.getDefault(), "%01d:%02d:%02d", h, m, s);
    }
}
