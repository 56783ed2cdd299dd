/*
 * Stand-in for play-services' GoogleApi client (served only as an AAR): doRead sends an API call.
 * The only call the app sends is the location settings check, whose answer it never reads, so
 * nothing is done with it.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.TaskApiCall;

public abstract class GoogleApi {

    public final void doRead(TaskApiCall call) {
    }
}
