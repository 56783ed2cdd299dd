/*
 * Dialog button handler with two modes. Mode 0 sends the user from a WeatherFragment to the system
 * app details screen for this package, calling PurchaseUtils.restoreBilling() first; any other
 * mode calls f() on a BasePermissionRequester and then dismisses the dialog.
 */
package app.quarotia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zipoapps.permissions.BasePermissionRequester;

import app.listeners.PurchaseUtils;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object param;

    public PermissionDialogClickListener(Object target, int mode) {
        this.mode = mode;
        param = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        case 0:
            WeatherFragment fragment = (WeatherFragment)param;
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The URI takes the form package:<name>, which the settings action uses to open this
            // app's page.
            Uri uri = Uri.fromParts("package", fragment.rootView.getContext().getPackageName(), null);
            intent.setData(uri);
            PurchaseUtils.restoreBilling();
            fragment.startActivity(intent);
            return;
        default:
            BasePermissionRequester requester = (BasePermissionRequester)param;
            requester.f();
            dialog.dismiss();
            return;
        }
    }
}
