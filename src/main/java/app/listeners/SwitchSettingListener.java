/*
 * Saves a switch's checked state as a boolean preference, with mode choosing the host and key.
 * Mode 0 writes "alarm" on a MainActivity, and any other mode writes "fullScreenStopwatch" on a
 * SettingsActivity.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import prefs.BoolPrefs;

public final class SwitchSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity host;

    public SwitchSettingListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // host must match its mode's activity type, or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                BoolPrefs.put(((MainActivity) host).preferences, "alarm", isChecked);
                break;
            default:
                BoolPrefs.put(((SettingsActivity) host).preferences, "fullScreenStopwatch", isChecked);
                break;
        }
    }
}
