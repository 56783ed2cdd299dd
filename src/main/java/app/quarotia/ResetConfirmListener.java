/*
 * Resets the given StopwatchFragment when the confirmation dialog's button is pressed, whichever
 * button it was.
 */
package app.quarotia;

import android.content.DialogInterface;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final StopwatchFragment owner;

    public ResetConfirmListener(StopwatchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.reset();
    }
}
