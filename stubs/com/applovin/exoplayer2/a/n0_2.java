/*
 * Stand-in for a letter-named callback of the build: the weather page's action once location is
 * granted, which shows the search state and gets the weather.
 */
package com.applovin.exoplayer2.a;

import android.view.View;

import app.quarotia.WeatherFragment;

public final class n0_2 implements Runnable {

    public final WeatherFragment fragment;

    public n0_2(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.spinner.setVisibility(View.VISIBLE);
        fragment.searchingText.setVisibility(View.VISIBLE);
        fragment.refreshWeather();
    }
}
