/*
 * Handles a click in one of two ways chosen by mode, and casts the untyped constructor arguments
 * to match. Mode 0 checks minutes or seconds typed into an EditText. When they are valid it sets a
 * NumberPicker and dismisses the dialog; otherwise it puts an error on the input. Any other mode
 * passes the click to an ActionBinder as a "click" action.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import common.ActionBinder;
import div.DivView;

import java.util.List;

public final class PickerDialogListener implements View.OnClickListener {

    /**
     * The fields are typed as Object so one class can serve both modes. If the values don't match
     * the casts for the given mode, onClick throws ClassCastException.
     */
    public final Object owner;
    public final View inputView;
    public final View pickerView;
    public final Object extra;
    public final int mode;

    public PickerDialogListener(Object owner, View inputView, View pickerView, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.inputView = inputView;
        this.pickerView = pickerView;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                SettingsActivity activity = (SettingsActivity) owner;
                EditText editText = (EditText) inputView;
                NumberPicker numberPicker = (NumberPicker) pickerView;
                AppCompatDialog dialog = (AppCompatDialog) extra;
                // Text that is empty or contains a period or comma gets the format error, not the
                // range error.
                if (!editText.getText().toString().contains(".") && !editText.getText().toString().contains(",") && !editText.getText().toString().isEmpty()) {
                    // Only 0..59 is accepted. For example, "7" sets the picker to 7 and closes the
                    // dialog, while "75", "-5", a lone "-" or a number past int's range keeps the
                    // dialog open with the range error.
                    try {
                        if (Integer.parseInt(editText.getText().toString()) >= 0 && Integer.parseInt(editText.getText().toString()) <= 59) {
                            numberPicker.setValue(Integer.parseInt(editText.getText().toString()));
                            dialog.dismiss();
                            // This break leaves the switch, so a valid entry skips the range error
                            // set below.
                            break;
                        }
                    } catch (NumberFormatException e) {
                    }
                    editText.setError(activity.getResources().getString(R.string.allowedRangeMS));
                    break;
                } else {
                    editText.setError(activity.getResources().getString(R.string.errorFormatComma));
                    break;
                }

            default:
                // The DivView, the view in pickerView and the list in extra go to handleActions
                // unchanged, with "click" as the action name.
                ActionBinder host = (ActionBinder) owner;
                DivView divView = (DivView) inputView;
                List list = (List) extra;
                host.handleActions(divView, pickerView, list, "click");
                break;
        }
    }
}
