package app.listeners;

import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import prefs.BoolPrefs;

/**
 * Writes the portrait max-size checkbox under "galleryPortraitMaxSize", which the gallery dialog
 * reads with default true.
 */
public final class GalleryPortraitMaxSizeListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public GalleryPortraitMaxSizeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BoolPrefs.putBoolean(activity.preferences, "galleryPortraitMaxSize", isChecked);
    }
}
