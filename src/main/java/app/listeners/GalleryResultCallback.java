/*
 * Receives the result of the portrait gallery pick for SettingsActivity. It stores the image path
 * under backGalleryPortrait, sets colorBack to 3 and refreshes both the background and portrait
 * summaries.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class GalleryResultCallback implements ActivityResultCallback {
    public final SettingsActivity settings;

    public GalleryResultCallback(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onActivityResult(Object result) {
        // The raw callback interface delivers an Object, so it is cast to ActivityResult here.
        ActivityResult activityResult = (ActivityResult) result;
        // A cancelled pick or a missing galleryPortraitSummary leaves the preferences unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK && settings.galleryPortraitSummary != null) {
            String path = settings.getImagePath(activityResult.getData());
            settings.preferences.edit().putString("backGalleryPortrait", path).apply(); // put file path to SharedPreferences
            settings.preferences.edit().putInt("colorBack", 3).apply();
            settings.backgroundColorSummary.setText(SettingsActivity.backgroundColorNames[settings.preferences.getInt("colorBack", 0)]); // update the background colour summary
            // The file name is the last segment after '/'. For example, "/sdcard/DCIM/pic.jpg"
            // gives "pic.jpg", and a path with no '/' is used whole.
            String[] pathFragments = settings.preferences.getString("backGalleryPortrait", "").split("/");
            settings.galleryPortraitSummary.setText(String.format(settings.getResources().getString(R.string.selectionFromGallery), pathFragments[pathFragments.length - 1])); // put image file name to summary
        }
    }
}
