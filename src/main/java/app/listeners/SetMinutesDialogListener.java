/*
 * Click handler that opens a dialog for typing a minutes value directly. It shows the current
 * value as a hint and wires OK to a listener that checks the text and updates the given picker. A
 * new dialog is created on each click, and tapping outside dismisses it without changing the
 * picker.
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
 * Mode 0 needs a MainActivity and confirms through MinuteEntryClickListener. Other modes need a
 * SettingsActivity and confirm through SetMinutesConfirmListener, which accepts 0 to 59. Both use
 * one layout with the set_mins title.
 */
public final class SetMinutesDialogListener implements View.OnClickListener {

    /**
     * 0 picks the MainActivity branch and every other value the SettingsActivity one; the activity
     * is cast on the click, so a mismatch throws ClassCastException there.
     */
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Used only as hint text; with value 30 the empty field shows "30".
     */
    public final int value;
    /**
     * Not read here; it is passed to the confirm listener, which is the one that changes it.
     */
    public final NumberPicker picker;

    public SetMinutesDialogListener(AppCompatActivity activity, int value, NumberPicker picker, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final MainActivity mainActivity = (MainActivity) this.activity;
                final AppCompatDialog hardDialog = new AppCompatDialog(mainActivity, R.style.PreferencesTheme);
                hardDialog.setCanceledOnTouchOutside(true);
                // Same layout as the settings branch; only the title text marks it as a minutes
                // dialog.
                hardDialog.setContentView(R.layout.dialog_set_timer_hard);
                final TextView title = hardDialog.findViewById(R.id.title_set_time);
                final EditText editText_SetHourMinutes = hardDialog.findViewById(R.id.setTime_editText);
                final Button okDialog_SetHour = hardDialog.findViewById(R.id.okDialog_setTime);
                editText_SetHourMinutes.setHint(String.valueOf(this.value));
                // Focus is requested on the field so typing can start without tapping it first.
                editText_SetHourMinutes.requestFocus();
                title.setText(mainActivity.getResources().getString(R.string.set_mins));
                // The confirm listener receives the dialog so that it can close it once a value is
                // accepted.
                okDialog_SetHour.setOnClickListener(new MinuteEntryClickListener(mainActivity, editText_SetHourMinutes, this.picker, hardDialog));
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
                title.setText(settings.getResources().getString(R.string.set_mins));
                // When this listener rejects an entry, it sets an error on the field and keeps the
                // dialog open.
                okDialog_SetMinutes.setOnClickListener(new SetMinutesConfirmListener(settings, editText_SetMinutes, this.picker, setTimeDialog));
                setTimeDialog.show();
            }
        }
    }
}
