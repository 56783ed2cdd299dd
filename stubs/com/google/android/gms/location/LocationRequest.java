/*
 * Stand-in for play-services' LocationRequest (served only as an AAR): a_2 is its builder, whose
 * field f is the most updates to deliver (0 for no limit).
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public final int maxUpdates;

    LocationRequest(int maxUpdates) {
        this.maxUpdates = maxUpdates;
    }

    public static final class a_2 {
        public int f;

        /** build. */
        public LocationRequest a() {
            return new LocationRequest(f);
        }
    }
}
