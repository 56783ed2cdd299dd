/*
 * Stand-in for play-services' TaskApiCall (served only as an AAR): a_2 is its builder, a the
 * remote call and d the method key.
 */
package com.google.android.gms.common.api.internal;

public final class p_2 {

    public static final class a_2<A> {
        public Object a;
        public int d;

        /** build. */
        public p_2 a() {
            return new p_2();
        }
    }
}
