/*
 * Drives the stopwatch tab under Robolectric with the main looper paused, so time moves only when
 * idle() advances it and frames are drawn only when asked for. click() hands each intent the tab
 * sends to StopwatchService to one service controller, created on first use and then given
 * startCommand. That makes the tab and the service interact as they would on a device. Displayed
 * time is read as the time text plus the cents text, and laps as the joined texts of each lap row.
 * Laps persist in the "savedLaps" preference, which a reset clears.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The stopwatch tab from the app's start: StopwatchService runs as the system would run it, from
 * the intent the tab starts it with.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the service's System.currentTimeMillis() reads Robolectric's clock.
@Config(instrumentedPackages = "com.pelteria.hugetimerandstopwatch")
public class StopwatchTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private MainActivity activity;
    /**
     * Null until the first click starts the service. Kept so every later intent reaches the same
     * instance.
     */
    private ServiceController<StopwatchService> service;

    /**
     * Frames follow the clock, as on a device: by default each frame asked for moves the clock on
     * by 15 ms, more than the service's 10 ms tick, so the clock would never stop running.
     */
    @Before
    public void framesFollowTheClock() {
        // ShadowChoreographer.setPaused(true) stops each requested frame from moving the clock on
        // by itself.
        ShadowChoreographer.setPaused(true);
    }

    private void openStopwatchTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.stopwatchSwitch).performClick();
        // The tab switch posts work that runs in this idle before the tab's views are read.
        idle(100);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The tab starts the service; here it runs as the system would run it.
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            assertEquals(StopwatchService.class.getName(), started.getComponent().getClassName());
            // create() runs only for the first intent. Later starts go to the same service, as the
            // system delivers them to a running one.
            if (service == null) {
                service = Robolectric.buildService(StopwatchService.class, started).create();
            }
            service.withIntent(started).startCommand(0, 1);
        }
    }

    private String time() {
        // With cents shown, "0:03" and ".00" together read "0:03.00". With cents off, the time
        // text alone holds "0:02".
        return text(R.id.stopwatchTime_textView) + text(R.id.stopwatchCents_textView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each lap row, top row first. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.lapList_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only ViewGroup children are lap rows; other children are skipped.
            if (list.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                StringBuilder texts = new StringBuilder();
                for (int j = 0; j < row.getChildCount(); j++) {
                    // Row texts are joined with single spaces, for example "Lap 1 0:03.00
                    // 0:03.00".
                    texts.append(j > 0 ? " " : "").append(((TextView) row.getChildAt(j)).getText());
                }
                rows.add(texts.toString());
            }
        }
        return rows;
    }

    @Test
    public void runsTakesLapsThatStayAcrossTabsThenStopsAndResetsAfterAsking() throws Exception {
        openStopwatchTab();
        assertEquals("0:00.00", time());

        click(R.id.startStopStopwatch_button);
        idle(3000);
        assertEquals("0:03.00", time());
        assertFalse(text(R.id.startTime).isEmpty());

        // Laps at 3.00 s and 5.50 s, then one more second, give a total of 6.50.
        click(R.id.lap_button);
        idle(2500);
        click(R.id.lap_button);
        idle(1000);
        assertEquals("0:06.50", time());
        // Newest row first: lap number, total time, then lap time. The running lap 3 shows 1.00
        // since the last lap.
        assertEquals(List.of("Lap 3 0:06.50 0:01.00", "Lap 2 0:05.50 0:02.50", "Lap 1 0:03.00 0:03.00"), rows());
        // Only finished laps are stored, as their totals in milliseconds.
        assertEquals("[3000,5500]", prefs.getString("savedLaps", ""));

        activity.findViewById(R.id.timerSwitch).performClick();
        idle(100);
        activity.findViewById(R.id.stopwatchSwitch).performClick();
        idle(100);
        assertEquals("Lap 2 0:05.50 0:02.50", rows().get(1));

        // A second press pauses, which shows Reset in place of Lap.
        click(R.id.startStopStopwatch_button);
        idle(2000);
        String paused = time();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lap_button).getVisibility());
        // Paused, the time blinks (blinkIfPausedStopwatch is on by default).
        boolean hidden = false;
        // Polls up to 12 times, sleeping and idling in between, until the layout is caught in its
        // hidden blink phase.
        for (int i = 0; i < 12 && !hidden; i++) {
            Thread.sleep(100);
            idle(10);
            hidden = activity.findViewById(R.id.stopwatchLayout).getVisibility() == View.INVISIBLE;
        }
        assertTrue(hidden);
        // While paused the time does not move, even across the blink.
        assertEquals(paused, time());

        click(R.id.reset_button);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to reset?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("0:00.00", time());
        assertTrue(rows().isEmpty());
        // Default null shows the reset wrote "savedLaps" as an empty string and did not remove it.
        assertEquals("", prefs.getString("savedLaps", null));
        // The reset also stops the service.
        assertEquals(StopwatchService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stopwatchLayout).getVisibility());
    }

    @Test
    public void resetsAtOnceWhenAskForResetIsOff() {
        // Written before the activity is built, so the tab reads it on creation.
        prefs.edit().putBoolean("askForReset", false).apply();
        openStopwatchTab();
        click(R.id.startStopStopwatch_button);
        idle(1000);
        click(R.id.startStopStopwatch_button);
        idle(100);
        assertEquals("0:01.00", time());

        click(R.id.reset_button);
        // With asking off, no confirmation alert is shown and the reset happens at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("0:00.00", time());
    }

    @Test
    public void notificationShowsTimeStopsTheStopwatchAndReopensTheTab() throws Exception {
        openStopwatchTab();
        click(R.id.startStopStopwatch_button);
        // The lap is taken at 0, so the notification shows time with one lap already taken.
        click(R.id.lap_button);
        idle(2000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(505);
        assertNotNull(notification);
        // The RemoteViews are inflated to read their texts. The notification shows whole seconds,
        // so 2000 ms reads "0:02".
        View shown = notification.contentView.apply(app, null);
        assertEquals("Stopwatch running", ((TextView) shown.findViewById(R.id.notification_stopwatch_title)).getText().toString());
        assertEquals("0:02", ((TextView) shown.findViewById(R.id.notificationStopwatch)).getText().toString());

        // The stop action: the PendingIntent the service put on the dismiss button.
        PendingIntent.getBroadcast(app, 1, new Intent(app, StopStopwatchReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE).send();
        idle(20);
        assertEquals(StopwatchService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop is only recorded; destroying the controller runs the service's onDestroy, after
        // which the notification is gone.
        service.destroy();
        idle(100);
        assertNull(shadowOf(manager).getNotification(505));
        assertEquals("0:00.00", time());
        assertTrue(rows().isEmpty());

        // Tapping the notification opens the app on the stopwatch tab.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The timer tab is shown first, so the stopwatch tab being checked afterwards comes from
        // the notification's intent.
        activity.findViewById(R.id.timerSwitch).performClick();
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle(100);
        assertTrue(reopened.stopwatchSwitch.isChecked());
        assertNotNull(reopened.findViewById(R.id.stopwatchTime_textView));
    }

    @Test
    @Config(qualifiers = "land")
    public void optionsTurnCentsOffAndFullScreenHidesTheLaps() {
        openStopwatchTab();
        click(R.id.startStopStopwatch_button);
        idle(1500);
        click(R.id.lap_button);
        activity.findViewById(R.id.stopwatchLayout).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());

        ((CheckBox) options.findViewById(R.id.showCentsCheck)).setChecked(false);
        assertFalse(prefs.getBoolean("showCents", true));
        assertEquals(View.GONE, activity.findViewById(R.id.stopwatchCents_textView).getVisibility());

        ((CheckBox) options.findViewById(R.id.fullScreen_checkBox)).setChecked(true);
        assertEquals(View.GONE, activity.findViewById(R.id.lapStopwatch_scrollView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stopwatchControls_layout).getVisibility());
        // A tap on the dialog's container closes it.
        options.findViewById(R.id.containerDialog).performClick();
        assertFalse(options.isShowing());
        // With a frame still due, a tick's broadcast arrives in the next idle.
        idle(600);
        idle(100);
        assertEquals("0:02", text(R.id.stopwatchTime_textView));
        // 1500 + 600 + 100 ms gives 2200 ms: the total reads "0:02". Lap 2 has run 700 ms since
        // the lap at 1500, so without cents it reads "0:00".
        assertEquals("Lap 2 0:02 0:00", rows().get(0));

        // Back on the tab in full screen, a tap on the time stops the stopwatch.
        activity.findViewById(R.id.timerSwitch).performClick();
        idle(100);
        activity.findViewById(R.id.stopwatchSwitch).performClick();
        idle(100);
        // In full screen, the controls are hidden, so a tap on the time is what stops the
        // stopwatch.
        activity.findViewById(R.id.stopwatchLayout).performClick();
        assertFalse(App.instance.currentStopwatch.isRunning());
    }
}
