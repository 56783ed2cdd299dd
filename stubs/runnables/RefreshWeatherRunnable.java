/*
 * Stand-in for a runnable of the build: kind 4 gets the weather page's weather again.
 */
package runnables;

import app.quarotia.WeatherFragment;

public final class RefreshWeatherRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public RefreshWeatherRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((WeatherFragment) target).refreshWeather();
    }
}
