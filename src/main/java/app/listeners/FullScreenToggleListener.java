/*
 * Saves the full-screen checkbox under fullScreenStopwatch, then asks MainActivity to update the
 * stopwatch layout.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.MainActivity;

// Persists the "full-screen" checkbox and re-lays-out the stopwatch view immediately.
public final class FullScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public FullScreenToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next call does not wait for the disk.
        activity.preferences.edit().putBoolean("fullScreenStopwatch", isChecked).apply();
        activity.updateStopwatchFullScreen();
    }
}
