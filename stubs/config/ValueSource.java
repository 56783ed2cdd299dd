/*
 * Stand-in for the premium helper library's value source: reads the helper's own preferences.
 */
package config;

import core.AppPreferences;

public interface ValueSource {

    final class DefaultImpls {
        public static String getString(AppPreferences preferences, String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
