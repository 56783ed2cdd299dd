/*
 * Stand-in for play-services' LocationCallback (served only as an AAR).
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
