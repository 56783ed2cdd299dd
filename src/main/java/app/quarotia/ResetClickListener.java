/*
 * Click handler with two modes. Mode 0 resets a StopwatchFragment, asking first through an alert
 * dialog when the "askForReset" preference is on; any other mode empties the text of a
 * ClearTextEndIconDelegate's EditText and asks the delegate to refresh its icon.
 */
package app.quarotia;

import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.pelteria.hugetimerandstopwatch.R;

public final class ResetClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast in onClick according to mode; a mismatched type throws ClassCastException on the first
     * click.
     */
    public final Object param;

    /**
     * Mode 0 needs a StopwatchFragment. Any other mode needs a textfield ClearTextEndIconDelegate.
     */
    public ResetClickListener(Object target, int mode) {
        this.mode = mode;
        param = target;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
        case 0:
            StopwatchFragment stopwatch = (StopwatchFragment)param;
            // The preference defaults to true, so confirmation is asked unless it was turned off;
            // OK resets through ResetConfirmListener and Cancel only closes the dialog.
            if (stopwatch.preferences.getBoolean("askForReset", true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(stopwatch.requireActivity(), R.style.PreferencesTheme);
                builder.setTitle(stopwatch.requireContext().getString(android.R.string.dialog_alert_title));
                builder.setMessage(stopwatch.requireContext().getString(R.string.resetButtonSure));
                builder.setPositiveButton(android.R.string.ok, new ResetConfirmListener(stopwatch));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            } else {
                stopwatch.reset();
            }

            return;
        default:
            com.google.android.material.textfield.ClearTextEndIconDelegate delegate = (com.google.android.material.textfield.ClearTextEndIconDelegate)param;
            EditText editText = delegate.editText;
            // With no EditText attached, nothing is cleared and refreshIconState() is not called.
            if (editText != null) {
                Editable text = editText.getText();
                // A null Editable is skipped, but the icon state is still refreshed.
                if (text != null) {
                    text.clear();
                }

                delegate.refreshIconState();
            }

        }
    }
}
