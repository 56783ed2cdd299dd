/*
 * Maps each radio in a colour dialog to an index stored under prefKey: the seven fixed colours are
 * 0 to 6 and the custom swatch is 7. Choosing the swatch also opens a ColorPickerDialog seeded
 * from customKey. Choosing the hex option opens a text dialog whose OK button goes to
 * SaveCustomColorListener with prefKey and hexKey. Every call ends by showing the name of the
 * stored index in preview.
 */
package app.listeners;

import android.graphics.Color;
import android.text.Selection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.HexColorTextWatcher;
import com.pelteria.hugetimerandstopwatch.PreferenceColorListener;

import colorpicker.ColorPickerDialog;

// Stores the selected radio as a colour index in SharedPreferences, refreshes the secondary label, and
// launches the follow-up dialog for "custom swatch" or "type hex code".
public final class ColorChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity settings;
    /**
     * Holds the colour index that preview is filled from. customKey keeps the picker's custom
     * colour, and hexKey is handed to the hex dialog's save listener.
     */
    public final String prefKey;
    public final String customKey;
    public final String hexKey;
    public final TextView preview;

    public ColorChoiceListener(SettingsActivity settings, String prefKey, String customKey, String hexKey, TextView preview) {
        this.settings = settings;
        this.prefKey = prefKey;
        this.customKey = customKey;
        this.hexKey = hexKey;
        this.preview = preview;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.red) {
            settings.preferences.edit().putInt(prefKey, 0).apply();
        } else if (checkedId == R.id.green) {
            settings.preferences.edit().putInt(prefKey, 1).apply();
        } else if (checkedId == R.id.yellow) {
            settings.preferences.edit().putInt(prefKey, 2).apply();
        } else if (checkedId == R.id.blue) {
            settings.preferences.edit().putInt(prefKey, 3).apply();
        } else if (checkedId == R.id.fuchsia) {
            settings.preferences.edit().putInt(prefKey, 4).apply();
        } else if (checkedId == R.id.white) {
            settings.preferences.edit().putInt(prefKey, 5).apply();
        } else if (checkedId == R.id.lightBlue) {
            settings.preferences.edit().putInt(prefKey, 6).apply();
        } else if (checkedId == R.id.customColor) {
            settings.preferences.edit().putInt(prefKey, 7).apply();
            // The picker starts from this preference's saved custom colour. Without one, it starts
            // from Color.RED.
            ColorPickerDialog dialog = new ColorPickerDialog(settings, settings.preferences.getInt(customKey, Color.RED),
                        new PreferenceColorListener(settings, customKey));
            dialog.alertDialog.show();
        } else if (checkedId == R.id.manualColor) {
            final AppCompatDialog dialog = new AppCompatDialog(settings, R.style.PreferencesTheme);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_hex_color);
            final EditText hexColorEditText = dialog.findViewById(R.id.customHexColorEditText);
            // The field starts as "#" with the cursor moved to its end, so typed digits land after
            // the hash.
            hexColorEditText.setText("#");
            Selection.setSelection(hexColorEditText.getText(), hexColorEditText.getText().length());
            final Button okButton = dialog.findViewById(R.id.okDialog);
            // OK starts disabled. The HexColorTextWatcher added next receives both the field and
            // this button.
            okButton.setEnabled(false);
            hexColorEditText.addTextChangedListener(new HexColorTextWatcher(hexColorEditText, okButton));
            // click listener for ok button
            okButton.setOnClickListener(new SaveCustomColorListener(settings, prefKey, hexKey, hexColorEditText, dialog));
            dialog.show();
        }
        // An unknown checkedId writes nothing, and the saved index, or 0 when none is saved, picks
        // the name. For example, tapping green stores 1 and shows colorNames[1].
        preview.setText(SettingsActivity.colorNames[settings.preferences.getInt(prefKey, 0)]);
    }
}
