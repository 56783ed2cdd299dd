/*
 * Stand-in for a runnable of the build: posted by the weather page's network
 * callback when a network is found, kind 2 gets the weather on the UI thread.
 */
package runnables;

import app.quarotia.WeatherFragment;

public final class FragmentRunnable2 implements Runnable {

    public final Object target;
    public final int kind;

    public FragmentRunnable2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((WeatherFragment) target).refreshWeather();
    }
}
