/*
 * Stand-in for play-services' LocationSettingsRequest (served only as an AAR): the requests whose
 * settings are checked.
 */
package com.google.android.gms.location;

import java.util.List;

public final class LocationSettingsRequest {

    public final List<LocationRequest> requests;

    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        // alwaysShow and needBle are dropped here, unlike play-services' request, which keeps
        // both.
        this.requests = requests;
    }
}
