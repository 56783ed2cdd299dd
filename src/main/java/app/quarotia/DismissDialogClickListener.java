/*
 * Dialog button handler whose mode picks the behavior: mode 0 leaves the dialog untouched on
 * click, and any other mode dismisses it.
 */
package app.quarotia;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogClickListener(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        case 0:
            return;
        default:
            dialog.dismiss();
            return;
        }
    }
}
