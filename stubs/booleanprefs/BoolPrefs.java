/*
 * Stand-in for a preferences helper of a bundled library: save is putBoolean and apply.
 */
package booleanprefs;

import android.content.SharedPreferences;

public final class BoolPrefs {

    private BoolPrefs() {
    }

    public static void save(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
