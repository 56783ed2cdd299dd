/*
 * Asks for the notification permission when the settings control is clicked, but only on API 33
 * and later and only while the permission is not granted; otherwise the click does nothing. When
 * the system says a rationale should be shown, an alert explains the request and its OK button
 * passes it on to a PermissionRequestDialogListener. Otherwise the permission is requested
 * directly.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import permissions.PermissionHelper;

public final class NotificationPermissionListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public NotificationPermissionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                if (PermissionHelper.shouldShowRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.PreferencesTheme);
                    // Title and message are set through the builder's parameter object directly,
                    // and the title reuses the platform's alert title string.
                    builder.P.mTitle = activity.getResources().getString(android.R.string.dialog_alert_title);
                    builder.P.mMessage = activity.getResources().getString(R.string.askNotificationPermission);
                    builder.setPositiveButton(activity.getResources().getString(android.R.string.ok), new PermissionRequestDialogListener(activity));
                    builder.show();
                } else {
                    Log.d("TIMER", "I can't ask permission anymore");
                    // Request code 1234 matches the one ConfirmDialogListener uses for the same
                    // permission.
                    PermissionHelper.requestPermissions(
                            activity,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            1234
                    );
                }
            }
        }
    }
}
