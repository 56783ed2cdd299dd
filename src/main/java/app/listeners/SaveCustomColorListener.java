/*
 * Saves a custom color typed in a dialog. The key names come from the caller, so one class serves
 * any pair of color preferences.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * On OK, stores the fixed value 8 under colorKey and the typed text under textKey, then closes
 * the dialog.
 */
public final class SaveCustomColorListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final EditText editText;
    /**
     * Preference key that receives the fixed marker value; textKey receives the raw text exactly
     * as typed.
     */
    public final String colorKey;
    public final String textKey;
    public final SettingsActivity settings;


    public SaveCustomColorListener(SettingsActivity settings, String colorKey, String textKey, EditText editText, AppCompatDialog dialog) {
        this.settings = settings;
        this.colorKey = colorKey;
        this.textKey = textKey;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The two writes use separate editors, each applied on its own, so the marker and the text
        // are stored as two independent asynchronous commits.
        this.settings.preferences.edit().putInt(colorKey, 8).apply();
        SharedPreferences.Editor editor = this.settings.preferences.edit();
        String text = this.editText.getText().toString();
        editor.putString(textKey, text).apply();
        this.dialog.dismiss();
    }
}
