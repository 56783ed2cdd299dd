/*
 * Builds the set-timer dialog on MainActivity with three NumberPickers preloaded from the hours,
 * minutes and seconds given at construction. Tapping a picker opens its own single-value dialog
 * through the matching Set*DialogListener. OK passes all three pickers and the dialog to
 * TimerConfirmListener to apply them.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;

import java.util.Locale;

public final class SetTimerDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Start values for the pickers, set after each range is fixed: 0 to 23 for hours and 0 to 59
     * for minutes and seconds.
     */
    public final int hours;
    public final int minutes;
    public final int seconds;

    public SetTimerDialogListener(MainActivity activity, int hours, int minutes, int seconds) {
        this.activity = activity;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_set_timer);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        Button okButton = (Button) dialog.findViewById(R.id.okDialog);
        NumberPicker hoursPicker = (NumberPicker) dialog.findViewById(R.id.hhPicker);
        NumberPicker minutesPicker = (NumberPicker) dialog.findViewById(R.id.mmPicker);
        NumberPicker secondsPicker = (NumberPicker) dialog.findViewById(R.id.ssPicker);
        int hours = this.hours;
        hoursPicker.setOnClickListener(new SetHoursDialogListener(activity, hours, hoursPicker, 0));
        int minutes = this.minutes;
        minutesPicker.setOnClickListener(new SetMinutesDialogListener(activity, minutes, minutesPicker, 0));
        int seconds = this.seconds;
        secondsPicker.setOnClickListener(new SetSecondsDialogListener(activity, seconds, secondsPicker, 0));
        title.setText(activity.getResources().getString(R.string.setTimer));
        // Blocking focus on the pickers' descendants keeps the keyboard from popping up
        hoursPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hoursPicker.setMinValue(0);
        hoursPicker.setMaxValue(23);
        // Hours stop at 0 and 23 instead of wrapping; minutes and seconds keep NumberPicker's
        // default wrap behaviour.
        hoursPicker.setWrapSelectorWheel(false);
        minutesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutesPicker.setMinValue(0);
        minutesPicker.setMaxValue(59);
        secondsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondsPicker.setMinValue(0);
        secondsPicker.setMaxValue(59);
        // Two-digit labels, so 5 shows as 05; one table serves both the minute and the second
        // pickers.
        String[] values = new String[60];

        for (int i = 0; i < 60; ++i) {
            values[i] = String.format(Locale.getDefault(), "%02d", i);
        }

        minutesPicker.setValue(minutes);
        // setDisplayedValues needs at least as many labels as the range holds, here 60 labels for
        // 0 to 59.
        minutesPicker.setDisplayedValues(values);
        secondsPicker.setValue(seconds);
        secondsPicker.setDisplayedValues(values);
        // Hours get 100 labels, but with a range of 0 to 23 the picker shows only the first 24, 00
        // to 23.
        String[] hourValues = new String[100];

        for (int i = 0; i < 100; ++i) {
            hourValues[i] = String.format(Locale.getDefault(), "%02d", i);
        }

        hoursPicker.setValue(hours);
        hoursPicker.setDisplayedValues(hourValues);
        okButton.setOnClickListener(new TimerConfirmListener(activity, secondsPicker, minutesPicker, hoursPicker, dialog));
        dialog.show();
    }
}
