/*
 * Stores a color confirmed in the color picker dialog under the customColorBack preference of the
 * host activity; cancelling leaves the preference unchanged.
 */
package com.pelteria.hugetimerandstopwatch;

import colorpicker.ColorPickerDialog;


public final class BackgroundColorListener implements ColorPickerDialog.OnColorPickedListener {
    public final SettingsActivity host;

    public BackgroundColorListener(SettingsActivity host) {
        this.host = host;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onOk(final int newColor) {
        host.preferences.edit().putInt("customColorBack", newColor).apply();
    }
}
