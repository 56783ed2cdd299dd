/*
 * Stand-in for play-services' location settings client (served only as an AAR). The app sends it
 * the settings check and reads no answer.
 */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

public final class SettingsClient extends GoogleApi {

    SettingsClient(Context context) {
    }
}
