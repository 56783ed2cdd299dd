/*
 * Saves the chosen screen orientation as "orPref" and refreshes the settings summary from the
 * stored value.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class OrientationGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public OrientationGroupListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsActivity activity = this.activity;
        // Portrait stores 0, landscape 1 and automatic 2. Any other checked id writes nothing, and
        // the summary then shows whatever was stored before.
        if (checkedId == R.id.portrait) {
            activity.preferences.edit().putInt("orPref", 0).apply();
        } else if (checkedId == R.id.landscape) {
            activity.preferences.edit().putInt("orPref", 1).apply();
        } else if (checkedId == R.id.automatic) {
            activity.preferences.edit().putInt("orPref", 2).apply();
        }
        // The summary reads the value back with default 2, so orientationNames needs at least
        // three entries, and an unset key shows entry 2.
        activity.orientationSummary.setText(
                SettingsActivity.orientationNames[activity.preferences.getInt("orPref", 2)]
        );
    }
}
