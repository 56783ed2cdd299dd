/*
 * Stand-in for the coroutine helpers that the build put in this letter-named class: q() is launch,
 * which here runs the block at once; i() wraps a failure.
 */
package com.android.billingclient.api;

public final class n0_2 {

    private n0_2() {
    }

    public static Object q(Object scope, Object context, Object block, int start) {
        if (block instanceof Runnable) {
            ((Runnable) block).run();
        }
        return null;
    }

    public static Object i(Throwable exception) {
        return exception;
    }
}
