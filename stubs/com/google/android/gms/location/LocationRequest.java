/*
 * Stand-in for play-services' LocationRequest (served only as an AAR): maxUpdates is the most
 * updates to deliver (0 for no limit).
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public final int maxUpdates;

    LocationRequest(int maxUpdates) {
        this.maxUpdates = maxUpdates;
    }

    public static final class Builder {
        private int maxUpdates;

        public Builder setMaxUpdates(int maxUpdates) {
            this.maxUpdates = maxUpdates;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(maxUpdates);
        }
    }
}
