/*
 * Writes the switch's new state under vibrateQuarotia in the settings preferences each time it
 * changes; the switch view passed in is not read.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import prefs.BoolPrefs;

public final class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity settings;

    public VibrateToggleListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BoolPrefs.saveBoolean(settings.preferences, "vibrateQuarotia", isChecked);
    }
}
