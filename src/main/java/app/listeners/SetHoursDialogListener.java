/*
 * Click handler that opens a small dialog for typing an hour value directly. It shows the current
 * value as a hint and hands the OK button, the field, the picker to update and the dialog to
 * HourPickerDialogListener. The two branches differ only in which activity type they cast to and
 * pass on; the dialog, views, title and confirm listener are built the same way.
 */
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
 * Mode 0 needs a MainActivity, other modes a SettingsActivity; both confirm through
 * HourPickerDialogListener. Both use the same layout and the
 * set_hours title.
 */
public final class SetHoursDialogListener implements View.OnClickListener {

    /**
     * 0 selects the MainActivity path and every other value the SettingsActivity path; a
     * mismatched activity throws ClassCastException on the click.
     */
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Used only as hint text and never put into the field; with value 5 the empty field shows a
     * grey "5".
     */
    public final int value;
    /**
     * Not read here; it is passed to the confirm listener, which is the one that changes it.
     */
    public final NumberPicker picker;

    public SetHoursDialogListener(AppCompatActivity activity, int value, NumberPicker picker, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                final MainActivity mainActivity = (MainActivity) this.activity;
                // A new dialog is built on every click, so repeated clicks create separate
                // dialogs.
                final AppCompatDialog hardDialog = new AppCompatDialog(mainActivity, R.style.PreferencesTheme);
                // Tapping outside closes the dialog without confirming, leaving the picker
                // unchanged.
                hardDialog.setCanceledOnTouchOutside(true);
                hardDialog.setContentView(R.layout.dialog_set_timer_hard);
                final TextView title = hardDialog.findViewById(R.id.title_set_time);
                final EditText editText_SetHourMinutes = hardDialog.findViewById(R.id.setTime_editText);
                final Button okDialog_SetHour = hardDialog.findViewById(R.id.okDialog_setTime);
                editText_SetHourMinutes.setHint(String.valueOf(this.value));
                // Focus goes to the field so the user can start typing at once.
                editText_SetHourMinutes.requestFocus();
                title.setText(mainActivity.getResources().getString(R.string.set_hours));
                // The confirm listener receives the dialog so that it can close it after handling
                // the entry.
                okDialog_SetHour.setOnClickListener(new HourPickerDialogListener(mainActivity, editText_SetHourMinutes, this.picker, hardDialog));
                hardDialog.show();
                break;
            }
            default: {
                final SettingsActivity settings = (SettingsActivity) this.activity;
                final AppCompatDialog setTimeDialog = new AppCompatDialog(settings, R.style.PreferencesTheme);
                setTimeDialog.setCanceledOnTouchOutside(true);
                setTimeDialog.setContentView(R.layout.dialog_set_timer_hard);
                final TextView title = setTimeDialog.findViewById(R.id.title_set_time);
                final EditText editText_SetMinutes = setTimeDialog.findViewById(R.id.setTime_editText);
                final Button okDialog_SetMinutes = setTimeDialog.findViewById(R.id.okDialog_setTime);
                editText_SetMinutes.setHint(String.valueOf(this.value));
                editText_SetMinutes.requestFocus();
                title.setText(settings.getResources().getString(R.string.set_hours));
                // Same confirm listener as mode 0, given the SettingsActivity instead.
                okDialog_SetMinutes.setOnClickListener(new HourPickerDialogListener(settings, editText_SetMinutes, this.picker, setTimeDialog));
                setTimeDialog.show();
            }
        }
    }
}
