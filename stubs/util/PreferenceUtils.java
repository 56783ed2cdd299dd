/*
 * Stand-in for a preferences helper with no served package: putBoolean stores the
 * value and applies at once.
 */
package util;

import android.content.SharedPreferences;

public final class PreferenceUtils {

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
