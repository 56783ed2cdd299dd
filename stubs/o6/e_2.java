/*
 * Stand-in for play-services' fused location client (served only as an AAR), handing on to the
 * framework's LocationManager: c(..) is requestLocationUpdates from the GPS provider, each fix
 * delivered as a LocationResult on the given looper, until the request's most updates are in.
 */
package o6;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;

import r6.LocationCallback;

public final class e_2 {

    private final LocationManager locationManager;

    public e_2(Context context) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public void c(final LocationRequest request, final LocationCallback callback, Looper looper) {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, new LocationListener() {
            int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (request.maxUpdates > 0 && ++delivered >= request.maxUpdates) {
                    locationManager.removeUpdates(this);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        }, looper);
    }
}
