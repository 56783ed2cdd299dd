/*
 * Stand-in for play-services' LocationCallback (served only as an AAR).
 */
package r6;

import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
