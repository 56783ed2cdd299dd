/*
 * Saves a full-screen switch's state, with mode choosing both the host activity type and the
 * preference key. Mode 0 saves "fullScreenTimer" on a MainActivity and refreshes its full-screen
 * state.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import prefs.BoolPrefs;

public final class FullScreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity host;

    public FullScreenSwitchListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                // The value is saved before updateTimerFullScreen runs. apply() updates the
                // in-memory preferences at once, so any read of "fullScreenTimer" during that call
                // sees the new state.
                activity.preferences.edit().putBoolean("fullScreenTimer", isChecked).apply();
                activity.updateTimerFullScreen();
                break;
            }
            // Any other mode needs a SettingsActivity host and stores "fullScreenQuarotia".
            default: {
                BoolPrefs.put(((SettingsActivity) host).preferences, "fullScreenQuarotia", isChecked);
                break;
            }
        }
    }
}
