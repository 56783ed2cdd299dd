package app.listeners;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * Writes the picker value into the shared current quarotia and shows it in the summary, then closes
 * the dialog.
 */
public class CyclesPickerConfirmListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final NumberPicker picker;
    public final AppCompatDialog dialog;

    public CyclesPickerConfirmListener(SettingsActivity activity, NumberPicker picker, AppCompatDialog dialog) {
        this.activity = activity;
        this.picker = picker;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        // Both reads of the picker happen in this click, so the stored count and the summary text
        // agree.
        App.instance.currentQuarotia.setCycles(picker.getValue());
        activity.quarotiaCyclesSummary.setText(String.valueOf(picker.getValue()));
        dialog.dismiss();
    }
}
