package app.listeners;

import android.view.View;

import androidx.appcompat.app.a0_2;

/**
 * Closes the given dialog on click and changes no stored state.
 */
public class DialogCancelListener implements View.OnClickListener {

    public final a0_2 dialog;

    public DialogCancelListener(a0_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
