package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import booleanprefs.BoolPrefs;

/**
 * kind 0 expects a MainActivity and writes alarmQuarotia. Any other kind expects a SettingsActivity
 * and writes showTextClock. A mismatched activity throws ClassCastException.
 */
public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final AppCompatActivity activity;

    public AlarmSwitchListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // This listener updates the preferences for Quarotia alarm and text clock.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                BoolPrefs.save(((MainActivity) activity).preferences, "alarmQuarotia",
                        isChecked);
                return;

            default:
                BoolPrefs.save(((SettingsActivity) activity).preferences, "showTextClock",
                        isChecked);
                return;
        }
    }
}
