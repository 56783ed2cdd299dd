package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import permissions.PermissionHelper;

public final class PermissionRequestDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public PermissionRequestDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionHelper.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1234);
        dialog.dismiss();
    }
}
