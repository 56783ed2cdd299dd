/*
 * On click, sets the host activity's PermissionRequester callbacks to location granted and denied
 * actions built for this fragment, then calls f() on it. The callbacks are set first, so they are
 * already in place when f() runs.
 */
package app.quarotia;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.zipoapps.permissions.PermissionRequester;

import permission.OnDeniedCallback;
import permission.OnGrantedCallback;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final WeatherFragment fragment;

    public PermissionRequestClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        runnables.LocationGrantedAction grantedAction = new runnables.LocationGrantedAction(fragment);
        runnables.LocationDeniedAction deniedAction = new runnables.LocationDeniedAction(fragment);
        // Assumes the fragment's hostActivity is the MainActivity. Any other WeatherCache throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) fragment.hostActivity;
        PermissionRequester permissionRequester = mainActivity.permissionRequester;
        // Each click replaces any callbacks set earlier on this shared requester.
        permissionRequester.onGranted = new OnGrantedCallback(grantedAction);
        permissionRequester.onDenied = new OnDeniedCallback(deniedAction);
        permissionRequester.f();
    }
}
