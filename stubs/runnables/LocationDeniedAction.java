/*
 * Stand-in for a callback of the build: the weather page's action when location is
 * refused. The first refusal sets "userRefusedOneTime", a later one "userRefusedMultipleTimes";
 * the page stays in its missing-permission state.
 */
package runnables;

import app.quarotia.WeatherFragment;

public final class LocationDeniedAction implements Runnable {

    public final WeatherFragment fragment;

    public LocationDeniedAction(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String key = fragment.preferences.getBoolean("userRefusedOneTime", false) ? "userRefusedMultipleTimes" : "userRefusedOneTime";
        fragment.preferences.edit().putBoolean(key, true).apply();
    }
}
