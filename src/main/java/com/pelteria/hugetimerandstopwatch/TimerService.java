/*
 * Runs a countdown timer as a foreground service under notification 105, with a dismiss button
 * that fires StopTimerReceiver. onStartCommand gets the vibrator and a prepared alarm player, as
 * set in the preferences. It then fixes the end time, either from "totSec" or from the remaining
 * time stored in App.instance, and starts a runnable that ticks every 100 ms. Each tick writes the
 * remaining time to App.instance, broadcasts it on "timer_receiver" and refreshes the notification
 * about once a second. When the countdown reaches zero, the tick clears "isRunningTimer",
 * vibrates, starts the alarm and swaps in a high-importance "finished" notification under the same
 * id. Whether each tick continues depends on the shared preferences "isRunningTimer" and
 * "justPausedTimer", and onDestroy stops playback and resets both.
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
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.io.IOException;
import java.util.Locale;

import util.PreferenceUtils;

public class TimerService extends Service {
    /**
     * A new player is created on each start command when the alarm preference is on. It is started
     * when the countdown finishes, and it is released either on the next start or in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * This is assigned only while the vibrate preference is true, so it can stay null.
     */
    public Vibrator vibrator;
    public RemoteViews notificationViews;
    public NotificationBuilder notificationBuilder;

    public final Handler handler = new Handler();

    public SharedPreferences preferences;

    @Override
    public final void onCreate() {
        super.onCreate();

        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        String channelId = getResources().getString(R.string.timer);
        String channelName = getResources().getString(R.string.timer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sound and vibration are turned off on this channel so that the once-a-second updates
            // stay silent. The alarm at the end comes from the MediaPlayer and the Vibrator
            // instead.
            if (preferences.getBoolean("isRunningTimer", false)) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_timer);
        notificationViews.setTextViewText(R.id.notification_timer_title, getResources().getString(R.string.timerRunning));
        Intent intentMainActivity = new Intent(this, MainActivity.class);
        intentMainActivity.putExtra("openMainIntent", "timer");
        // Request code 2 keeps these PendingIntents apart from the stopwatch's, which use code 1.
        PendingIntent openPending = PendingIntent.getActivity(this, 2, intentMainActivity, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopIntent = new Intent(this, StopTimerReceiver.class);
        PendingIntent stopPending = PendingIntent.getBroadcast(this, 2, stopIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationViews.setOnClickPendingIntent(R.id.dismissTimer, stopPending);

        notificationBuilder = new NotificationBuilder(this, channelId);
        notificationBuilder.notification.icon = R.drawable.ic_timer;
        notificationBuilder.priority = -1;
        notificationBuilder.visibility = -1;
        notificationBuilder.category = "service";
        notificationBuilder.setStyle(new NotificationStyle());
        notificationBuilder.contentView = notificationViews;
        notificationBuilder.contentIntent = openPending;
        // The id 105 is shared with the tick loop's updates, the finished notification and
        // StopTimerReceiver's cancel call.
        startForeground(105, notificationBuilder.build());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        System.out.println("onBind Timer");
        return null;
    }

    @Override
    public final void onDestroy() {
        preferences.edit().putString("formattedStartTimer", "").apply();
        preferences.edit().putString("formattedEndTimer", "").apply();
        // Both the preference and a null check are needed, because the vibrator is assigned only
        // when vibrate was on at start time.
        if (preferences.getBoolean("vibrate", true))
            if (vibrator != null)
                vibrator.cancel();
        if (preferences.getBoolean("alarm", true))
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        // Resetting both flags makes the next start count the full totSec instead of resuming.
        PreferenceUtils.putBoolean(preferences, "isRunningTimer", false);
        preferences.edit().putBoolean("justPausedTimer", false).apply();
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (preferences.getBoolean("vibrate", true))
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // After a delay of 0 ms, the pattern alternates 500 ms on and 500 ms off, giving five
        // buzzes over 5 seconds.
        long[] pattern = {0, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        if (preferences.getBoolean("alarm", true)) {
            // A start command while alive, such as a resume, replaces the player of the last one.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            try {
                // The alarm choices are 0 for the default alarm, 1 for the notification sound, 2
                // for the ringtone and 3 for the custom URI stored in "alarmChoiceCustom".
                int alarmChoice = preferences.getInt("alarmChoice", 0);
                switch (alarmChoice) {
                    case 0:
                        mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                        break;
                    case 1:
                        mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        break;
                    case 2:
                        mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                        break;
                    case 3:
                        mediaPlayer.setDataSource(this, Uri.parse(preferences.getString("alarmChoiceCustom", "")));
                        break;
                }
                // prepareAsync returns at once, so the player gets ready in the background while
                // the countdown runs.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A failure to set the data source is only logged, and the countdown goes on.
                System.out.println("problem TimerService setDataSource " + e);
            }
        }

        Intent timerIntent = new Intent("timer_receiver"); // Update

        long endTime;
        long currentTime = System.currentTimeMillis();
        // A fresh start counts totSec seconds, which defaults to 30. For example, totSec 90 at
        // clock time T gives an end time of T+90000. A resume instead adds the remaining time from
        // App.instance and clears justPausedTimer, so a later start without a pause uses totSec
        // again.
        if (!preferences.getBoolean("justPausedTimer", false))
            endTime = preferences.getInt("totSec", 30) * 1000L + currentTime;
        else {
            endTime = App.instance.getTimerRemaining() + currentTime;
            PreferenceUtils.putBoolean(preferences, "justPausedTimer", false);
        }
        App.instance.setTimerEnd(endTime);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preferences.getBoolean("isRunningTimer", false)) {
                    // The remaining time is recomputed from the wall clock on every tick, so late
                    // ticks do not build up drift.
                    App.instance.setTimerRemaining(App.instance.getTimerEnd() - System.currentTimeMillis());
                    if (App.instance.getTimerRemaining() > 0) {
                        timerIntent.putExtra("current_time_service", String.valueOf(App.instance.getTimerRemaining()));
                        sendBroadcast(timerIntent);
                        handler.postDelayed(this, 100);
                        // refresh the notification roughly once per second
                        if (App.instance.getTimerRemaining() % 1000 < 150) {
                            notificationViews.setTextViewText(R.id.notificationTimer, formatElapsedTime(App.instance.getTimerRemaining()));
                            Notification notification = notificationBuilder.build();
                            notificationManager.notify(105, notification);  // same id 105 is cancelled by StopTimerReceiver
                        }
                    } else {
                        // Receivers get "0" at the end. Clearing isRunningTimer and the pending
                        // callbacks ends the loop, so the alarm below fires once.
                        timerIntent.putExtra("current_time_service", "0");
                        sendBroadcast(timerIntent);
                        PreferenceUtils.putBoolean(preferences, "isRunningTimer", false);
                        handler.removeCallbacksAndMessages(null);

                        if (preferences.getBoolean("vibrate", true))
                            vibrator.vibrate(pattern, -1); // -1: play the pattern once, no repeat
                        if (preferences.getBoolean("alarm", true))
                            mediaPlayer.start();

                        // This local RemoteViews hides the field, giving the finished notification
                        // a fresh layout. Its title changes, and its countdown text stays as the
                        // layout's default.
                        RemoteViews notificationViews = new RemoteViews(getPackageName(), R.layout.notification_timer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String CHANNEL_ID = "channelId2";
                            String CHANNEL_NAME = "channeldName2";
                            // "channelId2" is a separate high-importance channel that is public on
                            // the lock screen. Its own sound and vibration are off because the
                            // MediaPlayer and Vibrator supply them.
                            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                            chan.setImportance(NotificationManager.IMPORTANCE_HIGH);
                            chan.setSound(null, null);
                            chan.enableVibration(false);
                            notificationManager.createNotificationChannel(chan);
                        }
                        Intent stopIntent = new Intent(TimerService.this, StopTimerReceiver.class);
                        // Request code 0 makes this PendingIntent distinct from the one made in
                        // onCreate with code 2, even though both target StopTimerReceiver.
                        PendingIntent stopPending = PendingIntent.getBroadcast(TimerService.this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
                        notificationViews.setOnClickPendingIntent(R.id.dismissTimer, stopPending);
                        notificationViews.setTextViewText(R.id.notification_timer_title, getResources().getString(R.string.timerFinished));
                        NotificationBuilder finishedBuilder = new NotificationBuilder(TimerService.this, "channelId2");
                        finishedBuilder.notification.icon = R.drawable.ic_timer;
                        finishedBuilder.contentView = notificationViews;
                        finishedBuilder.setStyle(new NotificationStyle());
                        // Posting under id 105 replaces the countdown notification in place, and
                        // the builder here sets no ongoing flag.
                        notificationManager.notify(105, finishedBuilder.build());
                    }
                } else {
                    // A pause broadcasts the remaining time from the last tick once, so the UI
                    // shows the frozen value. In every case, the loop then stops, while the
                    // service stays alive until it is stopped or started again.
                    if (preferences.getBoolean("justPausedTimer", false)) {
                        timerIntent.putExtra("current_time_service", String.valueOf(App.instance.getTimerRemaining()));
                        sendBroadcast(timerIntent);
                    }
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        // With START_STICKY, a killed service is recreated and onStartCommand runs again. It
        // recomputes the end time from the preferences and App.instance.
        return START_STICKY;
    }

    // Function to return specifically timer time hh:mm:ss for notification
    public String formatElapsedTime(long remainingTime) {
        // Integer division rounds down, so 4900 ms left shows "0:04" and 59999 ms shows "0:59".
        // For example, 3600000 ms reaches the hour branch and shows "1:00:00".
        long seconds = remainingTime / 1000;
        double mDouble = ((double) seconds / 60);
        double hDouble = ((double) seconds / 3600);
        int s = (int) (seconds % 60);
        int m = (int) (mDouble % 60);
        int h = (int) (hDouble);

        if (remainingTime < 600000)
            return String.format(Locale.getDefault(), "%01d:%02d", m, s);
        else if (remainingTime >= 600000 && remainingTime < 3600000)
            return String.format(Locale.getDefault(), "%02d:%02d", m, s);
        else
            return String.format(Locale.getDefault(), "%01d:%02d:%02d", h, m, s);
    }
}
