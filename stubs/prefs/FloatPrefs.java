/*
 * Stand-in for a preferences helper of a bundled library: putFloat and apply.
 */
package prefs;

import android.content.SharedPreferences;

public final class FloatPrefs {

    private FloatPrefs() {
    }

    public static void putFloat(SharedPreferences preferences, String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
