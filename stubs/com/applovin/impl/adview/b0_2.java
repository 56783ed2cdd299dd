/*
 * Stand-in for a letter-named preferences helper of a bundled library: b(..) is putInt and apply.
 */
package com.applovin.impl.adview;

import android.content.SharedPreferences;

public final class b0_2 {

    private b0_2() {
    }

    public static void b(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
