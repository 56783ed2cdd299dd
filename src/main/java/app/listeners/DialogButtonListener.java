package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Closes the given dialog. The kind picks no other action.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final int kind;

    public DialogButtonListener(AppCompatDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
