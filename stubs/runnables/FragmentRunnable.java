/*
 * Stand-in for a runnable of the build: posted by the weather page when resumed
 * without a network callback, kind 2 gets the weather as a found network would.
 */
package runnables;

import app.quarotia.WeatherFragment;

public final class FragmentRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public FragmentRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((WeatherFragment) target).refreshWeather();
    }
}
