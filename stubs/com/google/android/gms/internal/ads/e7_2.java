/*
 * Stand-in for a letter-named play-services remote call (served only as an AAR): the location
 * settings check for the given request.
 */
package com.google.android.gms.internal.ads;

public final class e7_2 {

    public e7_2(Object request, int kind) {
    }
}
