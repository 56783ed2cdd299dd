/*
 * Passes the loader's context, version string, the enabled flag and the loader's options to
 * ya_2.i, then calls m() on the result. A NullPointerException during this is logged as error
 * 2027, along with how many milliseconds had passed since run began.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ya_2;

public final class AsyncLoadRunnable implements Runnable {
    public final boolean enabled;
    public final SignalLoader loader;

    public AsyncLoadRunnable(SignalLoader loader, boolean enabled) {
        this.loader = loader;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String version = loader.versionInfo.version;
            Context context = loader.context;
            // Uses the application context, and falls back to the given context when
            // getApplicationContext returns null.
            Context applicationContext = context.getApplicationContext();
            ya_2.i(applicationContext != null ? applicationContext : context, version, enabled, loader.options).m();
        } catch (NullPointerException e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            loader.eventLogger.logError(2027, elapsed, e);
        }
    }
}
