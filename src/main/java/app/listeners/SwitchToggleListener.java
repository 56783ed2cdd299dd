package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import prefs.BoolPrefs;

/**
 * Mode 0 needs a MainActivity and drives the Quarotia full-screen flag. Any other mode needs a
 * SettingsActivity and stores showCents. A mismatched activity fails the cast on the first toggle.
 */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final AppCompatActivity activity;

    public SwitchToggleListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.activity;
                mainActivity.preferences.edit().putBoolean("fullScreenQuarotia", isChecked).apply();
                // apply() updates the in-memory preferences at once, so reading them here already
                // sees the new value.
                mainActivity.updateQuarotiaFullScreen();
                break;
            }
            default: {
                BoolPrefs.saveBoolean(((SettingsActivity) this.activity).preferences, "showCents", isChecked);
                break;
            }
        }
    }
}
