/*
 * Drives the settings screen under Robolectric the way a user reaches it: each test builds
 * MainActivity, taps its settings button, and builds SettingsActivity from the intent that click
 * recorded. It then taps rows and the dialogs they open, and checks the default shared preferences
 * and the row summaries. Some tests go back and check the main screen. MainActivity's controller
 * is paused and stopped while settings runs and is restarted by back(), so the main screen goes
 * through the lifecycle it would on a real return. Nothing runs on its own: idle() advances the
 * paused main looper so posted work and dialog shows take effect.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.google.gson.Gson;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The settings screen from the app's start: the main screen's settings button opens it, each row
 * writes its pref and summary, and back brings the main screen with the change.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the screens write to, so asserts read each row's write
     * directly. Tests often pass a getInt or getBoolean default that differs from the expected
     * value, so an assert fails if the key was never written.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Kept across the whole test so back() can restart the same MainActivity instead of building a
     * new one.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingsActivity> settingsController;
    private SettingsActivity settings;

    /** Starts the app and taps the settings button; SettingsActivity starts from its intent. */
    private void openSettings() {
        // setup() runs create, start, resume and the first layout, so the settings button can be
        // clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.pref2).performClick();
        idle(1000);
        // The click only records the intent in the shadow; nothing is launched, so the test builds
        // SettingsActivity itself from that intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Cleared so later getNextStartedActivity calls on the main screen don't return this
        // settings intent.
        shadowOf(main.get()).clearNextStartedActivities();
        // The main screen leaves the foreground in the usual order, which back() later undoes with
        // restart, start and resume.
        main.pause().stop();
        settingsController = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        settings = settingsController.get();
    }

    /** Back from settings to the main screen. */
    private MainActivity back() {
        settings.onBackPressed();
        // Checked before the controller destroys the activity, while the flag still reflects what
        // onBackPressed did.
        assertTrue(settings.isFinishing());
        settingsController.pause().stop().destroy();
        // onRestart, onStart and onResume run here, and the main screen's assertions depend on
        // them picking up the new preferences.
        main.restart().start().resume();
        idle(100);
        return main.get();
    }

    private void idle(long millis) {
        // idleFor moves the looper clock on by the given time and runs every task that falls due
        // in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a row of the settings screen and gives the dialog it opens. */
    private Dialog tap(int id) {
        settings.findViewById(id).performClick();
        // A short idle lets the dialog's show be processed. getLatestDialog gives the most
        // recently shown dialog, so if the row opens none, the caller gets an older one.
        idle(10);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * No idle here, so only effects the click causes synchronously are visible right after it.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private String summary(int id) {
        // The id must name a TextView or the cast throws.
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void redDigitsHexBackgroundTypewriterFontAndClockShowOnTheMainScreen() {
        openSettings();
        // Choosing a colour is two taps, the colour button and then OK. The summary shows the name
        // of the saved choice.
        Dialog colors = tap(R.id.colorLayout);
        tap(colors, R.id.red);
        tap(colors, R.id.okDialog);
        assertEquals("Red", summary(R.id.colorSummary));
        // Each pair is a colour row and the colour button to choose in its dialog.
        for (int[] row : new int[][]{{R.id.color2Layout, R.id.green}, {R.id.color3Layout, R.id.yellow}, {R.id.colorPointLayout, R.id.blue}}) {
            Dialog dialog = tap(row[0]);
            tap(dialog, row[1]);
            tap(dialog, R.id.okDialog);
        }

        // The inner tap opens a second dialog from the background dialog, so the latest dialog is
        // now the hex entry one.
        tap(tap(R.id.colorBackgroundLayout), R.id.manualColor);
        Dialog hex = ShadowDialog.getLatestDialog();
        EditText field = hex.findViewById(R.id.customHexColorEditText);
        // Five hex characters are too few: OK stays disabled, and enables once there are six.
        field.setText("00FF0");
        assertFalse(hex.findViewById(R.id.okDialog).isEnabled());
        field.setText("00FF00");
        tap(hex, R.id.okDialog);
        assertFalse(hex.isShowing());
        assertEquals("Hex colour", summary(R.id.colorBackgroundSummary));

        tap(tap(R.id.fontLayout), R.id.font_CourierPrime);
        assertEquals("Courier Prime (typewriter)", summary(R.id.fontSummary));
        // Turning the clock row on is what makes the TextClock VISIBLE on the main screen below.
        settings.findViewById(R.id.clockTimeCheck).performClick();

        MainActivity activity = back();
        TextClock clock = activity.findViewById(R.id.textClock);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals(Color.RED, clock.getCurrentTextColor());
        // "00FF00" typed without alpha comes back as Color.GREEN (0xFF00FF00), so the app adds
        // full opacity to the six entered characters.
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.bigContainer).getBackground()).getColor());
        // The shadow typeface keeps the asset file name as its family name, which is how the
        // chosen font is identified.
        assertEquals("CourierPrime-Regular.ttf", shadowOf(clock.getTypeface()).getFontDescription().getFamilyName());
        // The shown tab redraws after MainActivity has loaded the new colour and font.
        TextView digits = activity.findViewById(R.id.timerTime_textView);
        assertEquals(Color.RED, digits.getCurrentTextColor());
        assertEquals(clock.getTypeface(), digits.getTypeface());
        // The time flow takes the second colour and the separator colour, the hundredths the third.
        LinearProgressBar flow = activity.findViewById(R.id.timerProgress);
        assertEquals(Color.GREEN, flow.getColor());
        // The separator colour is read from the pointColor field directly.
        assertEquals(0xFF008BFF, flow.pointColor);
        // Switching to the stopwatch tab brings up the hundredths view, which takes the third
        // colour.
        activity.findViewById(R.id.stopwatchSwitch).performClick();
        idle(100);
        assertEquals(Color.YELLOW, ((TextView) activity.findViewById(R.id.stopwatchCents_textView)).getCurrentTextColor());
    }

    @Test
    public void aTimerSetInSettingsByTypingAndPickingIsTheTimerTabsTime() {
        openSettings();
        Dialog set = tap(R.id.setTimerLayout);
        NumberPicker minutes = set.findViewById(R.id.mmPicker);
        // A click on the picker opens a separate dialog for typing the value.
        minutes.performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.setTime_editText)).setText("-");
        tap(typed, R.id.okDialog_setTime);
        assertEquals("Allowed range: 0 to 59", ((EditText) typed.findViewById(R.id.setTime_editText)).getError().toString());
        ((EditText) typed.findViewById(R.id.setTime_editText)).setText("2");
        tap(typed, R.id.okDialog_setTime);
        assertFalse(typed.isShowing());
        assertEquals(2, minutes.getValue());
        set.findViewById(R.id.ssPicker).performClick();
        typed = ShadowDialog.getLatestDialog();
        EditText seconds = typed.findViewById(R.id.setTime_editText);
        // A value over 59 and one too long for an int both end in the same range error, and the
        // dialog stays open.
        for (String outOfRange : new String[]{"75", "99999999999"}) {
            seconds.setText(outOfRange);
            tap(typed, R.id.okDialog_setTime);
            assertEquals("Allowed range: 0 to 59", seconds.getError().toString());
            assertTrue(typed.isShowing());
        }
        seconds.setText("30");
        tap(typed, R.id.okDialog_setTime);
        assertFalse(typed.isShowing());
        // Only OK on the outer dialog saves the timer; its summary reads minutes:seconds, as 2 and
        // 30 give "2:30".
        tap(set, R.id.okDialog);
        assertEquals("2:30", summary(R.id.setTimerSummary));

        MainActivity activity = back();
        // The main screen opens on another tab, so the timer tab is selected before its time is
        // read.
        activity.findViewById(R.id.timerSwitch).performClick();
        idle(100);
        assertEquals("2:30", ((TextView) activity.findViewById(R.id.timerTime_textView)).getText().toString());
    }

    @Test
    public void aTimerIsSavedUnderANameAndLoadedFromTheSheet() {
        openSettings();
        Dialog save = tap(R.id.saveTimer);
        View ok = save.findViewById(R.id.okDialog);
        // Save is disabled until a name is typed.
        assertFalse(ok.isEnabled());
        ((EditText) save.findViewById(R.id.saveTimerEditText)).setText("Tea");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertFalse(save.isShowing());
        // savedTimers holds a Gson JSON array of SavedTimer. Length 2 means one entry was already
        // there and "Tea" was appended at index 1.
        SavedTimer[] saved = new Gson().fromJson(prefs.getString("savedTimers", ""), SavedTimer[].class);
        assertEquals(2, saved.length);
        assertEquals("Tea", saved[1].getLabel());
        // useSavedTimer now points at the new entry's index 1. Default 0 keeps the assert from
        // passing if the key is missing.
        assertEquals(1, prefs.getInt("useSavedTimer", 0));

        Dialog sheet = tap(R.id.loadTimer);
        // The grid's first child holds the saved rows. A tap on a row opens a popup menu, not a
        // load.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.loadGridView)).getChildAt(0);
        rows.getChildAt(0).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow's listener is called directly with the load item, as a menu pick would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.loadTimer));
        assertEquals(0, prefs.getInt("useSavedTimer", 1));
        // The label summary is " - " followed by the loaded timer's label.
        assertEquals(" - " + saved[0].getLabel(), summary(R.id.setTimerSummaryLabel));
    }

    @Test
    public void alarmSwitchSoundCustomRingtoneVibrateAndStep() {
        openSettings();
        // Unchecking writes alarm=false and disables the sound choice row; checking again enables
        // it.
        settings.findViewById(R.id.alarmCheck).performClick();
        assertFalse(prefs.getBoolean("alarm", true));
        assertFalse(settings.findViewById(R.id.alarmChoiceLayout).isEnabled());
        settings.findViewById(R.id.alarmCheck).performClick();
        assertTrue(settings.findViewById(R.id.alarmChoiceLayout).isEnabled());

        Dialog sounds = tap(R.id.alarmChoiceLayout);
        tap(sounds, R.id.notificationRing);
        // Each sound button writes alarmChoice and the summary at once, before OK is pressed.
        assertEquals(1, prefs.getInt("alarmChoice", 0));
        assertEquals("Notification", summary(R.id.alarmChoiceSummary));
        tap(sounds, R.id.customRing);
        assertEquals(3, prefs.getInt("alarmChoice", 0));
        // The custom choice starts the system ringtone picker for a result; the test answers it
        // with a chosen URI.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri sound = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
        // The picked URI is stored as its string form.
        assertEquals(sound.toString(), prefs.getString("alarmChoiceCustom", ""));
        tap(sounds, R.id.okDialog);
        assertFalse(sounds.isShowing());

        settings.findViewById(R.id.vibrateCheck).performClick();
        assertFalse(prefs.getBoolean("vibrate", true));
        Dialog step = tap(R.id.increment_layout);
        ((NumberPicker) step.findViewById(R.id.IncrementPicker)).setValue(15);
        tap(step, R.id.okDialog);
        assertEquals(15, prefs.getInt("increment", 8));
        assertEquals("±45 min", summary(R.id.incrementSummary_textView));
    }

    @Test
    public void digitColourFromThePickerAndFromSixHexCharacters() {
        openSettings();
        tap(tap(R.id.color2Layout), R.id.customColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The colour picker's content view is a group of sliders. Setting the child at index 2 to
        // 255 is what gives yellow here.
        ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
        ((SeekBar) sliders.getChildAt(2)).setProgress(255);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // A picked colour is stored as choice 7 for this row, with the colour itself in
        // customColor2.
        assertEquals(7, prefs.getInt("color2", 3));
        assertEquals(Color.YELLOW, prefs.getInt("customColor2", 0));

        // The problemColor button opens an alert whose positive button starts the system
        // accessibility settings.
        tap(tap(R.id.color3Layout), R.id.problemColor);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        tap(tap(R.id.colorPointLayout), R.id.manualColor);
        Dialog hex = ShadowDialog.getLatestDialog();
        EditText field = hex.findViewById(R.id.customHexColorEditText);
        field.setText("12AB5");
        // A '#' is put in front while typing, so five characters become "#12AB5", and OK stays
        // disabled.
        assertEquals("#12AB5", field.getText().toString());
        assertFalse(hex.findViewById(R.id.okDialog).isEnabled());
        // Six characters without '#' get it in front and may be saved.
        field.setText("12AB56");
        assertTrue(hex.findViewById(R.id.okDialog).isEnabled());
        tap(hex, R.id.okDialog);
        // A hex colour is stored as choice 8, with the text, '#' included, in manualColorPoint.
        assertEquals(8, prefs.getInt("colorPoint", 5));
        assertEquals("#12AB56", prefs.getString("manualColorPoint", ""));

        back();
        // After going back, the main screen's static palettes hold the custom entries at those
        // indices. Flow index 7 has the picked yellow as "#FFFFFF00" (alpha first), and point
        // index 8 has the hex text as typed.
        assertEquals("#FFFFFF00", MainActivity.colorPaletteFlow[7]);
        assertEquals("#12AB56", MainActivity.colorPalettePoint[8]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs
    public void backgroundCustomColourBlackAndGalleryPerOrientationWithOpacityAndMaxSize() {
        openSettings();
        Dialog backgrounds = tap(R.id.colorBackgroundLayout);
        tap(backgrounds, R.id.customColorBack);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(3)).setProgress(255);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(1, prefs.getInt("colorBack", 0));
        assertEquals(Color.BLUE, prefs.getInt("customColorBack", 0));
        tap(backgrounds, R.id.blackColor);
        assertEquals("Black", summary(R.id.colorBackgroundSummary));
        tap(backgrounds, R.id.gallery);
        Dialog gallery = ShadowDialog.getLatestDialog();
        // Choosing the landscape image first asks for READ_MEDIA_IMAGES.
        tap(gallery, R.id.selectFromGalleryLand);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made in the shadow first, so later permission checks pass. The result is
        // then delivered by hand with the request code the screen handles.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        settings.onRequestPermissionsResult(1258, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A 60×20 image for landscape and a 30×90 one for portrait let the width on the main
        // screen show which image is loaded.
        String land = imageFile("land.png", 60, 20);
        // A file URI carries its own path, which is stored as is; the label shows only the file
        // name.
        pickImage("file://" + land);
        assertEquals(land, prefs.getString("backGalleryLand", ""));
        assertEquals("Image: land.png", ((TextView) gallery.findViewById(R.id.galleryLand)).getText().toString());

        // The media provider finds no row for an unknown image: no path, and the screen stays.
        tap(gallery, R.id.selectFromGalleryPortrait);
        pickImage("content://media/external/images/media/9");
        // Default null means the key was written: an unresolved URI stores an empty path.
        assertEquals("", prefs.getString("backGalleryPortrait", null));
        tap(gallery, R.id.selectFromGalleryPortrait);
        pickImage("file://" + imageFile("portrait.png", 30, 90));
        assertEquals("Image: portrait.png", ((TextView) gallery.findViewById(R.id.galleryPortrait)).getText().toString());
        // Dragging to the left end stores an opacity of 1, and the label shows the same number.
        drag(gallery.findViewById(R.id.galleryPortraitAlphaSeekBar));
        assertEquals(1, prefs.getInt("galleryPortraitAlpha", 50));
        assertEquals("Opacity: 1", ((TextView) gallery.findViewById(R.id.galleryPortraitAlpha)).getText().toString());
        // The max size option is on by default, and this tap turns it off.
        tap(gallery, R.id.galleryPortraitMaxSize);
        assertFalse(prefs.getBoolean("galleryPortraitMaxSize", true));
        // Only OK in the gallery dialog makes the gallery the background, as colorBack 3.
        tap(gallery, R.id.okDialog);
        assertEquals(3, prefs.getInt("colorBack", 0));
        assertEquals("Gallery image", summary(R.id.colorBackgroundSummary));

        ImageView image = back().findViewById(R.id.galleryBackground);
        // The portrait opacity of 1 shows as alpha 0.01, so the stored value is divided by 100.
        // The bitmap keeps its 30 px width.
        assertEquals(0.01f, image.getAlpha(), 0.001f);
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // "+land" switches the configuration. Cycling the same controller makes MainActivity load
        // the landscape image, which kept the default opacity 50 (alpha 0.5) and its 60 px width.
        RuntimeEnvironment.setQualifiers("+land");
        main.pause().stop().restart().start().resume();
        image = main.get().findViewById(R.id.galleryBackground);
        assertEquals(0.5f, image.getAlpha(), 0.001f);
        assertEquals(60, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /** Writes a solid PNG of the given size to the app's cache and gives its path. */
    private String imageFile(String name, int width, int height) {
        // The cache dir belongs to the app, so the screen can read the file when given a file URI.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An IOException turns into an AssertionError, so the test fails at the write and not
            // later at the decode.
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** Answers the gallery picker that the settings screen started with the given image. */
    private void pickImage(String uri) {
        // Takes the next activity the screen started for a result, which must be the ACTION_PICK
        // gallery intent.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers RESULT_OK with the image URI as data to the screen's result
        // handler.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** Drags the seek bar's thumb to its left end. */
    private static void drag(View seekBar) {
        long now = SystemClock.uptimeMillis();
        // All three events are at x 0 and y 5, inside the bar at its left edge, so the thumb is
        // dragged to its lowest position. Down, move and up follow the order a finger would.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 0, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 0, 5, 0));
    }

    @Test
    public void orientationAndCheckboxesWriteTheirPrefs() {
        openSettings();
        Dialog orientations = tap(R.id.orientationLayout);
        tap(orientations, R.id.landscape);
        tap(orientations, R.id.okDialog);
        assertFalse(orientations.isShowing());
        // Landscape is stored as orPref 1. The default 2 keeps the assert from passing if nothing
        // was written.
        assertEquals(1, prefs.getInt("orPref", 2));
        assertEquals("Landscape", summary(R.id.orientationSummary));

        int[] boxes = {R.id.showStartEndCheck, R.id.askForResetCheck, R.id.showCentsCheck,
                R.id.fullScreenTimer_checkBox, R.id.fullScreenStopwatch_checkBox, R.id.fullScreenQuarotia_checkBox,
                R.id.blinkIfPausedTimer_checkBox, R.id.blinkIfPausedStopwatch_checkBox,
                R.id.vibrateQuarotiaCheck, R.id.alarmQuarotiaCheck};
        String[] keys = {"showStartEnd", "askForReset", "showCents", "fullScreenTimer", "fullScreenStopwatch",
                "fullScreenQuarotia", "blinkIfPausedTimer", "blinkIfPausedStopwatch", "vibrateQuarotia", "alarmQuarotia"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = settings.findViewById(boxes[i]);
            box.performClick();
            // The key is the failure message. Passing !isChecked as the default means a missing
            // key fails the assert instead of matching.
            assertEquals(keys[i], box.isChecked(), prefs.getBoolean(keys[i], !box.isChecked()));
        }
        // showStartEnd starts on and fullScreenTimer starts off, so one click flips each of them.
        assertFalse(prefs.getBoolean("showStartEnd", true));
        assertTrue(prefs.getBoolean("fullScreenTimer", false));

        MainActivity activity = back();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // showStartEnd off hides the main screen's start time.
        assertEquals(View.GONE, activity.findViewById(R.id.startTime).getVisibility());
    }

    @Test
    public void notificationRowAsksThenOpensTheSystemSettingsAfterASecondDenial() {
        // With notifications off, the settings screen shows the notification row.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        openSettings();
        CheckBox row = settings.findViewById(R.id.notificationCheck);
        assertEquals(View.VISIBLE, row.getVisibility());
        String[] asked = {Manifest.permission.POST_NOTIFICATIONS};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Each click asks for POST_NOTIFICATIONS with code 1234, and each denial leaves the row
        // unchecked. After the second denial, the screen opens the app's system notification
        // settings.
        for (int i = 0; i < 2; i++) {
            row.performClick();
            assertEquals(asked[0], shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(1234, shadowOf(settings).getLastRequestedPermission().requestCode);
            settings.onRequestPermissionsResult(1234, asked, denied);
            assertFalse(row.isChecked());
        }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // A grant checks the row and hides it.
        settings.onRequestPermissionsResult(1234, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(row.isChecked());
        assertEquals(View.GONE, row.getVisibility());
    }

    /** Sets minutes and seconds in a quarotia phase's dialog and confirms. */
    private Dialog setPhase(int row, int minutes, int seconds) {
        Dialog phase = tap(row);
        ((NumberPicker) phase.findViewById(R.id.mmPicker)).setValue(minutes);
        ((NumberPicker) phase.findViewById(R.id.ssPicker)).setValue(seconds);
        tap(phase, R.id.okDialog);
        // The dialog is returned so the caller can check whether a rejected time kept it open.
        return phase;
    }

    private void setCycles(int cycles) {
        Dialog dialog = tap(R.id.setQuarotiaNCycles_layout);
        ((NumberPicker) dialog.findViewById(R.id.cyclesPicker)).setValue(cycles);
        tap(dialog, R.id.okDialog);
    }

    @Test
    public void aQuarotiaOfThreeCyclesSavedHereLoadsOnTheQuarotiaTab() {
        openSettings();
        Dialog prepare = setPhase(R.id.setQuarotiaTimePrepare_layout, 0, 2);
        // Two seconds is under the 3-second minimum: the phase dialog stays open and an alert
        // explains why.
        assertTrue(prepare.isShowing());
        assertEquals("Each phase must last at least 3 seconds",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((NumberPicker) prepare.findViewById(R.id.ssPicker)).setValue(10);
        tap(prepare, R.id.okDialog);
        assertFalse(prepare.isShowing());
        setPhase(R.id.setQuarotiaTimeWork_layout, 1, 5);
        setPhase(R.id.setQuarotiaTimeRest_layout, 0, 20);
        setCycles(3);
        // Phase summaries read minutes:seconds, and the cycle summary is the count alone.
        assertEquals("0:10 1:05 0:20 3", summary(R.id.quarotiaTimePrepare_summary) + " " + summary(R.id.quarotiaTimeWork_summary)
                + " " + summary(R.id.quarotiaTimeRest_summary) + " " + summary(R.id.quarotiaNCycles_summary));

        Dialog save = tap(R.id.saveQuarotia);
        EditText name = save.findViewById(R.id.saveTimerEditText);
        // A name of only spaces keeps Save disabled. " Legs " is saved trimmed, as "Legs" on the
        // main screen shows.
        name.setText("  ");
        assertFalse(save.findViewById(R.id.okDialog).isEnabled());
        name.setText(" Legs ");
        tap(save, R.id.okDialog);
        assertFalse(save.isShowing());
        // Cycles are changed to 5 before loading, so a "3" after the load shows the saved quarotia
        // was restored.
        setCycles(5);
        Dialog sheet = tap(R.id.loadQuarotia);
        ViewGroup saved = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.loadGridView)).getChildAt(0);
        // The new save is the last row of the sheet.
        saved.getChildAt(saved.getChildCount() - 1).performClick();
        PopupMenu load = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(load).getOnMenuItemClickListener().onMenuItemClick(load.getMenu().findItem(R.id.loadQuarotia));
        assertEquals("3", summary(R.id.quarotiaNCycles_summary));
        // Set to 5 again, so the 3 cycles checked on the main screen come from loading "Legs"
        // there and not from these settings.
        setCycles(5);

        MainActivity activity = back();
        activity.findViewById(R.id.quarotiaSwitch).performClick();
        idle(100);
        // A long click on the time section opens the dialog with the load button.
        activity.findViewById(R.id.quarotiaTimeSection_textView).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loadQuarotia).performClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.loadGridView)).getChildAt(0);
        View legs = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("Legs", ((TextView) legs.findViewById(R.id.timerLabel)).getText().toString());
        legs.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.loadQuarotia));
        idle(10);
        assertEquals("Legs", ((TextView) activity.findViewById(R.id.quarotiaName_textView)).getText().toString());
        assertEquals(3, App.instance.currentQuarotia.getCycles());
        // Work was set to 1:05, which is 65 seconds.
        assertEquals(65, App.instance.currentQuarotia.getWorkSec());
    }

    @Test
    public void rateShareTermsPrivacySupportConsentAndPremiumRowsGoToTheHelper() {
        openSettings();
        Dialog rate = tap(R.id.tvRateApp);
        ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals("positive", appmanager.AppRateManager.Companion.getInstance().ratePreferences.result);

        settings.findViewById(R.id.tvShareApp).performClick();
        // The second click starts nothing more: one share intent, a chooser with an ACTION_SEND
        // intent in EXTRA_INTENT, and then the queue is empty.
        settings.findViewById(R.id.tvShareApp).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.tvTerms).performClick();
        assertEquals("https://example.com/terms", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.privacy).performClick();
        assertEquals("https://example.com/privacy", shadowOf(settings).getNextStartedActivity().getDataString());
        // The support row's text is checked before clicking it opens a mailto intent.
        assertEquals("Customer support", summary(R.id.tvSupport));
        settings.findViewById(R.id.tvSupport).performClick();
        assertEquals("mailto:support@example.com", shadowOf(settings).getNextStartedActivity().getDataString());

        // The consent row opens a dialog, and the premium row opens an alert titled "Premium".
        Dialog consent = tap(R.id.tvPersonalizedAds);
        assertTrue(consent.isShowing());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.premiumLayout).getVisibility());
        settings.findViewById(R.id.premiumLayout).performClick();
        assertEquals("Premium", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
