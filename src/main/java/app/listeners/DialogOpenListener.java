/*
 * Opens one of three dialogs on a click, chosen by mode, with target cast to the matching screen.
 * Mode 0 builds a save-timer dialog on MainActivity, and mode 1 builds a custom hex-color dialog
 * on SettingsActivity. Any other mode treats target as a TimerFragment and may ask before
 * resetting. In the first two, the OK button starts disabled and a text watcher on the field
 * decides when it turns on. The OK listener gets the field and the dialog so it can read the input
 * and dismiss.
 */
package app.listeners;

import android.app.AlertDialog;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.quarotia.TimerFragment;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.SixCharTextWatcher;

public final class DialogOpenListener implements View.OnClickListener {
    /**
     * Selects the dialog: 0 saves a timer, 1 sets the hex color, and anything else confirms a
     * reset. Target must be the type that branch casts to, or the cast fails.
     */
    public final int mode;
    public final Object target;

    public DialogOpenListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_save_timer);
                TextView savedTimerView = (TextView)dialog.findViewById(R.id.savedTimer);
                savedTimerView.setText(String.format(activity.getResources().getString(R.string.savedTimer), activity.savedTimerText));
                EditText editText = (EditText)dialog.findViewById(R.id.saveTimerEditText);
                // Places the cursor after any prefilled text.
                Selection.setSelection(editText.getText(), editText.getText().length());
                Button button = (Button)dialog.findViewById(R.id.okDialog);
                // Starts disabled; only the watcher added next can turn it on.
                button.setEnabled(false);
                editText.addTextChangedListener(new ButtonEnableWatcher(button));
                button.setOnClickListener(new SaveTimerListener(activity, editText, dialog));
                dialog.show();
                break;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) this.target;
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_hex_color);
                EditText editText = (EditText)dialog.findViewById(R.id.customHexColorEditText);
                Selection.setSelection(editText.getText(), editText.getText().length());
                Button button = (Button)dialog.findViewById(R.id.okDialog);
                button.setEnabled(false);
                // SixCharTextWatcher gates OK on what is typed. SettingsOptionListener with mode 1
                // then stores the text as the manual background color.
                editText.addTextChangedListener(new SixCharTextWatcher(button));
                button.setOnClickListener(new SettingsOptionListener(activity, editText, dialog, 1));
                dialog.show();
                break;
            }
            default: {
                TimerFragment fragment = (TimerFragment) this.target;
                // When askForReset is true or unset, the user confirms through an alert whose OK
                // goes to ConfirmDialogListener mode 1. When it is false, the reset runs at once.
                if (fragment.preferences.getBoolean("askForReset", true)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.owner.getContext(), R.style.PreferencesTheme);
                    builder.setTitle(fragment.owner.getResources().getString(android.R.string.dialog_alert_title));
                    builder.setMessage(fragment.owner.getResources().getString(R.string.resetButtonSure));
                    builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(fragment, 1));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                } else {
                    fragment.performReset();
                }
            }
        }
    }
}
