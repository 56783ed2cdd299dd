/*
 * Stand-in for a callback of the build: the weather page's action once location is
 * granted, which shows the search state and gets the weather.
 */
package runnables;

import android.view.View;

import app.quarotia.WeatherFragment;

public final class LocationGrantedAction implements Runnable {

    public final WeatherFragment fragment;

    public LocationGrantedAction(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.spinner.setVisibility(View.VISIBLE);
        fragment.searchingText.setVisibility(View.VISIBLE);
        fragment.refreshWeather();
    }
}
