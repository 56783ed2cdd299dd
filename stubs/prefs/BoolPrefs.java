/*
 * Stand-in for a preferences helper of a bundled library: putBoolean and apply, which
 * the callers name putBoolean, put, save or saveBoolean.
 */
package prefs;

import android.content.SharedPreferences;

public final class BoolPrefs {

    private BoolPrefs() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(SharedPreferences preferences, String key, boolean value) {
        putBoolean(preferences, key, value);
    }

    public static void save(SharedPreferences preferences, String key, boolean value) {
        putBoolean(preferences, key, value);
    }

    public static void saveBoolean(SharedPreferences preferences, String key, boolean value) {
        putBoolean(preferences, key, value);
    }
}
