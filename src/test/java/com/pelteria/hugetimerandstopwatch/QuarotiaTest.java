/*
 * Drives the quarotia tab end to end while standing in for the system that runs QuarotiaService.
 * click forwards the service intents the tab starts or stops into a ServiceController, and idle
 * advances virtual time and destroys a service that stopped itself. The fields controller,
 * activity and service are each test's shared state. openQuarotiaTab must run before any helper
 * that reads activity, and service is null whenever no service instance is live. Programs are
 * written as JSON under savedQuarotia before the tab opens; row, highlighted and assertStep then
 * read back the step list and the section and total times.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.pelteria.hugetimerandstopwatch.services.QuarotiaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Locale;

/**
 * The quarotia tab from the app's start: QuarotiaService runs as the system would run it, from the
 * intent the tab starts it with. The program is 3 s prepare, 4 s work, 2 s rest and 2 cycles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.pelteria.hugetimerandstopwatch", "app"})
public class QuarotiaTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    // These are the default preferences the app reads: save writes the programs here, and
    // assertions read the choices the tab stores.
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    // Null when no instance is live; click creates it from a start intent, and click or idle
    // destroy it and reset it to null.
    private ServiceController<QuarotiaService> service;

    // Before each test, the default alarm URI gets a 300 ms sound with no preparation delay for
    // the shadow player, and the default program is saved. Tests that save again replace it, since
    // the key is overwritten.
    @Before
    public void setUp() {
        // The step-end sound, as the device's default alarm would give it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        save(quarotia("Intervals", 3, 4, 2, 2));
    }

    private static SavedQuarotia quarotia(String label, int prepare, int work, int rest, int cycles) {
        // Only prepare, work, rest, cycles and label vary, in that argument order; all other
        // values are zero or false.
        return new SavedQuarotia(prepare, work, rest, cycles, label, 0, 0, 0, 0, 0, 0, false, false);
    }

    private void save(SavedQuarotia... list) {
        // Gson writes the array as a JSON array, the form the deletion test reads back as
        // SavedQuarotia[].
        prefs.edit().putString("savedQuarotia", new Gson().toJson(list)).apply();
    }

    private void openQuarotiaTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.quarotiaSwitch).performClick();
        // Idling 100 ms lets the tab's fragment transaction commit before tests look up its views.
        idle(100);
    }

    /** Lets time pass; a service that stopped itself is then destroyed, as the system would. */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The shadow records stopSelf but does not destroy the service, so destroy is called here
        // and the field is cleared, letting the next start build a new instance.
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
    }

    /** Clicks a view, then runs or destroys the service as the tab asked. */
    private void click(View view) {
        view.performClick();
        // A stop is handled before a start, so a click that both stops and starts leaves a fresh
        // service instead of destroying the one just started.
        Intent stopped = shadowOf(app).getNextStoppedService();
        if (stopped != null && service != null) {
            service.destroy();
            service = null;
        }
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            assertEquals(QuarotiaService.class.getName(), started.getComponent().getClassName());
            // A start while a service is live goes to the same instance through onStartCommand, as
            // a real service would receive it.
            if (service == null) {
                service = Robolectric.buildService(QuarotiaService.class, started).create();
            }
            service.withIntent(started).startCommand(0, 1);
        }
        // This 100 ms counts toward every timing traced below.
        idle(100);
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Row texts of the steps list: number, label and duration. */
    private String row(int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.quarotiaSteps_layout)).getChildAt(index);
        return ((TextView) row.findViewById(R.id.cycleNumber_textView)).getText() + " "
                + ((TextView) row.findViewById(R.id.cycleLabel_textView)).getText() + " "
                + ((TextView) row.findViewById(R.id.cycleDuration_textView)).getText();
    }

    /** The one highlighted row, or -1. */
    private int highlighted() {
        ViewGroup steps = activity.findViewById(R.id.quarotiaSteps_layout);
        int found = -1;
        for (int i = 0; i < steps.getChildCount(); i++) {
            // A row counts as highlighted when its ColorDrawable background has non-zero alpha.
            // The assertion fails if two rows are highlighted, and the cast throws if a background
            // is not a ColorDrawable.
            if (((ColorDrawable) steps.getChildAt(i).getBackground()).getAlpha() != 0) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    private void assertStep(int row, String sectionTime, String totalTime) {
        assertEquals(row, highlighted());
        assertEquals(sectionTime, text(R.id.quarotiaTimeSection_textView));
        assertEquals(totalTime, text(R.id.quarotiaTimeTotal_textView));
    }

    private Dialog openOptions() {
        // A long click on the section time opens the options dialog, which getLatestDialog then
        // returns.
        activity.findViewById(R.id.quarotiaTimeSection_textView).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        return options;
    }

    private static String clock(long millis) {
        // Formats a virtual-clock time in the medium style of the default locale, the form endTime
        // is compared in, so comparisons are at whole seconds.
        return DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(millis);
    }

    @Test
    public void listsTheStepsThenRunsThemInOrderAndEnds() throws Exception {
        openQuarotiaTab();
        assertEquals("Intervals", text(R.id.quarotiaName_textView));
        // Each row reads number, label and two-digit seconds. Prepare is step 0, and work and rest
        // carry their cycle number. Only one rest appears because none follows the last work, so 3
        // + 4 + 2 + 4 gives the 0:13 total.
        assertEquals("0 Prepare 03", row(0));
        assertEquals("1 Work 04", row(1));
        assertEquals("1 Rest 02", row(2));
        assertEquals("2 Work 04", row(3));
        assertEquals("     ", row(4));
        assertStep(0, "03", "0:13");

        click(R.id.startPauseButton);
        DateFormat format = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        // The end time must lie 13 000 ms after the start time, which is the whole program.
        assertEquals(13_000, format.parse(text(R.id.endTime)).getTime() - format.parse(text(R.id.startTime)).getTime());
        // With the 100 ms idle inside click, 590 ms have run: prepare still shows 03, while the
        // total has dropped to 0:12.
        idle(490);
        assertStep(0, "03", "0:12");
        // The running prepare row is blue; the work and rest rows checked below must be red and
        // green.
        assertEquals(app.getColor(R.color.blue), ((ColorDrawable) ((ViewGroup) activity.findViewById(R.id.quarotiaSteps_layout)).getChildAt(0).getBackground()).getColor());
        idle(3000);
        assertStep(1, "04", "0:09");
        assertEquals(app.getColor(R.color.red), ((ColorDrawable) ((ViewGroup) activity.findViewById(R.id.quarotiaSteps_layout)).getChildAt(1).getBackground()).getColor());
        idle(4000);
        assertStep(2, "02", "0:05");
        assertEquals(app.getColor(R.color.green), ((ColorDrawable) ((ViewGroup) activity.findViewById(R.id.quarotiaSteps_layout)).getChildAt(2).getBackground()).getColor());
        idle(2000);
        assertStep(3, "04", "0:03");
        // At 12 590 ms the last work shows 01 and 0:00, yet the run has not ended.
        idle(3000);
        assertStep(3, "01", "0:00");
        assertTrue(App.instance.currentQuarotia.isRunning());

        // Another 600 ms passes the 13 s mark: the run ends, the service stops itself and idle
        // destroys it, and the display returns to the first step.
        idle(600);
        assertFalse(App.instance.currentQuarotia.isRunning());
        assertNull(service);
        assertStep(0, "03", "0:13");
    }

    @Test
    public void pauseHoldsTheCountdownAndResumeMovesTheEndTime() {
        openQuarotiaTab();
        click(R.id.startPauseButton);
        // The pause lands 1 590 ms into the run, inside prepare, which leaves 02 and 0:11 on
        // screen.
        idle(1490);
        click(R.id.startPauseButton);
        assertStep(0, "02", "0:11");
        idle(5000);
        assertStep(0, "02", "0:11");
        // The app goes to the background and comes back, still paused.
        controller.pause().stop();
        // A full stop and restart of the activity must keep the paused state and its times.
        controller.restart().start().resume();
        idle(100);
        assertStep(0, "02", "0:11");

        // ShadowSystem follows the looper's virtual clock, so this is the time of the resume
        // click.
        long resumed = ShadowSystem.currentTimeMillis();
        click(R.id.startPauseButton);
        // The new end time is the resume time plus the 11.5 s still left.
        assertEquals(clock(resumed + 11_500), text(R.id.endTime));
        idle(2000);
        // About 2.1 s after resuming, prepare has ended and the first work runs.
        assertStep(1, "04", "0:09");
    }

    @Test
    public void nextAndPreviousMoveBetweenSteps() {
        openQuarotiaTab();
        click(R.id.startPauseButton);
        idle(500);
        // Next jumps to the start of the following step, so the section shows that step's full
        // length and the total shows the time left from there.
        click(R.id.next_button);
        assertStep(1, "04", "0:09");
        click(R.id.next_button);
        assertStep(2, "02", "0:05");
        idle(500);
        // Previous, half a second into the rest, goes back to the start of the first work.
        click(R.id.previous_button);
        assertStep(1, "04", "0:09");

        // Back from the first work starts the program again from its prepare step.
        click(R.id.previous_button);
        // The run keeps going, so the 100 ms idle already brings the total to 0:12.
        assertStep(0, "03", "0:12");
        assertTrue(App.instance.currentQuarotia.isRunning());

        click(R.id.next_button);
        click(R.id.next_button);
        click(R.id.next_button);
        assertStep(3, "04", "0:03");
        // Next on the last step ends the run.
        click(R.id.next_button);
        assertFalse(App.instance.currentQuarotia.isRunning());
        assertNull(service);
        assertStep(0, "03", "0:13");
    }

    @Test
    public void stepEndsVibrateAndSoundAsTheOptionsSay() {
        openQuarotiaTab();
        Dialog options = openOptions();
        // The defaults are vibrate off and sound on; checking a box writes its preference at once.
        CheckBox vibrate = options.findViewById(R.id.vibrateQuarotiaCheck);
        CheckBox alarm = options.findViewById(R.id.alarmQuarotiaCheck);
        assertFalse(vibrate.isChecked());
        assertTrue(alarm.isChecked());
        vibrate.setChecked(true);
        assertTrue(prefs.getBoolean("vibrateQuarotia", false));
        options.findViewById(R.id.containerDialog).performClick();
        assertFalse(options.isShowing());

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        click(R.id.startPauseButton);
        // At 2 900 ms prepare has not ended, so neither vibration nor sound has started; 300 ms
        // later the step end has triggered both.
        idle(2800);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(service.get().mediaPlayer.isPlaying());
        idle(300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(service.get().mediaPlayer.isPlaying());

        // Sound off: the next run makes no sound.
        click(R.id.startPauseButton);
        // Pause followed by previous leaves no live service, as asserted once sound is turned off.
        click(R.id.previous_button);
        alarm = openOptions().findViewById(R.id.alarmQuarotiaCheck);
        alarm.setChecked(false);
        assertFalse(prefs.getBoolean("alarmQuarotia", true));
        assertNull(service);
        click(R.id.startPauseButton);
        // 3 200 ms into the new run the step has ended with vibration, but no player was created,
        // so mediaPlayer is null.
        idle(3100);
        assertNull(service.get().mediaPlayer);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void notificationShowsTheStepAndItsStopActionEndsTheRun() throws Exception {
        openQuarotiaTab();
        click(R.id.startPauseButton);
        // At 3 600 ms the first work is running, and the notification text must show it.
        idle(3500);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(QuarotiaService.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals("Quarotia", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is the step label and its time, then two spaces, then the total.
        assertEquals("Work 04  0:09", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The first action is the stop: sending its PendingIntent must end the run without any
        // click on the tab.
        notification.actions[0].actionIntent.send();
        idle(10);
        assertEquals(QuarotiaService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(App.instance.currentQuarotia.isRunning());
        assertStep(0, "03", "0:13");
    }

    @Test
    public void theStopActionEndsTheRunOnAnotherTabToo() throws Exception {
        openQuarotiaTab();
        click(R.id.startPauseButton);
        // Switching to the stopwatch tab leaves the quarotia run going in the service.
        activity.findViewById(R.id.stopwatchSwitch).performClick();
        idle(1000);
        assertTrue(App.instance.currentQuarotia.isRunning());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification(QuarotiaService.NOTIFICATION_ID).actions[0].actionIntent.send();
        idle(10);
        assertFalse(App.instance.currentQuarotia.isRunning());
        // A null service here means it stopped itself and idle destroyed it.
        assertNull(service);
    }

    @Test
    public void resetFromTheOptionsStopsTheRun() {
        openQuarotiaTab();
        click(R.id.startPauseButton);
        idle(4000);
        // Reset from the options goes through click, so the stop intent it sends destroys the
        // service.
        click(openOptions().findViewById(R.id.resetQuarotia));
        assertFalse(App.instance.currentQuarotia.isRunning());
        assertNull(service);
        assertStep(0, "03", "0:13");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadsASavedQuarotiaFromTheSheet() {
        // Legs runs 5 + 20 + 10 + 20 + 10 + 20 = 85 s, which shows as 1:25 after loading.
        save(quarotia("Intervals", 3, 4, 2, 2), quarotia("Legs", 5, 20, 10, 3));
        openQuarotiaTab();
        click(openOptions().findViewById(R.id.loadQuarotia));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Load quarotia", ((TextView) sheet.findViewById(R.id.title_textView)).getText().toString());
        ViewGroup list = sheet.findViewById(R.id.loadGridView);
        // Child 1 of the sheet's first row is the second saved program.
        View legs = ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        assertEquals("Legs", ((TextView) legs.findViewById(R.id.timerLabel)).getText().toString());

        legs.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the load item, as a tap on that entry would
        // call it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.loadQuarotia));
        idle(10);
        assertFalse(sheet.isShowing());
        assertEquals(1, prefs.getInt("useSavedQuarotia", 0));
        assertEquals("Legs", text(R.id.quarotiaName_textView));
        assertEquals("1 Rest 10", row(2));
        assertStep(0, "05", "1:25");
    }

    @Test
    public void deletingAnEarlierQuarotiaKeepsTheChosenOne() {
        save(quarotia("A", 3, 4, 2, 2), quarotia("B", 3, 4, 2, 2), quarotia("C", 3, 4, 2, 2));
        // C, at index 2, is chosen before the tab opens.
        prefs.edit().putInt("useSavedQuarotia", 2).apply();
        openQuarotiaTab();
        assertEquals("C", text(R.id.quarotiaName_textView));
        click(openOptions().findViewById(R.id.loadQuarotia));
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.loadGridView);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Deleting B at index 1 shifts C to index 1; the stored choice must follow, so it still
        // names C.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.deleteQuarotia));

        assertEquals(1, prefs.getInt("useSavedQuarotia", 0));
        SavedQuarotia[] saved = new Gson().fromJson(prefs.getString("savedQuarotia", ""), SavedQuarotia[].class);
        assertEquals("C", saved[prefs.getInt("useSavedQuarotia", 0)].getLabel());
    }

    @Test
    public void aProgramWithoutWorkIsDroppedAtStart() {
        save(quarotia("No work", 3, 0, 2, 2), quarotia("Legs", 5, 20, 10, 3));
        // Index 0 names a program with 0 s of work; start drops it and shows Legs instead.
        prefs.edit().putInt("useSavedQuarotia", 0).apply();
        openQuarotiaTab();
        assertEquals("Legs", text(R.id.quarotiaName_textView));
        assertEquals("1 Work 20", row(1));
    }

    @Test
    @Config(qualifiers = "land")
    public void fullScreenInLandscapeShowsOnlyTheTimesAndATapStartsAndPauses() {
        openQuarotiaTab();
        // In landscape the options offer full screen, and checking it hides the buttons, the step
        // list and the name at once.
        CheckBox fullScreen = openOptions().findViewById(R.id.fullScreen_checkBox);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
        fullScreen.setChecked(true);
        assertTrue(prefs.getBoolean("fullScreenQuarotia", false));
        assertEquals(View.GONE, activity.findViewById(R.id.buttons).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quarotia_relativeLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quarotiaName_textView).getVisibility());

        controller.pause().resume();
        // With the buttons hidden, a tap on the section time starts the run and a tap on the total
        // time pauses it.
        click(R.id.quarotiaTimeSection_textView);
        assertTrue(App.instance.currentQuarotia.isRunning());
        click(R.id.quarotiaTimeTotal_textView);
        assertTrue(App.instance.currentQuarotia.isPaused());
    }
}
