package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;

// Validates "OK" in the minute-entry dialog: checks the format, range-checks 0–59, writes into the picker.
public final class MinuteEntryClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText minuteField;
    public final NumberPicker picker;
    public final AppCompatDialog dialog;

    public MinuteEntryClickListener(MainActivity activity, EditText minuteField, NumberPicker picker, AppCompatDialog dialog) {
        this.activity = activity;
        this.minuteField = minuteField;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Empty text and any '.' or ',' get the format error here, so parseInt below never sees an
        // empty string.
        // A lone "-" or a number past int's range gets the range error.
        try {
            if (minuteField.getText().toString().contains(".") || minuteField.getText().toString().contains(",") || minuteField.getText().toString().isEmpty()) {
                minuteField.setError(activity.getResources().getString(R.string.errorFormatComma));
            } else if (Integer.parseInt(minuteField.getText().toString()) < 0 || Integer.parseInt(minuteField.getText().toString()) > 59) {
                minuteField.setError(activity.getResources().getString(R.string.allowedRangeMS));
            } else {
                // The picker is written and the dialog closed only for a value within 0–59;
                // out-of-range input keeps the dialog open.
                picker.setValue(Integer.parseInt(minuteField.getText().toString()));
                dialog.dismiss();
            }
        } catch (NumberFormatException e) {
            minuteField.setError(activity.getResources().getString(R.string.allowedRangeMS));
        }
    }
}
