/*
 * Stand-in for a preferences helper of a bundled library: save is putFloat and apply.
 */
package floatprefs;

import android.content.SharedPreferences;

public final class FloatPrefs {

    private FloatPrefs() {
    }

    public static void save(SharedPreferences preferences, String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
