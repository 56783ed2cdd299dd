/*
 * Saves a color confirmed in the color picker dialog under whatever preference key the listener
 * was built with, so one class serves several color settings; cancelling changes nothing.
 */
package com.pelteria.hugetimerandstopwatch;

import colorpicker.ColorPickerDialog;

public final class PreferenceColorListener implements ColorPickerDialog.OnColorPickedListener {
    public final SettingsActivity host;
    public final String key;

    public PreferenceColorListener(SettingsActivity host, String key) {
        this.host = host;
        this.key = key;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onOk(final int newColor) {
        host.preferences.edit().putInt(key, newColor).apply();
    }
}
