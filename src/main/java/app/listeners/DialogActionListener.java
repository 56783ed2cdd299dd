/*
 * Dispatches a click by mode to one of several targets: a SettingsActivity that gets a cycle count
 * dialog, a QuarotiaFragment whose run state is toggled, a MaterialDatePicker whose input mode is
 * switched, a PickerController whose picker is rebuilt, or a HomeFragment that is dismissed.
 * target must have the type its mode expects, or the cast throws ClassCastException.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import home.HomeFragment;
import picker.PickerController;
import picker.PickerFactory;
import picker.PickerModel;
import app.quarotia.QuarotiaFragment;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SettingsActivity activity = (SettingsActivity) target;
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_set_clycles);
                TextView label = dialog.findViewById(R.id.dialog_title);
                Button confirm = dialog.findViewById(R.id.okDialog);
                NumberPicker picker = dialog.findViewById(R.id.cyclesPicker);
                label.setText(activity.getResources().getString(R.string.quarotiaNCycles));
                // Cycle counts are limited to 1 through 100, and the picker starts at the current
                // quarotia's cycles. The confirm listener receives both the picker and the dialog.
                picker.setMinValue(1);
                picker.setMaxValue(100);
                picker.setValue(App.instance.currentQuarotia.getCycles());
                confirm.setOnClickListener(new CyclesPickerConfirmListener(activity, picker, dialog));
                dialog.show();
                break;
            }
            case 1: {
                QuarotiaFragment fragment = (QuarotiaFragment) target;
                fragment.toggleStartPause();
                break;
            }
            case 2: {
                MaterialDatePicker picker = (MaterialDatePicker) target;
                // Confirm is enabled only if the date selector already holds a complete selection.
                picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete());
                picker.headerToggleButton.toggle();
                // An inputMode of 1 becomes 0, and any other value becomes 1. It is flipped before
                // the description update and the fragment restart so both use the new mode.
                picker.inputMode = (picker.inputMode == 1) ? 0 : 1;
                picker.updateToggleContentDescription(picker.headerToggleButton);
                picker.startPickerFragment();
                break;
            }
            case 3: {
                PickerController controller = (PickerController) target;
                PickerModel model = controller.model;
                // A fresh picker from PickerFactory, built from the model's own config, replaces
                // the model's current one.
                model.setPicker(PickerFactory.create(model.config, true, 0, 0, null, null, 30));
                break;
            }
            default: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.dismiss();
                break;
            }
        }
    }
}
