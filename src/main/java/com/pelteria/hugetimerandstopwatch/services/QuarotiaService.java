/*
 * Runs a Handler loop on the main thread that drives the shared quarotia model, shown in a
 * foreground notification. onStartCommand resets the model to section 0, with an end time of now
 * plus the total, and posts tick. Each tick turns the end time into the remaining total and moves
 * currentSection forward while the later steps already fill that total. It then sets the
 * rounded-up seconds left in the section, refreshes the notification and broadcasts. The loop ends
 * with stopSelf; onDestroy then clears the Handler, the receiver and the player.
 */
package com.pelteria.hugetimerandstopwatch.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;

import java.io.IOException;
import java.util.Locale;

import app.quarotia.ChannelReceiverUtils;

/**
 * Foreground service that runs App.instance.currentQuarotia. Section 0 is prepare, odd sections
 * are work and even ones rest, up to section cycles * 2 - 1, the last work, with no rest after it.
 * It ticks every 100 ms against the quarotia's end time, so the resume, next and previous buttons,
 * which move that end time, are followed. Each tick broadcasts "quarotia_receiver". A step end
 * vibrates and sounds as vibrateQuarotia and alarmQuarotia say.
 */
public class QuarotiaService extends Service {
    /**
     * The same id is used by startForeground and every notify, so updates replace the one
     * notification.
     */
    public static final int NOTIFICATION_ID = 107;

    /**
     * Uses the main looper, so tick and the registered receiver run on one thread and never
     * interleave.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SharedPreferences preferences;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    /**
     * The last whole second written to the notification; -1 never matches, so the first tick
     * always posts.
     */
    public int shownSecond = -1;

    /**
     * The notification's stop action. The fragment stops the run when it is shown; this ends the
     * run when it is not.
     */
    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            App.instance.currentQuarotia.setRunning(false);
            App.instance.currentQuarotia.setPaused(false);
            App.instance.currentQuarotia.setCurrentSection(0);
            // stopSelf leads to onDestroy, which removes the queued tick and this receiver.
            stopSelf();
        }
    };

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            SavedQuarotia quarotia = App.instance.currentQuarotia;
            // Stopped, reset or replaced by a loaded quarotia: the run is over.
            if (!quarotia.isRunning()) {
                stopSelf();
                return;
            }
            // A pause holds the remaining total; the section time is worked out from it either way.
            if (!quarotia.isPaused()) {
                // Based on the wall clock, so a late tick still gets the right remaining time.
                long remaining = quarotia.getEndTimeMillis() - System.currentTimeMillis();
                // With 3 cycles, the sections are 0 prepare, 1 work, 2 rest, 3 work, 4 rest and 5
                // work; 3 * 2 - 1 = 5 is the last.
                int lastSection = quarotia.getCycles() * 2 - 1;
                // A section is over once the remaining total is no more than the later steps need.
                // For example, with work 20, rest 10 and 2 cycles, section 1 is followed by 10 +
                // 20 = 30 s, so it ends at 30 s remaining.
                if (remaining - millisAfter(quarotia, quarotia.getCurrentSection()) <= 0 && quarotia.getCurrentSection() < lastSection) {
                    // Steps of 0 s are passed over in the same tick.
                    while (remaining - millisAfter(quarotia, quarotia.getCurrentSection()) <= 0 && quarotia.getCurrentSection() < lastSection) {
                        quarotia.setCurrentSection(quarotia.getCurrentSection() + 1);
                    }
                    // One signal covers the whole jump, however many empty steps were passed.
                    signalStepEnd();
                }
                if (remaining <= 0) {
                    // The last work has ended. The fragment resets its list on a total of 0.
                    signalStepEnd();
                    quarotia.setRunning(false);
                    quarotia.setPaused(false);
                    quarotia.setCurrentTimeTotMillis(0);
                    quarotia.setCurrentTimeSection(0);
                    sendBroadcast(new Intent("quarotia_receiver"));
                    stopSelf();
                    return;
                }
                quarotia.setCurrentTimeTotMillis(remaining);
            }
            // The total minus the later steps is what is left of the current step.
            long sectionLeft = quarotia.getCurrentTimeTotMillis() - millisAfter(quarotia, quarotia.getCurrentSection());
            // Rounded up, so a 3 s step shows 3, 2, 1.
            quarotia.setCurrentTimeSection((int) ((sectionLeft + 999) / 1000));
            updateNotification(quarotia);
            sendBroadcast(new Intent("quarotia_receiver"));
            // Reposts itself. onStartCommand clears the handler before posting, so only one chain
            // runs.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String channelId = getResources().getString(R.string.quarotia);
        // The channel is low importance with no sound or vibration, because the service plays its
        // own step-end alerts; setOnlyAlertOnce keeps the once-a-second updates quiet as well.
        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
        ChannelReceiverUtils.setLockscreenPublic(channel);
        ChannelReceiverUtils.hideBadge(channel);
        channel.setSound(null, null);
        channel.enableVibration(false);
        notificationManager.createNotificationChannel(channel);

        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.putExtra("openMainIntent", "quarotia");
        // With FLAG_UPDATE_CURRENT, an earlier PendingIntent with the same request code has its
        // extras replaced instead of being kept.
        PendingIntent openPending = PendingIntent.getActivity(this, 3, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // setPackage limits the broadcast to this app, which matches the RECEIVER_NOT_EXPORTED
        // registration below.
        Intent stopIntent = new Intent("stop_quarotia_intent").setPackage(getPackageName());
        PendingIntent stopPending = PendingIntent.getBroadcast(this, 3, stopIntent, PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder = new Notification.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(getResources().getString(R.string.quarotia))
                .setContentIntent(openPending)
                .setOnlyAlertOnce(true)
                .addAction(new Notification.Action.Builder(null, getResources().getString(R.string.quarotiaStop), stopPending).build());
        startForeground(NOTIFICATION_ID, notificationBuilder.build());

        registerReceiver(stopReceiver, new IntentFilter("stop_quarotia_intent"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Each start is a fresh run from the prepare step; a pause never restarts the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SavedQuarotia quarotia = App.instance.currentQuarotia;
        // A repeated start resets the service that is already running; onCreate is not run again.
        quarotia.setCurrentSection(0);
        quarotia.setCurrentTimeTotMillis(quarotia.getTotTimeMillis());
        quarotia.setCurrentTimeSection(quarotia.getPrepareSec());
        quarotia.setEndTimeMillis(System.currentTimeMillis() + quarotia.getTotTimeMillis());

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The player is made once per service instance, and later starts reuse it.
        if (preferences.getBoolean("alarmQuarotia", true) && mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Same sounds as the timer's alarm: 0 alarm, 1 notification, 2 ringtone, 3 custom.
            int alarmChoice = preferences.getInt("alarmChoice", 0);
            Uri sound = alarmChoice == 3 ? Uri.parse(preferences.getString("alarmChoiceCustom", ""))
                    : RingtoneManager.getDefaultUri(alarmChoice == 1 ? RingtoneManager.TYPE_NOTIFICATION
                    : alarmChoice == 2 ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_ALARM);
            try {
                mediaPlayer.setDataSource(this, sound);
                // Prepared asynchronously, so onStartCommand returns without waiting on the media
                // source.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // Without a sound the run still goes on.
                System.out.println("problem QuarotiaService setDataSource " + e);
                mediaPlayer = null;
            }
        }

        // Drops a tick chain from an earlier start before the new one begins.
        handler.removeCallbacksAndMessages(null);
        handler.post(tick);
        return START_NOT_STICKY;
    }

    /**
     * Milliseconds of the steps after the given section: work for odd sections, rest for even.
     */
    public static long millisAfter(SavedQuarotia quarotia, int section) {
        // Sums the steps with an index above section and below cycles * 2; for the last section
        // the loop never runs and the result is 0. For example, with work 20, rest 10, 3 cycles
        // and section 2, k = 3, 4 and 5 give 20 + 10 + 20 = 50000 ms.
        long after = 0;
        for (int k = section + 1; k < quarotia.getCycles() * 2; k++) {
            after += (k % 2 == 1 ? quarotia.getWorkSec() : quarotia.getRestSec()) * 1000L;
        }
        return after;
    }

    public void signalStepEnd() {
        if (preferences.getBoolean("vibrateQuarotia", false)) {
            vibrator.vibrate(500);
        }
        if (preferences.getBoolean("alarmQuarotia", true) && mediaPlayer != null) {
            // Rewinds, so each step end plays the sound from its start even if the previous one is
            // still playing.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    /**
     * Shows the step and the remaining total, refreshed once a second.
     */
    public void updateNotification(SavedQuarotia quarotia) {
        // Truncated to whole seconds, so the notification changes at most once a second.
        int total = (int) (quarotia.getCurrentTimeTotMillis() / 1000);
        if (total == shownSecond) {
            return;
        }
        shownSecond = total;
        int section = quarotia.getCurrentSection();
        int label = section == 0 ? R.string.quarotiaTimePrepareLabel
                : section % 2 == 1 ? R.string.quarotiaTimeWorkLabel : R.string.quarotiaTimeRestLabel;
        // For example, a total of 95 s and 7 s left in the section give the label, then "07
        // 1:35".
        notificationBuilder.setContentText(String.format(Locale.getDefault(), "%s %02d  %d:%02d",
                getResources().getString(label), quarotia.getCurrentTimeSection(), total / 60, total % 60));
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the tick chain before the receiver and the player go away.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(stopReceiver);
        // A step-end sound still playing is let finish.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // The player is then released when the sound ends instead of at once.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } else {
                mediaPlayer.release();
            }
        }
        super.onDestroy();
    }
}
