/*
 * Stand-in for the coroutine helper that the build put in this letter-named class: b() is
 * CoroutineScope(context), here the context itself.
 */
package com.android.billingclient.api;

public final class d0_2 {

    private d0_2() {
    }

    public static Object b(Object context) {
        return context;
    }
}
