package com.pelteria.hugetimerandstopwatch;

import android.content.SharedPreferences;

import bg.g_2;


/**
 * Saves the chosen color under "customColorBack". The no-argument callback does nothing.
 */
public final class BackgroundColorListener implements g_2.a_2 {
    public final SettingsActivity host;

    public BackgroundColorListener(SettingsActivity host) {
        this.host = host;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(final int newColor) {
        final SharedPreferences preferences = host.preferences;
        preferences.edit().putInt("customColorBack", newColor).apply();
    }
}
