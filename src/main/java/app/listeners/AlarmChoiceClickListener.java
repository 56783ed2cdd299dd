/*
 * Handles one click in one of two ways chosen by kind. Kind 0 builds the alarm-sound dialog on a
 * SettingsActivity and checks the radio that matches the saved alarmChoice. It then wires the
 * radio group, the custom radio and the OK button to their listeners and shows the dialog. Any
 * other kind toggles a Material dropdown.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

// Opens the alarm-sound picker dialog (SettingsActivity) or calls u() on a Material text-field component.
public final class AlarmChoiceClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. A value of 0 needs target to be a SettingsActivity and any
     * other value a DropdownMenuEndIconDelegate; a mismatch throws ClassCastException at click
     * time.
     */
    public final int kind;
    public final Object target;

    public AlarmChoiceClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsActivity self = (SettingsActivity) target;
                final AppCompatDialog dialog = new AppCompatDialog(self, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_alarm_choice);
                RadioGroup radioGroup = dialog.findViewById(R.id.alarmChoiceRadioGroup);
                RadioButton radioAlarm = dialog.findViewById(R.id.alarmRing);
                RadioButton radioNotification = dialog.findViewById(R.id.notificationRing);
                RadioButton radioCall = dialog.findViewById(R.id.callRing);
                RadioButton radioCustom = dialog.findViewById(R.id.customRing);

                // check the radio button of the saved choice
                switch (self.preferences.getInt("alarmChoice", 0)) {
                    case 0:
                        radioAlarm.setChecked(true);
                        break;
                    case 1:
                        radioNotification.setChecked(true);
                        break;
                    case 2:
                        radioCall.setChecked(true);
                        break;
                    case 3:
                        radioCustom.setChecked(true);
                        break;
                }
                // The listener is attached only after the saved radio is checked, so restoring the
                // state does not reach AlarmChoiceListener.
                radioGroup.setOnCheckedChangeListener(new AlarmChoiceListener(self));
                radioCustom.setOnClickListener(new MultiActionClickListener(self, 1));

                Button ok = dialog.findViewById(R.id.okDialog);
                // Kind 2 of MainMenuClickListener simply dismisses the dialog passed to it as
                // target.
                ok.setOnClickListener(new MainMenuClickListener(dialog, 2));

                dialog.show();
                return;
            }
            default:
                ((com.google.android.material.textfield.DropdownMenuEndIconDelegate) target).showHideDropdown();
                return;
        }
    }
}
