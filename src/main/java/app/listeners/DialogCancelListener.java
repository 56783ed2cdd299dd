/*
 * Closes the given dialog when the bound view is clicked, with no other effect and no saved state.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class DialogCancelListener implements View.OnClickListener {

    public final AppCompatDialog dialog;

    public DialogCancelListener(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
