/*
 * Saves the increment checkbox under showIncrement and enables or disables its row. Both increment
 * labels turn the accent colour when checked and gray when not.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

// Persists the "show increment timer" checkbox and recolours the increment labels.
public final class IncrementToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;
    public final LinearLayout layout;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public IncrementToggleListener(SettingsActivity settings, LinearLayout layout, TextView firstLabel, TextView secondLabel) {
        this.settings = settings;
        this.layout = layout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.preferences.edit().putBoolean("showIncrement", isChecked).apply();
        // Only the layout's own enabled flag follows the checkbox, because a ViewGroup does not
        // pass setEnabled on to its children.
        layout.setEnabled(isChecked);
        if (isChecked) {
            // Both labels always receive the same colour, so they stay in step with each other and
            // with the saved value.
            firstLabel.setTextColor(settings.getColor(R.color.colorAccent));
            secondLabel.setTextColor(settings.getColor(R.color.colorAccent));
        } else {
            firstLabel.setTextColor(settings.getColor(R.color.gray));
            secondLabel.setTextColor(settings.getColor(R.color.gray));
        }
    }
}
