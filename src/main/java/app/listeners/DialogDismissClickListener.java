/*
 * Closes the dialog it was built with when clicked.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

// Dismisses the given dialog.
public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Both branches of onClick dismiss the dialog, so every kind value, 0 or not, gives the same
     * result.
     */
    public final int kind;
    public final AppCompatDialog dialog;

    public DialogDismissClickListener(AppCompatDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                dialog.dismiss(); // close dialog
                return;
            }
            default: {
                dialog.dismiss(); // close dialog
                return;
            }
        }
    }
}
