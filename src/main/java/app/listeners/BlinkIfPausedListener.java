/*
 * Saves the checked state of a compound button through BoolPrefs under the key
 * "blinkIfPausedTimer", in the preferences of the given SettingsActivity, each time the state
 * changes.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import prefs.BoolPrefs;

public final class BlinkIfPausedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public BlinkIfPausedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BoolPrefs.putBoolean(activity.preferences, "blinkIfPausedTimer", isChecked);
    }
}
