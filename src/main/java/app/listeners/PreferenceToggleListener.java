package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import prefs.BoolPrefs;

// Stores a checkbox value in the preferences and, in MainActivity, refreshes the visible stopwatch.
public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AppCompatActivity host;

    public PreferenceToggleListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // kind 0 stores showCents for MainActivity; any other kind stores alarmQuarotia for
        // SettingsActivity.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                BoolPrefs.save(activity.preferences, "showCents", isChecked); // store the checkbox value
                // refresh the stopwatch if it is visible
                if (activity.stopwatchFragment.isAdded() && !activity.stopwatchFragment.isHidden() && activity.stopwatchFragment.getView() != null && activity.stopwatchFragment.getView().getWindowToken() != null
                        && activity.stopwatchFragment.getView().getVisibility() == View.VISIBLE) {

                    // The stopwatch is redrawn only when its view is non-null, attached to a window and
                    // visible; the view is null-checked before its window token is read.
                    activity.stopwatchFragment.onResume();
                }
                return;
            }
            default:
                BoolPrefs.save(((SettingsActivity) host).preferences, "alarmQuarotia", isChecked);
                return;
        }
    }
}
