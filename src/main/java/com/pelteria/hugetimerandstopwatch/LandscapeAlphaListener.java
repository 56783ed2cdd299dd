/*
 * Keeps a label showing the landscape gallery opacity in step with a seek bar, and saves the value
 * to galleryLandAlpha once the user lets go. The label is redrawn on each progress change, from
 * drags and from code alike. The preference is written only at touch end, after the value has been
 * raised to at least 1.
 */
package com.pelteria.hugetimerandstopwatch;

import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public final class LandscapeAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity host;
    public final TextView valueTextView;

    public LandscapeAlphaListener(SettingsActivity host, TextView valueTextView) {
        this.host = host;
        this.valueTextView = valueTextView;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        final Resources resources = host.getResources();
        final String opacityString = resources.getString(R.string.setOpacity);
        final String transparency = String.format(Locale.getDefault(), opacityString, progress);
        valueTextView.setText(transparency);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // A drop to 0 becomes 1, so the saved landscape opacity is never 0; setProgress also fires
        // onProgressChanged, which redraws the label with the raised value.
        if (seekBar.getProgress() < 1){
            seekBar.setProgress(1);
        }
        final Resources resources = host.getResources();
        final String opacityString = resources.getString(R.string.setOpacity);
        final String transparency = String.format(Locale.getDefault(), opacityString, seekBar.getProgress());
        valueTextView.setText(transparency);

        // apply writes the value to disk in the background, but reads of host.preferences see it
        // at once.
        host.preferences.edit().putInt("galleryLandAlpha", seekBar.getProgress()).apply();
    }
}
