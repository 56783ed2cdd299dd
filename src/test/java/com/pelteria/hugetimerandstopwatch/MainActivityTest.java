/*
 * Covers MainActivity as the host of four tabs. The timer, stopwatch, quarotia and weather
 * switches each put one fragment into frameLayout and store their index, 0 to 3, under
 * selectedFrag, which the next start reads back. Further tests check that display preferences are
 * applied on create and again on resume, and that the first start asks for notification
 * permission. The settings button and back press are covered as well. start builds and idles the
 * activity, and assertShown is the shared check that exactly the expected fragment is on screen.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Tests that need no extra pass a null intent; idling afterwards runs the work posted during
     * setup.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The frame must hold exactly one child, the fragment's own view, and the fragment must be
     * resumed, so a view left over from the previous tab fails the count.
     */
    private static void assertShown(MainActivity activity, Fragment fragment) {
        FrameLayout frame = activity.findViewById(R.id.frameLayout);
        assertNotNull(fragment.getView());
        assertSame(fragment.getView(), frame.getChildAt(0));
        assertEquals(1, frame.getChildCount());
        assertTrue(fragment.isResumed());
    }

    @Test
    public void startOpensTheStoredTab() {
        // Index 2 is the quarotia tab, as the stored values in the switch test below confirm.
        prefs().edit().putInt("selectedFrag", 2).apply();
        MainActivity activity = start(null);
        assertShown(activity, activity.quarotiaFragment);
        assertTrue(activity.quarotiaSwitch.isChecked());
    }

    @Test
    public void notificationExtraPicksTheTab() {
        // The openMainIntent extra takes precedence over the stored tab and is itself stored, as
        // index 1.
        MainActivity activity = start(new Intent().putExtra("openMainIntent", "stopwatch"));
        assertTrue(activity.stopwatchSwitch.isChecked());
        assertEquals(1, prefs().getInt("selectedFrag", 0));
        assertShown(activity, activity.stopwatchFragment);
    }

    @Test
    public void tabSwitchesShowEachFragmentAndStoreIt() {
        MainActivity activity = start(null);
        assertShown(activity, activity.timerFragment);

        activity.stopwatchSwitch.performClick();
        // Idling lets the fragment transaction commit before the frame is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, activity.stopwatchFragment);
        assertEquals(1, prefs().getInt("selectedFrag", 0));

        activity.quarotiaSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, activity.quarotiaFragment);
        assertEquals(2, prefs().getInt("selectedFrag", 0));
        // The switches sit in the modeSwitch radio group, so checking one unchecks the others.
        assertEquals(R.id.quarotiaSwitch, activity.modeSwitch.getCheckedRadioButtonId());
        assertFalse(activity.timerSwitch.isChecked());

        activity.weatherSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, activity.weatherFragment);
        assertEquals(3, prefs().getInt("selectedFrag", 0));
        // The weather page hides the start and end times.
        assertEquals(View.GONE, activity.startTimeView.getVisibility());

        activity.timerSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, activity.timerFragment);
        assertEquals(0, prefs().getInt("selectedFrag", 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void weatherInLandscapeBecomesTheTimer() {
        // Index 3 is weather; in landscape, start shows the timer instead and writes 0 back. The
        // getInt default of 3 keeps a removed key from passing.
        prefs().edit().putInt("selectedFrag", 3).apply();
        MainActivity activity = start(null);
        assertShown(activity, activity.timerFragment);
        assertEquals(0, prefs().getInt("selectedFrag", 3));
    }

    @Test
    public void displayFollowsThePrefs() {
        // As the assertions below require, color index 0 gives red text, colorBack 2 takes the hex
        // in manualColorBack so that 00FF00 becomes Color.GREEN, and font 6 leads to fixFont6
        // being stored as 1.0.
        prefs().edit().putInt("color", 0).putInt("font", 6).putInt("colorBack", 2)
                .putString("manualColorBack", "00FF00").putBoolean("showTextClock", true).apply();
        // The controller is kept so that the same activity can be paused and resumed after the
        // preferences change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(Color.RED, activity.startTimeView.getCurrentTextColor());
        assertNotEquals(Typeface.DEFAULT, activity.startTimeView.getTypeface());
        assertEquals(Color.GREEN, ((ColorDrawable) activity.bigContainer.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.clock.getVisibility());
        assertEquals(1.0f, prefs().getFloat("fixFont6", 0f), 0f);

        prefs().edit().putBoolean("showStartEnd", false).putInt("color", 7)
                .putInt("customColor", 0xFF123456).putInt("colorBack", 0).apply();
        // Pause and resume must re-read the preferences. showStartEnd false hides the start time,
        // color 7 copies customColor into the static colorPalette entry as a hex string, and
        // colorBack 0 falls back to colorPrimary.
        controller.pause().resume();
        assertEquals(View.GONE, activity.startTimeView.getVisibility());
        assertEquals("#FF123456", MainActivity.colorPalette[7]);
        assertEquals(activity.getColor(R.color.colorPrimary),
                ((ColorDrawable) activity.bigContainer.getBackground()).getColor());
    }

    @Test
    public void firstStartAsksForNotificationsAndExplainsADenial() {
        MainActivity activity = start(null);
        ShadowActivity shadow = shadowOf(activity);
        // The first start is expected to request POST_NOTIFICATIONS under request code 1234.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // With a rationale allowed, the denial delivered directly below must show the dialog that
        // explains the need for notifications.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS, true);
        activity.onRequestPermissionsResult(1234, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.notAllowedNotificationPermission),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void settingsButtonOpensSettings() {
        MainActivity activity = start(null);
        activity.prefsButton.performClick();
        // Advancing 500 ms instead of a bare idle also runs tasks that the click posts with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backPressClosesTheApp() {
        MainActivity activity = start(null);
        // Back is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
