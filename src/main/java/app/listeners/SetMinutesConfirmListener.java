/*
 * Validates the minutes typed into the set-minutes dialog and, on success, writes them into the
 * number picker and closes the dialog; every rejection leaves the dialog open with an error shown
 * on the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class SetMinutesConfirmListener implements View.OnClickListener {

    public final SettingsActivity settings;
    public final EditText input;
    public final NumberPicker picker;
    public final AppCompatDialog dialog;

    public SetMinutesConfirmListener(SettingsActivity settings, EditText input, NumberPicker picker, AppCompatDialog dialog) {
        this.settings = settings;
        this.input = input;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Text containing a dot or a comma, or an empty field, gets the errorFormatComma message;
        // "2.5" and "" are both rejected here before any parsing.
        if (!this.input.getText().toString().contains(".") && (!this.input.getText().toString().contains(",")) && !this.input.getText().toString().isEmpty()) {
            // Only 0 to 59 is accepted. "75", a lone "-" or a number past int's range gets the
            // range error and the dialog stays open.
            try {
                // The text is parsed again for each comparison and once more below; "12" passes
                // both checks and becomes picker value 12.
                if ((Integer.parseInt(this.input.getText().toString()) < 0) || (Integer.parseInt(this.input.getText().toString()) > 59)) {
                    this.input.setError(this.settings.getResources().getString(R.string.allowedRangeMS));
                } else {
                    picker.setValue(Integer.parseInt(this.input.getText().toString()));
                    this.dialog.dismiss();
                }
            } catch (NumberFormatException e) {
                // Non-numeric text such as "1a" shows the same range message as an out-of-range
                // number.
                this.input.setError(this.settings.getResources().getString(R.string.allowedRangeMS));
            }
        } else {
            this.input.setError(this.settings.getResources().getString(R.string.errorFormatComma));
        }
    }
}
