/*
 * Runs nothing when the dialog button it is attached to is clicked, since the body is empty.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Click handler with no action.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
