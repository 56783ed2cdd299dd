/*
 * Stand-in for play-services' fused location client (served only as an AAR), handing on to the
 * framework's LocationManager: requestLocationUpdates listens to the GPS provider, each fix
 * delivered as a LocationResult on the given looper, until the request's most updates are in;
 * removeLocationUpdates ends a callback's updates.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public void requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (request.maxUpdates > 0 && ++delivered >= request.maxUpdates) {
                    removeLocationUpdates(callback);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        // Listens to GPS alone with no interval, unlike play-services, which fuses several sources
        // and follows the request's interval and priority.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
