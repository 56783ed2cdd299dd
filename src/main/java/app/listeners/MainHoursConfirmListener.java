package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;

/**
 * OK handler for the hour entry dialog on the main screen, with the checks of
 * HourPickerDialogListener: the range is 0..23.
 */
public final class MainHoursConfirmListener implements View.OnClickListener {

    public final MainActivity activity;
    public final EditText input;
    public final NumberPicker picker;
    public final AppCompatDialog dialog;

    public MainHoursConfirmListener(MainActivity activity, EditText input, NumberPicker picker, AppCompatDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Decimal separators or empty text give the format error before any parseInt call.
        if (!input.getText().toString().contains(".") && !input.getText().toString().contains(",") && !input.getText().toString().isEmpty()) {
            if (Integer.parseInt(input.getText().toString()) >= 0 && Integer.parseInt(input.getText().toString()) <= 23) {
                picker.setValue(Integer.parseInt(input.getText().toString()));
                dialog.dismiss();
                return;
            }
            input.setError(activity.getResources().getString(R.string.allowedRangeH));
            return;
        }
        input.setError(activity.getResources().getString(R.string.errorFormatComma));
    }
}
