/*
 * Starts the other apps activity from the class the manifest declares and checks its list. collect
 * walks the list's view tree and gathers the title and icon views by id, in child order. The test
 * compares the thirteen titles in order and requires thirteen distinct icon resources. It reads
 * the first description next to its title, then taps two rows to check the store page intents they
 * start.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The other apps screen, started by its manifest name once the app has started.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Test
    public void otherAppsScreenShowsTitledListOfThirteenAppsWithIcons() throws Exception {
        // Fails early unless App, the manifest's application class, was created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.pelteria.hugetimerandstopwatch.OtherApps.MyOtherAppsActivity");
        // getActivityInfo throws NameNotFoundException if the manifest does not declare the
        // activity; info.name gives the class to build.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();

        assertEquals("My other apps", activity.getActionBar().getTitle().toString());
        List<TextView> titles = new ArrayList<>();
        List<ImageView> icons = new ArrayList<>();
        collect(activity.findViewById(R.id.listApp), titles, icons);
        List<String> shown = new ArrayList<>();
        for (TextView title : titles) {
            shown.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("Clock", "Analog", "Lock", "Meteo", "Tachy", "Formulario",
                "Formulario Pro", "Puzzle K", "KK", "Teams", "Vibration", "Useless", "Talking"), shown);
        // The set holds the drawables' source resource ids: thirteen icons with thirteen distinct
        // ids means no two rows share an icon.
        HashSet<Integer> iconIds = new HashSet<>();
        for (ImageView icon : icons) {
            iconIds.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(13, icons.size());
        assertEquals(13, iconIds.size());
        assertTrue(iconIds.contains(R.drawable.clock_eng) && iconIds.contains(R.drawable.talk));
        // The description is found through the title's parent, so it belongs to the same row.
        assertEquals("Clock description", ((TextView) ((View) titles.get(0).getParent()).findViewById(R.id.appDescription)).getText().toString());

        // A tap on a row opens that app's store page.
        ((View) titles.get(0).getParent().getParent()).performClick();
        // The row sits two levels above the title, and its click must start the first app's market
        // URI.
        assertEquals("market://details?id=com.pelteria.app.huge80sclock", shadowOf(activity).getNextStartedActivity().getDataString());
        ((View) titles.get(12).getParent().getParent()).performClick();
        // Row 12 is the last one, and it must start an ACTION_VIEW intent for the last app.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelteria.talkingbutton", store.getDataString());
    }

    /**
     * Depth-first: a view that matches one of the ids is added without descending into it, other
     * groups are searched, and any other leaf is ignored. The casts throw if an id is used on a
     * view of another type.
     */
    private static void collect(View view, List<TextView> titles, List<ImageView> icons) {
        if (view.getId() == R.id.appTitle) {
            titles.add((TextView) view);
        } else if (view.getId() == R.id.appIcon) {
            icons.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles, icons);
            }
        }
    }
}
