/*
 * Dialog click listener that ignores both the dialog and the button index.
 */
package app.quarotia;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Intentionally empty.
    }
}
