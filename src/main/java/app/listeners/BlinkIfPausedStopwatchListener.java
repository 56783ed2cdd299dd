package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import util.PreferenceUtils;

/**
 * Writes the switch state under "blinkIfPausedStopwatch" on every toggle, whether it is checked or
 * not.
 */
public final class BlinkIfPausedStopwatchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public BlinkIfPausedStopwatchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceUtils.putBoolean(activity.preferences, "blinkIfPausedStopwatch", isChecked);
    }
}
