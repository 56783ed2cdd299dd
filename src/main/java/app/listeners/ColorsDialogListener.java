/*
 * Opens a themed color dialog for one color setting. The preference key, default, related custom
 * and manual color keys and preview view are fixed at construction, so one class serves several
 * color settings. A click reads the stored choice to mark a radio button, then hands the keys and
 * preview to a ColorChoiceListener on the radio group, which receives later changes. A help text
 * opens a SettingsActionListener in mode 1, and the OK button dismisses the dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class ColorsDialogListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public final String prefKey;
    public final int defaultValue;
    public final String customColorKey;
    public final String manualColorKey;
    public final TextView previewView;

    public ColorsDialogListener(SettingsActivity activity, String prefKey,
                                int defaultValue, String customColorKey,
                                String manualColorKey, TextView previewView) {
        this.activity = activity;
        this.prefKey = prefKey;
        this.defaultValue = defaultValue;
        this.customColorKey = customColorKey;
        this.manualColorKey = manualColorKey;
        this.previewView = previewView;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_colors);

        RadioGroup radioColorsGroup = dialog.findViewById(R.id.radioColorsGroup);
        RadioButton red = dialog.findViewById(R.id.red);
        RadioButton green = dialog.findViewById(R.id.green);
        RadioButton yellow = dialog.findViewById(R.id.yellow);
        RadioButton blue = dialog.findViewById(R.id.blue);
        RadioButton fuchsia = dialog.findViewById(R.id.fuchsia);
        RadioButton white = dialog.findViewById(R.id.white);
        RadioButton lightBlue = dialog.findViewById(R.id.lightBlue);
        RadioButton customColor = dialog.findViewById(R.id.customColor);
        RadioButton manualColor = dialog.findViewById(R.id.manualColor);

        // Stored values 0 to 8 map to red, green, yellow, blue, fuchsia, white, light blue, custom
        // and manual. An unset key uses defaultValue, and a value outside 0 to 8 leaves nothing
        // marked.
        switch (activity.preferences.getInt(prefKey, defaultValue)) {
            case 0:
                red.setChecked(true);
                break;
            case 1:
                green.setChecked(true);
                break;
            case 2:
                yellow.setChecked(true);
                break;
            case 3:
                blue.setChecked(true);
                break;
            case 4:
                fuchsia.setChecked(true);
                break;
            case 5:
                white.setChecked(true);
                break;
            case 6:
                lightBlue.setChecked(true);
                break;
            case 7:
                customColor.setChecked(true);
                break;
            case 8:
                manualColor.setChecked(true);
                break;
        }

        // The group listener is attached only after the initial mark, so pre-selecting the stored
        // choice does not reach ColorChoiceListener; only the user's later changes do.
        radioColorsGroup.setOnCheckedChangeListener(
                new ColorChoiceListener(activity, prefKey, customColorKey, manualColorKey, previewView)
        );

        TextView problemColor = dialog.findViewById(R.id.problemColor);
        problemColor.setOnClickListener(new SettingsActionListener(activity, 1));

        Button okButton = dialog.findViewById(R.id.okDialog);
        // The OK button only dismisses the dialog and reads nothing from the group, so whatever is
        // kept must come from the change listener.
        okButton.setOnClickListener(new DialogDismissClickListener(dialog, 0));

        dialog.show();
    }
}
