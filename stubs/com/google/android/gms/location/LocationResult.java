/*
 * Stand-in for play-services' LocationResult (served only as an AAR): c holds the locations.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    public final List<Location> c;

    public LocationResult(List<Location> locations) {
        c = locations;
    }
}
