package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import app.quarotia.WeatherFragment;

/**
 * One click handler shared by several buttons. kind picks the action and fixes the runtime type
 * that target must have, or the cast throws ClassCastException.
 */
public final class DismissOrOrientationListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DismissOrOrientationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind 0 dismisses the dialog held in target, kind 1 opens the orientation chooser, and
        // any other value shows the weather fragment's missing-permission state.
        switch (kind) {
            case 0:
                AppCompatDialog dialog = (AppCompatDialog) target;
                dialog.dismiss();
                return;
            case 1: {
                SettingsActivity activity = (SettingsActivity) target;
                AppCompatDialog orientationDialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                orientationDialog.setCanceledOnTouchOutside(true);
                orientationDialog.setContentView(R.layout.dialog_orientation);
                RadioGroup group = (RadioGroup) orientationDialog.findViewById(R.id.radioOrientationGroup);
                RadioButton portrait = (RadioButton) orientationDialog.findViewById(R.id.portrait);
                RadioButton landscape = (RadioButton) orientationDialog.findViewById(R.id.landscape);
                RadioButton automatic = (RadioButton) orientationDialog.findViewById(R.id.automatic);
                // Stored orientation is 0 portrait, 1 landscape or 2 automatic, and 2 is also the
                // default when the key is absent. Any other value leaves every button unchecked.
                int orientation = activity.preferences.getInt("orPref", 2);
                if (orientation == 0) {
                    activity.preferences.edit().putInt("orPref", 0).apply();
                    portrait.setChecked(true);
                } else if (orientation == 1) {
                    landscape.setChecked(true);
                } else if (orientation == 2) {
                    automatic.setChecked(true);
                }
                // The listener is attached after the stored choice is checked, so restoring that
                // choice does not fire it.
                group.setOnCheckedChangeListener(new OrientationGroupListener(activity));
                ((Button) orientationDialog.findViewById(R.id.okDialog))
                        .setOnClickListener(new DialogButtonListener(orientationDialog, 2));
                orientationDialog.show();
                return;
            }
            default:
                WeatherFragment fragment = (WeatherFragment) target;
                fragment.handleNoPermission();
                return;
        }
    }
}
