/*
 * Stand-in for play-services' TaskApiCall (served only as an AAR): its builder takes the remote
 * call and the method key.
 */
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Object remoteCall;
        private int methodKey;

        public Builder run(Object remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public TaskApiCall build() {
            // The built call keeps neither the remote call nor the method key, unlike
            // play-services', which runs that call.
            return new TaskApiCall();
        }
    }
}
