package app.listeners;

import android.widget.RadioGroup;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * Stores the chosen font index under "font" and resets that font's fixFont scale to 1.0.
 */
public final class FontSelectionListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public FontSelectionListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup selected, int i) {
        SettingsActivity activity = this.activity;
        // Radio ids map to indexes 0 to 8 in this order, and those indexes read fontNames, so the
        // two orders must match. For example, font_thick writes font 1 and fixFont1 = 1.0.
        if (i == R.id.font_web) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 0);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont0",
                    1.00f);
        } else if (i == R.id.font_thick) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 1);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont1", 1.00f);
        } else if (i == R.id.font_old) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 2);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont2", 1.00f);
        } else if (i == R.id.font_ubuntu) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 3);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont3",
                    1.00f);
        } else if (i == R.id.font_android) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 4);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont4",
                    1.00f);
        } else if (i == R.id.font_B612Mono) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 5);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont5",
                    1.00f);
        } else if (i == R.id.font_CourierPrime) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 6);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont6",
                    1.00f);
        } else if (i == R.id.font_segments) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 7);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont7",
                    1.00f);
        } else if (i == R.id.font_roboto) {
            com.applovin.impl.adview.b0_2.b(activity.preferences, "font", 8);
            floatprefs.FloatPrefs.save(activity.preferences, "fixFont8",
                    1.00f);
        }
        // The summary is read back with a default of 4. An id that matches no branch writes
        // nothing but still refreshes the summary.
        activity.fontSummary.setText(
                SettingsActivity.fontNames[activity.preferences.getInt("font", 4)]);
    }
}
