/*
 * Maps a checked font radio button to a font index, stores it along with a reset size factor, and
 * refreshes the font summary. Each branch writes an index from 0 to 8 under font and sets the
 * matching fixFontN float to 1.00f, so picking a font drops any earlier size adjustment for that
 * font only.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class FontSelectionListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public FontSelectionListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: font_ubuntu writes font 3 and fixFont3 1.00f, and the summary then shows
        // fontNames[3]. An id that matches no branch writes nothing.
        if (checkedId == R.id.font_web) {
            activity.preferences.edit().putInt("font", 0).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont0",
                    1.00f);
        } else if (checkedId == R.id.font_thick) {
            activity.preferences.edit().putInt("font", 1).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont1", 1.00f);
        } else if (checkedId == R.id.font_old) {
            activity.preferences.edit().putInt("font", 2).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont2", 1.00f);
        } else if (checkedId == R.id.font_ubuntu) {
            activity.preferences.edit().putInt("font", 3).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont3",
                    1.00f);
        } else if (checkedId == R.id.font_android) {
            activity.preferences.edit().putInt("font", 4).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont4",
                    1.00f);
        } else if (checkedId == R.id.font_B612Mono) {
            activity.preferences.edit().putInt("font", 5).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont5",
                    1.00f);
        } else if (checkedId == R.id.font_CourierPrime) {
            activity.preferences.edit().putInt("font", 6).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont6",
                    1.00f);
        } else if (checkedId == R.id.font_segments) {
            activity.preferences.edit().putInt("font", 7).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont7",
                    1.00f);
        } else if (checkedId == R.id.font_roboto) {
            activity.preferences.edit().putInt("font", 8).apply();
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont8",
                    1.00f);
        }
        // apply updates the in-memory preferences at once, so getInt reads the value just written.
        // With no font stored it falls back to 4, and fontNames must have an entry for every index
        // that can be stored.
        activity.fontSummary.setText(
                SettingsActivity.fontNames[activity.preferences.getInt("font", 4)]);
    }
}
