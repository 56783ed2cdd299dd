/*
 * Stand-in for the premium helper library's PermissionRequester. The app makes one, for the weather
 * tab's location. f() reports a held permission at once, else asks the system; the answer comes
 * back through FragmentActivity.onRequestPermissionsResult. A denial runs g and then h, the
 * rationale, while the system would still ask again, or i once it would not.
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

    public final AppCompatActivity c;
    public OnGrantedCallback f;
    public OnDeniedCallback g;
    public CallbackAdapter h;
    public ListenerAdapter i;

    public PermissionRequester(AppCompatActivity activity) {
        c = activity;
        activity.addPermissionResultListener(this);
    }

    @Override
    public void f() {
        if (c.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            if (f != null) {
                f.run();
            }
        } else {
            c.requestPermissions(new String[]{PERMISSION}, REQUEST_CODE);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (f != null) {
                f.run();
            }
            return;
        }
        if (g != null) {
            g.run();
        }
        if (c.shouldShowRequestPermissionRationale(PERMISSION)) {
            if (h != null) {
                h.handle(this);
            }
        } else if (i != null) {
            i.handle(this);
        }
    }
}
