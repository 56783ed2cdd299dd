/*
 * Stand-in for the premium helper library's own preferences: an empty store.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public final class AppPreferences {

    private final Map<String, String> values = new HashMap<>();

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
