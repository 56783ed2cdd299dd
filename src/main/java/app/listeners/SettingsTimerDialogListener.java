package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Opens an hours, minutes and seconds dialog filled with the given values. OK passes the three
 * pickers and timerList to SaveTimerConfirmListener.
 */
public class SettingsTimerDialogListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int hourValue, minuteValue, secondValue;
    public final ArrayList timerList;

    public SettingsTimerDialogListener(SettingsActivity activity, int hourValue, int minuteValue, int secondValue, ArrayList timerList) {
        this.activity = activity;
        this.hourValue = hourValue;
        this.minuteValue = minuteValue;
        this.secondValue = secondValue;
        this.timerList = timerList;
    }

    @Override
    public void onClick(View view) {

        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_set_timer);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        Button okDialog = dialog.findViewById(R.id.okDialog);
        final NumberPicker hhPicker = dialog.findViewById(R.id.hhPicker);
        final NumberPicker mmPicker = dialog.findViewById(R.id.mmPicker);
        final NumberPicker ssPicker = dialog.findViewById(R.id.ssPicker);
        // The trailing 1 selects the same variant in all three picker click listeners.
        hhPicker.setOnClickListener(new SetHoursDialogListener(activity, hourValue, hhPicker, 1));

        mmPicker.setOnClickListener(new SetMinutesDialogListener(activity, minuteValue, mmPicker, 1));

        ssPicker.setOnClickListener(new SetSecondsDialogListener(activity, secondValue, ssPicker, 1));

        dialogTitle.setText(activity.getResources().getString(R.string.setTimer));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        hhPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        hhPicker.setMinValue(0);
        hhPicker.setMaxValue(23);
        // Hours stop at 0 and 23 instead of wrapping, while minutes and seconds leave wrapping
        // unset.
        hhPicker.setWrapSelectorWheel(false);
        mmPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mmPicker.setMinValue(0);
        mmPicker.setMaxValue(59);
        ssPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        ssPicker.setMinValue(0);
        ssPicker.setMaxValue(59);
        int min = 0;
        int max = 59;
        // 59 - 0 + 1 = 60 labels, "00" to "59", one for each value of the 0..59 range. Minutes and
        // seconds share them.
        int displayedValuesCount = max - min + 1;
        String[] displayedValues = new String[displayedValuesCount];
        for (int i = 0; i < displayedValuesCount; i++) {
            // Formatting with the default locale uses that locale's digits.
            displayedValues[i]= String.format(Locale.getDefault(), "%02d", min + i);
        }
        mmPicker.setValue(minuteValue);
        mmPicker.setDisplayedValues(displayedValues);
        ssPicker.setValue(secondValue);
        ssPicker.setDisplayedValues(displayedValues);

        //set HH
        int min2 = 0;
        int max2 = 99;
        // 100 labels, "00" to "99". The hour range 0..23 only uses the first 24.
        int hhCount = max2 - min2 + 1;
        String[] hhDisplayedValues = new String[hhCount];
        for (int i = 0; i < hhCount; i++) {
            hhDisplayedValues[i]= String.format(Locale.getDefault(), "%02d",  i);
        }

        hhPicker.setValue(hourValue);
        hhPicker.setDisplayedValues(hhDisplayedValues);
        okDialog.setOnClickListener(new SaveTimerConfirmListener(activity, ssPicker, mmPicker, hhPicker, timerList, dialog));
        dialog.show();
    }
}
