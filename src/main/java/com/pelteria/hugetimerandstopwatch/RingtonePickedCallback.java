/*
 * Receives the ringtone picker's result for the SettingsActivity it was built with. It writes the
 * picked URI into that activity's preferences only when the pick was confirmed.
 */
package com.pelteria.hugetimerandstopwatch;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The ringtone picker's result: stores the picked sound's URI under "alarmChoiceCustom", which
 * TimerService plays when alarmChoice is 3 (custom).
 */
public final class RingtonePickedCallback implements ActivityResultCallback {
    public final SettingsActivity settings;

    public RingtonePickedCallback(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onActivityResult(Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        // A cancelled pick, or "silent" (no URI), keeps the stored sound.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            // The picker puts a null URI here when "silent" is chosen, which the null check below
            // catches.
            final Uri uri = activityResult.getData().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                // apply() saves in the background. The services read this string back with
                // Uri.parse.
                settings.preferences.edit().putString("alarmChoiceCustom", uri.toString()).apply();
            }
        }
    }
}
