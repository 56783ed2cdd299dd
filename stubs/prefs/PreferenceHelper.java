/*
 * Stand-in for a preferences helper of a bundled library: putBoolean and apply.
 */
package prefs;

import android.content.SharedPreferences;

public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
