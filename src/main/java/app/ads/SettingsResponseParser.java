/*
 * Handles a settings response. A successful response with new appSettingsJson replaces the shared
 * store's settings, saves them with a timestamp, and runs the store's update hook and listeners. A
 * successful response with the same JSON only refreshes the timestamp. The success flag is always
 * recorded in the report builder, and the built report is then passed to the listener. The
 * returned future holds null.
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.fw1;
import com.google.android.gms.internal.ads.gk1;
import com.google.android.gms.internal.ads.lw1;
import com.google.android.gms.internal.ads.ok1;
import com.google.android.gms.internal.ads.rv1;
import com.google.android.gms.internal.ads.z10;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import adutil.AdSettingsStore;

public final class SettingsResponseParser implements rv1 {
    public final ok1 listener;
    public final gk1 reportBuilder;

    public SettingsResponseParser(ok1 listener, gk1 reportBuilder) {
        this.listener = listener;
        this.reportBuilder = reportBuilder;
    }

    @Override
    public final lw1 a(Object obj) throws JSONException {
        JSONObject response = (JSONObject) obj;
        // A missing isSuccessful key counts as failure, so the store is left alone.
        boolean isSuccessful = response.optBoolean("isSuccessful", false);
        if (isSuccessful) {
            // getString throws JSONException when the key is missing, which skips the report and
            // listener calls below.
            String settingsJson = response.getString("appSettingsJson");
            AdSettingsStore store = AdServices.instance.settingsProvider.getStore();
            // Waits for the store to finish initializing before the lock is taken and the settings
            // are read.
            store.awaitInit();
            // Holding the lock keeps the compare, replace and listener calls together as one step
            // for every other user of store.lock.
            synchronized (store.lock) {
                long currentTimeMillis = System.currentTimeMillis();
                if (settingsJson != null && !settingsJson.equals(store.appSettings.e)) {
                    store.appSettings = new z10(settingsJson, currentTimeMillis);
                    SharedPreferences.Editor editor = store.editor;
                    // With no editor, the new settings are kept only in memory.
                    if (editor != null) {
                        editor.putString("app_settings_json", settingsJson);
                        store.editor.putLong("app_settings_last_update_ms", currentTimeMillis);
                        store.editor.apply();
                    }
                    store.onSettingsUpdated();
                    // Listeners run while the lock is still held.
                    for (Runnable runnable : (ArrayList<Runnable>) store.listeners) {
                        runnable.run();
                    }
                } else {
                    // Unchanged settings only refresh the timestamp
                    store.appSettings.f = currentTimeMillis;
                }
            }
        }
        reportBuilder.Y(isSuccessful);
        listener.b(reportBuilder.h0());
        return fw1.A(null);
    }
}
