/*
 * Stand-in for the premium helper library's PermissionRequester. The app makes one, for the weather
 * tab's location. f() reports a held permission at once, else asks the system; the answer comes
 * back through FragmentActivity.onRequestPermissionsResult. A denial runs onDenied and then
 * onRationale while the system would still ask again, or onPermanentlyDenied once it would not.
 */
package com.zipoapps.permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import callbacks.CallbackAdapter;
import callbacks.ListenerAdapter;
import permission.OnDeniedCallback;
import permission.OnGrantedCallback;

public class PermissionRequester extends BasePermissionRequester implements FragmentActivity.PermissionResultListener {

    private static final int REQUEST_CODE = 4242;
    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    public final AppCompatActivity activity;
    public OnGrantedCallback onGranted;
    public OnDeniedCallback onDenied;
    public CallbackAdapter onRationale;
    public ListenerAdapter onPermanentlyDenied;

    public PermissionRequester(AppCompatActivity activity) {
        this.activity = activity;
        activity.addPermissionResultListener(this);
    }

    @Override
    public void f() {
        if (activity.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            if (onGranted != null) {
                onGranted.run();
            }
        } else {
            activity.requestPermissions(new String[]{PERMISSION}, REQUEST_CODE);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (onGranted != null) {
                onGranted.run();
            }
            return;
        }
        if (onDenied != null) {
            onDenied.run();
        }
        if (activity.shouldShowRequestPermissionRationale(PERMISSION)) {
            if (onRationale != null) {
                onRationale.handle(this);
            }
        } else if (onPermanentlyDenied != null) {
            onPermanentlyDenied.handle(this);
        }
    }
}
