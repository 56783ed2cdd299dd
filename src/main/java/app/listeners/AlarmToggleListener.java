/*
 * Reacts to the alarm checkbox by saving its state under the alarm key and enabling or disabling
 * the row that holds the sound picker. Both the alarm label and the activity's alarmChoiceSummary
 * turn the accent colour when checked and gray when not.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

// Persists the alarm checkbox, enables/disables the alarm-sound picker row and recolours the alarm labels live.
public final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;
    public final LinearLayout layout;
    public final TextView label;

    public AlarmToggleListener(SettingsActivity settings, LinearLayout layout, TextView alarmLabel) {
        this.settings = settings;
        this.layout = layout;
        this.label = alarmLabel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.preferences.edit().putBoolean("alarm", isChecked).apply();
        // Enabling a ViewGroup does not change the enabled state of its children, so only the
        // layout itself follows the checkbox.
        layout.setEnabled(isChecked);
        if (isChecked) {
            label.setTextColor(settings.getColor(R.color.colorAccent));
            settings.alarmChoiceSummary.setTextColor(settings.getColor(R.color.colorAccent));
        } else {
            label.setTextColor(settings.getColor(R.color.gray));
            settings.alarmChoiceSummary.setTextColor(settings.getColor(R.color.gray));
        }
    }
}
