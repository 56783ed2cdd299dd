/*
 * Checks how start-up turns the default shared preferences into the timer list. savedTimers holds
 * the timers as a JSON array, and useSavedTimer is the index of the one that becomes
 * App.instance.currentTimer. Each test writes the preferences first, because they are read while
 * MainActivity is created. It then starts the activity and idles the main looper before asserting.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup, so work the activity defers to the looper is done
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartStoresTheDefaultTimerAsJson() throws Exception {
        MainActivity activity = start();
        assertSame(App.instance, RuntimeEnvironment.getApplication());
        // An absent key yields the empty default, which JSONArray rejects with a JSONException, so
        // the test also fails when nothing was stored.
        JSONArray stored = new JSONArray(prefs().getString("savedTimers", ""));
        assertEquals(1, stored.length());
        assertEquals(activity.getString(R.string.timer), stored.getJSONObject(0).getString("label"));
        assertEquals(30, stored.getJSONObject(0).getInt("totTimeSec"));
        // assertSame requires the current timer to be the very object held first in the activity's
        // list, not an equal copy.
        assertSame(App.instance.currentTimer, activity.savedTimers.get(0));
    }

    @Test
    public void storedTimersAreReadBackAndTheSelectedOneIsCurrent() {
        // Only the label and the fifth value vary here; the fifth is read back as getTotTimeSec,
        // 420 for Eggs below.
        SavedTimer tea = new SavedTimer("Tea", 0, 0, 0, 180, false, false);
        SavedTimer eggs = new SavedTimer("Eggs", 0, 0, 0, 420, false, false);
        // apply updates the in-memory preferences at once, so the activity started next reads both
        // keys.
        prefs().edit().putString("savedTimers", new Gson().toJson(Arrays.asList(tea, eggs)))
                .putInt("useSavedTimer", 1).apply();
        MainActivity activity = start();
        assertEquals(2, activity.savedTimers.size());
        assertEquals("Eggs", App.instance.currentTimer.getLabel());
        assertEquals(420, App.instance.currentTimer.getTotTimeSec());
    }

    @Test
    public void aSelectionPastTheListFallsBackToTheFirst() {
        SavedTimer tea = new SavedTimer("Tea", 0, 0, 0, 180, false, false);
        // Index 5 points past a one-entry list; start is expected to rewrite useSavedTimer to 0
        // and use that entry.
        prefs().edit().putString("savedTimers", new Gson().toJson(Arrays.asList(tea)))
                .putInt("useSavedTimer", 5).apply();
        start();
        assertEquals(0, prefs().getInt("useSavedTimer", -1));
        assertEquals("Tea", App.instance.currentTimer.getLabel());
    }
}
