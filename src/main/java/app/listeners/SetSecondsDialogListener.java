package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * Opens the seconds entry dialog from either screen. Mode 0 casts the activity to MainActivity and
 * any other mode casts it to SettingsActivity, so the caller must pass a matching activity and
 * mode.
 */
public final class SetSecondsDialogListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final int initialSeconds;
    public final NumberPicker picker;
    public final int mode;

    public SetSecondsDialogListener(AppCompatActivity activity, int initialSeconds, NumberPicker picker, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.initialSeconds = initialSeconds;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                AppCompatDialog dialog = new AppCompatDialog(mainActivity, R.style.PreferencesTheme);
                // Tapping outside closes the dialog without changing the picker.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_set_timer_hard);
                TextView dialogTitle = dialog.findViewById(R.id.title_set_time);
                EditText timerEditText = dialog.findViewById(R.id.setTime_editText);
                Button timerDialogBtn = dialog.findViewById(R.id.okDialog_setTime);
                // The current value is only a hint, so the field starts empty.
                timerEditText.setHint(String.valueOf(initialSeconds));
                timerEditText.requestFocus();
                dialogTitle.setText(mainActivity.getResources().getString(R.string.set_secs));
                // Validation is left to MinuteEntryClickListener, which gets the dialog so it can
                // close it.
                timerDialogBtn.setOnClickListener(new MinuteEntryClickListener(mainActivity, timerEditText, picker, dialog));
                dialog.show();
                break;

            default:
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                NumberPicker numberPicker = picker;
                AppCompatDialog dialog2 = new AppCompatDialog(settingsActivity, R.style.PreferencesTheme);
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.setContentView(R.layout.dialog_set_timer_hard);
                TextView dialogTitle2 = dialog2.findViewById(R.id.title_set_time);
                EditText timerEditText2 = dialog2.findViewById(R.id.setTime_editText);
                Button timerDialogBtn2 = dialog2.findViewById(R.id.okDialog_setTime);
                // Because the field starts empty, pressing OK without typing gives the format
                // error rather than keeping the hinted value.
                timerEditText2.setHint(String.valueOf(initialSeconds));
                timerEditText2.requestFocus();
                dialogTitle2.setText(settingsActivity.getResources().getString(R.string.set_secs));
                // PickerDialogListener mode 0 accepts 0..59, sets this picker and closes dialog2
                // only on valid input.
                timerDialogBtn2.setOnClickListener(new PickerDialogListener(settingsActivity, timerEditText2, numberPicker, dialog2, 0));
                dialog2.show();
                break;
        }
    }
}
