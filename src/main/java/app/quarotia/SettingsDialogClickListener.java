/*
 * Dialog button handler that opens the system app details screen. Mode 0 does it from a
 * WeatherFragment after PurchaseUtils.restoreBilling(), just as PermissionDialogClickListener
 * does; any other mode does it from a Context, then tells AppRateManager that an external activity
 * was started.
 */
package app.quarotia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.listeners.PurchaseUtils;
import rating.AppRateManager;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object param;

    public SettingsDialogClickListener(Object target, int mode) {
        this.mode = mode;
        param = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        case 0:
            WeatherFragment fragment = (WeatherFragment)param;
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", fragment.rootView.getContext().getPackageName(), null);
            intent.setData(uri);
            PurchaseUtils.restoreBilling();
            fragment.startActivity(intent);
            return;
        default:
            Context context = (Context)param;
            // Any Throwable from starting the screen or notifying the manager goes to n0_2.i
            // instead of propagating out of the click; the manager is told only after
            // startActivity returned.
            try {
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                settingsIntent.setData(packageUri);
                context.startActivity(settingsIntent);
                AppRateManager manager = AppRateManager.Companion.getInstance();
                manager.onExternalActivityStarted();
            } catch (Throwable e) {
                com.android.billingclient.api.n0_2.i(e);
            }

            return;
        }
    }
}
