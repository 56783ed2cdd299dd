/*
 * Handles two settings clicks selected by mode, casting data and target differently in each
 * branch. Mode 0 opens an increment picker dialog: data is the label array and target the summary
 * TextView, and both go to IncrementPickerListener for OK. Any other mode is the OK of the
 * hex-color dialog: data is the EditText and target the dialog. It saves the manual background
 * color, updates the summary and closes.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class SettingsOptionListener implements View.OnClickListener
{
    public final int mode;
    public final Object data;
    public final KeyEvent.Callback target;
    public final SettingsActivity settings;
    
    public SettingsOptionListener(final SettingsActivity settings, final Object data, final KeyEvent.Callback target, final int mode) {
        this.mode = mode;
        this.settings = settings;
        this.data = data;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final String[] array = (String[])this.data;
                final TextView textView = (TextView)this.target;
                final AppCompatDialog dialog = new AppCompatDialog(this.settings, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_increment);
                final NumberPicker numberPicker = dialog.findViewById(R.id.IncrementPicker);
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberPicker.setMinValue(0);
                // A range of 0 to 15 means the label array must hold at least 16 entries; the
                // stored increment defaults to 8.
                numberPicker.setMaxValue(15);
                numberPicker.setWrapSelectorWheel(false);
                final SettingsActivity settings = this.settings;
                numberPicker.setValue(settings.preferences.getInt("increment", 8));
                numberPicker.setDisplayedValues(array);
                dialog.findViewById(R.id.okDialog).setOnClickListener(new IncrementPickerListener(settings, numberPicker, textView, array, dialog));
                dialog.show();
                break;
            }
            default: {
                final EditText editText = (EditText)this.data;
                final AppCompatDialog dialog = (AppCompatDialog)this.target;
                // colorBack becomes 2 and the typed text is saved as manualColorBack. Rereading
                // colorBack then makes the summary show backgroundColorNames at index 2.
                this.settings.preferences.edit().putInt("colorBack", 2).apply();
                this.settings.preferences.edit().putString("manualColorBack", editText.getText().toString()).apply();
                this.settings.backgroundColorSummary.setText(SettingsActivity.backgroundColorNames[this.settings.preferences.getInt("colorBack", 0)]);
                dialog.dismiss();
                break;
            }
        }
    }
}
