/*
 * Stand-in for AndroidX's PreferenceManager (served only as an AAR): the default shared
 * preferences, the same file that the framework's PreferenceManager opens.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {

    private PreferenceManager() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
