/*
 * Stand-in for a letter-named runnable of the build: kind 4 gets the weather page's weather again.
 */
package androidx.activity;

import app.quarotia.WeatherFragment;

public final class o_2 implements Runnable {

    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((WeatherFragment) target).refreshWeather();
    }
}
