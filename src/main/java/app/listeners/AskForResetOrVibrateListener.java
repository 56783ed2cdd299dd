package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import prefs.BoolPrefs;

/**
 * Mode 0 writes the switch state to askForReset; any other mode writes it to vibrate.
 */
public final class AskForResetOrVibrateListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsActivity settings;

    public AskForResetOrVibrateListener(SettingsActivity settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch(this.mode) {
            case 0:
                BoolPrefs.putBoolean(this.settings.preferences, "askForReset", checked);
                break;
            default:
                BoolPrefs.putBoolean(this.settings.preferences, "vibrate", checked);
        }
    }
}
