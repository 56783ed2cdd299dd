/*
 * Drives the timer tab through its own views and checks the digits, end label, progress bar,
 * notification, saved timers and alarm. Every test calls open() first, because the helpers read
 * views of the activity it builds. The tests share the preferences, that activity, and a service
 * controller. click() builds the controller the first time a click starts TimerService and passes
 * each later start intent to the same instance. Time moves only through idle(), which runs the
 * main looper forward. step() first brings the looper clock level with the wall clock and then
 * clicks.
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
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The timer tab from the app's start: TimerService runs as the system would run it, from the
 * intent the tab starts it with. The app's packages are instrumented so that their clock is the
 * main looper's, which starts at the wall clock's last whole second: a test's clock then moves
 * only as it idles, and the end labels it checks do not depend on when it runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.pelteria.hugetimerandstopwatch", "app"})
public class TimerTest {

    // JUnit makes a new instance for each test, so these fields and the controller below begin
    // fresh every time.
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private MainActivity activity;
    private ServiceController<TimerService> service;

    @Before
    public void clockAndAlarmSounds() {
        // Sets the looper clock to the wall clock cut down to a whole second: a wall clock of 12
        // 345 ms and a looper clock of 100 ms give an advance of 12 000 - 100 = 11 900 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() / 1000 * 1000 - ShadowSystem.currentTimeMillis()));
        // Gives both alarm sources, the default alarm and the custom ringtone used in
        // customAlarmPlaysTheStoredRingtone, a 3000 ms length with no preparation delay so the
        // shadow player can play them.
        for (Uri uri : new Uri[]{RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), Uri.parse("content://media/ring/7")}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    private void open() {
        // setup() carries the activity through its start-up callbacks; the short idle lets work
        // posted during start-up run before the test reads views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
    }

    private void idle(long millis) {
        // Runs every looper task due within the span and moves the clock by it, so timer ticks
        // happen only here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The tab starts the service; here it runs as the system would run it.
        Intent started = shadowOf(app).getNextStartedService();
        // A click that starts no service leaves the controller as it is.
        if (started != null) {
            assertEquals(TimerService.class.getName(), started.getComponent().getClassName());
            // The controller is built once, so onCreate runs once and later start intents reach
            // the same service whose player and vibrator the tests read.
            if (service == null) {
                service = Robolectric.buildService(TimerService.class, started).create();
            }
            // Each start intent is delivered as a start command, as the system would deliver it.
            service.withIntent(started).startCommand(0, 1);
        }
    }

    /**
     * Clicks a step button and gives how far the time moved, in seconds. The step listeners read
     * the time through java.util.Calendar, which keeps the wall clock: the two clocks are brought
     * level first.
     */
    private int step(int id) throws InterruptedException {
        // Repeats until the two clocks differ by 20 ms or less. If the looper clock is ahead, a
        // real sleep lets the wall clock catch up. If it is 500 ms behind, idle(500) moves it
        // forward.
        for (long ahead; Math.abs(ahead = ShadowSystem.currentTimeMillis() - System.currentTimeMillis()) > 20; ) {
            if (ahead > 0) {
                Thread.sleep(ahead);
            } else {
                idle(-ahead);
            }
        }
        // The step is measured on the shown digits, after 200 ms of idling so the display has
        // redrawn.
        int before = seconds(time());
        activity.findViewById(id).performClick();
        idle(200);
        return seconds(time()) - before;
    }

    // Reads "h:mm:ss" or "m:ss" as seconds: "1:05" gives 1 × 60 + 5 = 65, and "2:03:30" gives (2 ×
    // 60 + 3) × 60 + 30 = 7410.
    private static int seconds(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String time() {
        return text(R.id.timerTime_textView);
    }

    /** The options dialog, opened by a long press on the digits. */
    private Dialog options() {
        // The long press shows the dialog, and the latest dialog is the one it opened.
        activity.findViewById(R.id.timerTime_textView).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Sets the time in the pickers of the options' set-timer dialog. */
    private void setTimer(int hours, int minutes, int seconds) {
        options().findViewById(R.id.setTimer).performClick();
        // Its pickers are set directly, without the typed-entry dialogs.
        Dialog set = ShadowDialog.getLatestDialog();
        ((NumberPicker) set.findViewById(R.id.hhPicker)).setValue(hours);
        ((NumberPicker) set.findViewById(R.id.mmPicker)).setValue(minutes);
        ((NumberPicker) set.findViewById(R.id.ssPicker)).setValue(seconds);
        set.findViewById(R.id.okDialog).performClick();
        // OK must close the dialog; if it stays open, the values were refused.
        assertFalse(set.isShowing());
    }

    /** Opens the load dialog from the options and gives its rows' labels. */
    private ViewGroup loadDialogRows(List<String> labels) {
        options().findViewById(R.id.loadTimer).performClick();
        Dialog load = ShadowDialog.getLatestDialog();
        // The grid's first child holds one row per saved timer. The labels are appended, so
        // callers clear the list between calls.
        ViewGroup rows = (ViewGroup) ((ViewGroup) load.findViewById(R.id.loadGridView)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.timerLabel)).getText().toString());
        }
        return rows;
    }

    /** Taps a saved timer's row and picks an item of its popup menu. */
    private void pick(View row, int itemId) {
        // Tapping a row shows its popup; the item is then passed straight to the popup's click
        // listener.
        row.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void oneMinuteFiveCountsDownShowsItsEndMovesByTheStepAndRingsAtZero() throws Exception {
        // Sets 1:05, runs it, and checks the digits, progress, end label and the alarm at zero.
        open();
        setTimer(0, 1, 5);
        assertEquals("1:05", time());

        click(R.id.startPauseTimer_button);
        // The start is read right after the start click; the end label must then show the start
        // plus 65 s, in the default locale's medium time format.
        long start = ShadowSystem.currentTimeMillis();
        idle(2500);
        // 2.5 s after the start, two whole seconds have gone: 65 - 2 = 63, shown as "1:03".
        assertEquals("1:03", time());
        assertEquals(65, prefs.getInt("totSec", 0));
        LinearProgressBar flow = activity.findViewById(R.id.timerProgress);
        assertEquals(65, flow.getMax());
        // The bar counts elapsed seconds against the 65 s total: 2 of 65.
        assertEquals(2, flow.getProgress(), 0);
        String end = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(start + 65000));
        assertEquals(end, text(R.id.endTime));

        // The step defaults to index 8 of "increment": one minute.
        assertEquals("+1 min", text(R.id.plus_textView));
        // Each step is measured on the digits, so +60 then -60 leaves the run as it was.
        assertEquals(60, step(R.id.plus_textView));
        assertEquals(-60, step(R.id.minus_textView));

        // The steps moved the end by their length alone: the run ends at start plus 65 s.
        idle(start + 65300 - ShadowSystem.currentTimeMillis());
        // Idling to 300 ms past start plus 65 s reaches zero, and the service's player and
        // vibrator are then running.
        assertEquals("0:00", time());
        assertTrue(service.get().mediaPlayer.isPlaying());
        assertNotNull(shadowOf(service.get().vibrator).getPattern());

        // After the end the start button stops the alarm and puts the time back.
        click(R.id.startPauseTimer_button);
        // Pressing start after the end stops the service. destroy() runs its teardown, after which
        // the player must be silent and the digits back at 1:05.
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(shadowOf(service.get().mediaPlayer).isReallyPlaying());
        assertEquals("1:05", time());
    }

    @Test
    public void pausedTimerHoldsItsTimeAndBlinks() {
        open();
        setTimer(0, 0, 30);
        click(R.id.startPauseTimer_button);
        // After 5 s of running, 25 s are left. The next 5 s are spent paused, so the digits still
        // show 0:25 and carry the blink animation.
        idle(5000);
        click(R.id.startPauseTimer_button);
        idle(5000);
        assertEquals("0:25", time());
        assertNotNull(activity.findViewById(R.id.timerTime_textView).getAnimation());

        // A step while paused adds to the time left: after the resume, the end is the resume time
        // plus the 25 s left and the minute.
        activity.findViewById(R.id.plus_textView).performClick();
        // The plus click goes straight to the view, since it starts no service. The resume then
        // sets the end to the resume time plus 25 + 60 = 85 s.
        long resumed = ShadowSystem.currentTimeMillis();
        click(R.id.startPauseTimer_button);
        String end = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(resumed + 85000));
        assertEquals(end, text(R.id.endTime));
        idle(5000);
        // 5 s after the resume, 85 - 5 = 80 s are left, shown as "1:20", and the blink animation
        // is gone.
        assertEquals("1:20", time());
        assertNull(activity.findViewById(R.id.timerTime_textView).getAnimation());
    }

    @Test
    public void minusStepBeyondTheTimeLeftEndsTheRunAtOnce() throws Exception {
        open();
        setTimer(0, 0, 30);
        // A stopped timer keeps no time either.
        activity.findViewById(R.id.minus_textView).performClick();
        assertEquals("0:00", time());
        assertEquals(0, App.instance.currentTimer.getCurrentTimeMillis());
        setTimer(0, 0, 30);
        click(R.id.startPauseTimer_button);
        idle(1000);
        // With 29 s left, a 60 s minus step ends the run at once and the alarm starts.
        step(R.id.minus_textView);
        assertEquals("0:00", time());
        assertTrue(service.get().mediaPlayer.isPlaying());
    }

    @Test
    public void typedEntriesAreRangeChecked() {
        open();
        options().findViewById(R.id.setTimer).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        // Each typed hour is paired with the error it should raise. A lone minus sign and a number
        // too large for an int are both reported as out of range, and "2" raises none.
        String[] typed = {"24", "5.5", "-", "99999999999", "2"};
        String[] errors = {"Allowed range: 0 to 23", "Type a whole number, without commas or points",
                "Allowed range: 0 to 23", "Allowed range: 0 to 23", null};
        for (int i = 0; i < typed.length; i++) {
            set.findViewById(R.id.hhPicker).performClick();
            Dialog hours = ShadowDialog.getLatestDialog();
            EditText field = hours.findViewById(R.id.setTime_editText);
            field.setText(typed[i]);
            hours.findViewById(R.id.okDialog_setTime).performClick();
            assertEquals(errors[i], field.getError() == null ? null : field.getError().toString());
            // The entry dialog stays open exactly when an error was set.
            assertEquals(errors[i] != null, hours.isShowing());
        }
        set.findViewById(R.id.mmPicker).performClick();
        Dialog minutes = ShadowDialog.getLatestDialog();
        EditText field = minutes.findViewById(R.id.setTime_editText);
        // The minute field gets the same checks with a 0 to 59 range.
        for (String outOfRange : new String[]{"75", "-"}) {
            field.setText(outOfRange);
            minutes.findViewById(R.id.okDialog_setTime).performClick();
            assertEquals("Allowed range: 0 to 59", field.getError().toString());
        }
        field.setText("3");
        minutes.findViewById(R.id.okDialog_setTime).performClick();
        assertFalse(minutes.isShowing());

        set.findViewById(R.id.okDialog).performClick();
        // Hours 2 and minutes 3 come from the typed entries; the seconds stay as the picker held
        // them when the dialog opened.
        assertEquals("2:03:30", time());
    }

    @Test
    public void resetAsksFirstUnlessAskForResetIsOff() {
        open();
        setTimer(0, 1, 0);
        click(R.id.startPauseTimer_button);
        idle(2000);
        activity.findViewById(R.id.resetTimer_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to reset?", shadowOf(confirm).getMessage().toString());
        // While the confirmation is showing, the time is not yet reset.
        assertEquals("0:58", time());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Confirming puts the set time back, clears the start label and stops the service.
        assertEquals("1:00", time());
        assertEquals("", text(R.id.startTime));
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // With askForReset off, the button resets at once. ShadowAlertDialog.reset() clears the
        // latest dialog, so null proves no confirmation was shown.
        prefs.edit().putBoolean("askForReset", false).apply();
        click(R.id.startPauseTimer_button);
        idle(2000);
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.resetTimer_button).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1:00", time());
    }

    @Test
    public void notificationShowsTimeStopsTheTimerAndReopensTheTab() throws Exception {
        open();
        setTimer(0, 1, 5);
        click(R.id.startPauseTimer_button);
        idle(5000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content view is inflated so its texts can be read. After 5 s of 65,
        // it shows "1:00".
        Notification notification = shadowOf(manager).getNotification(105);
        View shown = notification.contentView.apply(app, null);
        assertEquals("Timer running", ((TextView) shown.findViewById(R.id.notification_timer_title)).getText().toString());
        assertEquals("1:00", ((TextView) shown.findViewById(R.id.notificationTimer)).getText().toString());

        // The stop action: the PendingIntent the service put on the dismiss button.
        PendingIntent.getBroadcast(app, 2, new Intent(app, StopTimerReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE).send();
        idle(10);
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // After the stop and teardown, the notification is gone and isRunningTimer is false.
        assertNull(shadowOf(manager).getNotification(105));
        assertFalse(prefs.getBoolean("isRunningTimer", true));

        // Tapping the notification opens the app on the timer tab, which shows the stopped timer.
        activity.findViewById(R.id.stopwatchSwitch).performClick();
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertTrue(reopened.timerSwitch.isChecked());
        assertEquals("1:05", ((TextView) reopened.findViewById(R.id.timerTime_textView)).getText().toString());
    }

    @Test
    public void namedTimerIsSavedLoadedAndDeleted() {
        open();
        setTimer(0, 1, 5);
        options().findViewById(R.id.saveTimer).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals("Timer to save: 1:05", ((TextView) save.findViewById(R.id.savedTimer)).getText().toString());
        // An empty name is refused: OK stays off until a name is typed.
        assertFalse(save.findViewById(R.id.okDialog).isEnabled());
        ((EditText) save.findViewById(R.id.saveTimerEditText)).setText("Tea");
        save.findViewById(R.id.okDialog).performClick();
        assertEquals("Timer saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The saved list keeps the default "Timer" at index 0, so "Tea" is selected at index 1.
        assertEquals(1, prefs.getInt("useSavedTimer", 0));

        setTimer(0, 2, 0);
        List<String> labels = new ArrayList<>();
        ViewGroup rows = loadDialogRows(labels);
        assertEquals(List.of("Timer", "Tea"), labels);
        // The set time is changed to 2:00 first, so loading row 1 and confirming must bring back
        // Tea's 1:05.
        pick(rows.getChildAt(1), R.id.loadTimer);
        ShadowDialog.getLatestDialog().findViewById(R.id.okDialog).performClick();
        idle(10);
        assertEquals("1:05", time());

        labels.clear();
        // Deleting row 1 removes Tea from both the dialog and the stored savedTimers string.
        pick(loadDialogRows(labels).getChildAt(1), R.id.deleteTimer);
        labels.clear();
        loadDialogRows(labels);
        assertEquals(List.of("Timer"), labels);
        assertFalse(prefs.getString("savedTimers", "").contains("Tea"));
    }

    @Test
    public void savedSelectionFollowsADeleteAndOpensWithTheApp() {
        open();
        for (String name : new String[]{"A", "B"}) {
            options().findViewById(R.id.saveTimer).performClick();
            Dialog save = ShadowDialog.getLatestDialog();
            ((EditText) save.findViewById(R.id.saveTimerEditText)).setText(name);
            save.findViewById(R.id.okDialog).performClick();
        }
        // Two saves after the default "Timer" leave B, the last one, selected at index 2.
        assertEquals(2, prefs.getInt("useSavedTimer", 0));
        List<String> labels = new ArrayList<>();
        pick(loadDialogRows(labels).getChildAt(1), R.id.deleteTimer);
        assertEquals(List.of("Timer", "A", "B"), labels);
        // Deleting A, at row 1, moves the selection down from 2 to 1, so it still names B.
        assertEquals(1, prefs.getInt("useSavedTimer", 0));

        // The next start takes the selected saved timer, B.
        App.instance.currentTimer = null;
        open();
        assertEquals("B", App.instance.currentTimer.getLabel());
    }

    @Test
    public void optionsSwitchTheAlarmAndVibrationOff() {
        open();
        Dialog options = options();
        ((CompoundButton) options.findViewById(R.id.vibrateCheck)).setChecked(false);
        ((CompoundButton) options.findViewById(R.id.alarmCheck)).setChecked(false);
        // The full-screen option is hidden in portrait.
        assertEquals(View.GONE, options.findViewById(R.id.fullScreen_checkBox).getVisibility());
        // Tapping the dialog's container closes it.
        options.findViewById(R.id.containerDialog).performClick();
        assertFalse(options.isShowing());

        setTimer(0, 0, 3);
        click(R.id.startPauseTimer_button);
        idle(4000);
        assertEquals("0:00", time());
        // With both options off, the run reaches 0:00 but the service creates neither a player nor
        // a vibrator.
        assertNull(service.get().mediaPlayer);
        assertNull(service.get().vibrator);
    }

    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fullScreenInLandscapeShrinksAWrappingFontAndStartsOnATap() {
        open();
        setTimer(2, 3, 0);
        Dialog options = options();
        ((CompoundButton) options.findViewById(R.id.fullScreen_checkBox)).setChecked(true);
        options.findViewById(R.id.containerDialog).performClick();
        // Full screen hides the controls and the header.
        assertEquals(View.GONE, activity.findViewById(R.id.timerControls_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.timerHeader_layout).getVisibility());

        // The digits, 1.3 times larger, wrap: each redraw then shrinks the font by a tenth.
        click(R.id.timerTime_textView);
        idle(2000);
        // 2:03:00 less 2 s shows "2:02:58". The digits fit on one line only after the font was
        // scaled below 1.
        assertEquals("2:02:58", time());
        assertEquals(1, ((TextView) activity.findViewById(R.id.timerTime_textView)).getLineCount());
        assertTrue(MainActivity.fontScale < 1);
    }

    @Test
    public void customAlarmPlaysTheStoredRingtone() {
        // Alarm choice 3 takes its sound from alarmChoiceCustom. This URI was given a playable
        // length in the setup method.
        prefs.edit().putInt("alarmChoice", 3).putString("alarmChoiceCustom", "content://media/ring/7").apply();
        open();
        setTimer(0, 0, 2);
        click(R.id.startPauseTimer_button);
        idle(3000);
        // The player's source must be the stored ringtone, not the default alarm.
        assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/ring/7")), shadowOf(service.get().mediaPlayer).getDataSource());
        assertTrue(service.get().mediaPlayer.isPlaying());
    }
}
