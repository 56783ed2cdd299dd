package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.MainActivity;

/**
 * Each toggle writes the switch state directly to the vibrateQuarotia preference.
 */
public class VibrateQuarotiaListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public VibrateQuarotiaListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // This listener updates the preference for Quarotia vibration.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is written as is, so the preference follows the switch.
        booleanprefs.BoolPrefs.save(activity.preferences, "vibrateQuarotia",
                isChecked);
    }
}
