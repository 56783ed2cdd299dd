/*
 * Confirms an increment choice from a number picker dialog: it saves the picked index under
 * "increment", shows the matching label in a summary view and closes the dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class IncrementPickerListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final NumberPicker picker;
    public final TextView valueView;
    public final String[] labels;
    public final AppCompatDialog dialog;

    public IncrementPickerListener(SettingsActivity activity,
                                   NumberPicker picker,
                                   TextView valueView,
                                   String[] labels,
                                   AppCompatDialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.valueView = valueView;
        this.labels = labels;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.preferences.edit().putInt("increment", picker.getValue()).apply();
        // The value is read back right after apply(), which updates the in-memory preferences at
        // once, so the default 8 is not reached here. The stored index selects the label: a value
        // of 3 shows labels[3]. labels therefore needs an entry for every value the picker can
        // return.
        int value = activity.preferences.getInt("increment", 8);
        String text = labels[value];
        valueView.setText(text);
        dialog.dismiss();
    }
}
