package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

// If a gallery image is saved, sets the background choice to 3 and shows the image file names in both summaries.
public final class GalleryNamesResetClickListener implements View.OnClickListener {
    public final SettingsActivity settings;
    public final String[] portraitNames;
    public final String[] landNames;
    public final AppCompatDialog dialog;

    public GalleryNamesResetClickListener(SettingsActivity settings, String[] portraitNames, String[] landNames, AppCompatDialog dialog) {
        this.settings = settings;
        this.portraitNames = portraitNames;
        this.landNames = landNames;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Acts only if the portrait or landscape gallery path is non-empty; otherwise the dialog
        // simply closes.
        if (!settings.preferences.getString("backGalleryPortrait", "").equals("")
                || !settings.preferences.getString("backGalleryLand", "").equals("")) {
            settings.preferences.edit().putInt("colorBack", 3).apply();
            settings.backgroundColorSummary.setText(SettingsActivity.backgroundColorNames[settings.preferences.getInt("colorBack", 0)]); // update the background colour summary
            // Both summaries use the last element of the passed arrays, so each array must be
            // non-empty or this throws ArrayIndexOutOfBoundsException.
            settings.galleryPortraitSummary.setText(String.format(settings.getResources().getString(R.string.selectionFromGallery),
                    portraitNames[portraitNames.length - 1])); // put image file name to summary
            settings.galleryLandSummary.setText(String.format(settings.getResources().getString(R.string.selectionFromGallery),
                    landNames[landNames.length - 1])); // put image file name to summary
        }
        // The dialog is dismissed in every case, whether or not the summaries changed.
        dialog.dismiss(); // close dialog
    }
}
