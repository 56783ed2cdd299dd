package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;

/**
 * OK handler for the hour entry dialog, on the main screen and in settings. It runs the same
 * checks as the minute and second entry, but the range is 0..23.
 */
public final class HourPickerDialogListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final EditText input;
    public final NumberPicker picker;
    public final AppCompatDialog dialog;

    public HourPickerDialogListener(AppCompatActivity activity, EditText input, NumberPicker picker, AppCompatDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity activity = this.activity;
        EditText input = this.input;
        // Decimal separators or empty text give the format error before any parseInt call.
        if (!input.getText().toString().contains(".") && !input.getText().toString().contains(",") && !input.getText().toString().isEmpty()) {
            // For example, "23" sets the picker and closes the dialog, while "24", a lone "-" or a
            // number past int's range keeps it open with the hour range error.
            try {
                if (Integer.parseInt(input.getText().toString()) >= 0 && Integer.parseInt(input.getText().toString()) <= 23) {
                    picker.setValue(Integer.parseInt(input.getText().toString()));
                    dialog.dismiss();
                    return;
                }
            } catch (NumberFormatException e) {
            }
            input.setError(activity.getResources().getString(R.string.allowedRangeH));
            return;
        }
        input.setError(activity.getResources().getString(R.string.errorFormatComma));
    }
}
