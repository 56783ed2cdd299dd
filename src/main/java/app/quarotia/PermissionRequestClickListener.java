package app.quarotia;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.zipoapps.permissions.PermissionRequester;

import cache.WeatherCache;
import permission.OnDeniedCallback;
import permission.OnGrantedCallback;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final WeatherFragment fragment;

    public PermissionRequestClickListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WeatherFragment weatherFragment = this.fragment;
        WeatherCache cacheStore = weatherFragment.hostActivity;
        runnables.LocationGrantedAction grantedAction = new runnables.LocationGrantedAction(weatherFragment);
        runnables.LocationDeniedAction deniedAction = new runnables.LocationDeniedAction(weatherFragment);
        // Assumes the fragment's cacheStore is the MainActivity. Any other WeatherCache throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) cacheStore;
        PermissionRequester permissionRequester = mainActivity.permissionRequester;
        // Both callbacks are assigned before f() runs. Each click replaces the callbacks set by an
        // earlier click.
        permissionRequester.f = new OnGrantedCallback(grantedAction);
        permissionRequester.g = new OnDeniedCallback(deniedAction);
        permissionRequester.f();
    }
}
