/*
 * Acts on a dialog button press, with mode choosing what target is. Mode 0 treats it as a
 * MainActivity and requests the notification permission, and any other mode treats it as a
 * TimerFragment and cancels the timer.
 */
package app.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.pelteria.hugetimerandstopwatch.MainActivity;

import permissions.PermissionHelper;
import app.quarotia.TimerFragment;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ConfirmDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // Request code 1234 is the same one NotificationPermissionListener uses, so the
                // result arrives under one code whichever path asked.
                PermissionHelper.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1234
                );
                dialog.dismiss();
                break;

            default:
                TimerFragment fragment = (TimerFragment) target;
                fragment.cancelTimer();
                break;
        }

    }
}
