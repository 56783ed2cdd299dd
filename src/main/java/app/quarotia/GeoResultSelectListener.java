/*
 * Records the row the user taps in the geocoding results list. It copies that entry's latitude,
 * longitude and label onto the weather fragment, where GeoConfirmListener reads them when OK is
 * pressed.
 */
package app.quarotia;

import android.content.DialogInterface;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoResultSelectListener implements DialogInterface.OnClickListener {
    public final WeatherDialogAnimationListener parent;
    public final JSONObject data;

    public GeoResultSelectListener(WeatherDialogAnimationListener outer, JSONObject data) {
        this.parent = outer;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WeatherFragment f = parent.fragment;
        try {
            // which is the tapped row index, and it lines up with the data array because the rows
            // were built from it in order. On a missing field, values assigned before the failure
            // stay changed.
            f.latitude = data.getJSONArray("data").getJSONObject(which).getDouble("latitude");
            f.longitude = data.getJSONArray("data").getJSONObject(which).getDouble("longitude");
            f.placeLabel = data.getJSONArray("data").getJSONObject(which).getString("label");

        } catch (JSONException e) {
            Log.d("TIMER", "error SettingsActivity CustomLocation " + e);
        }
    }
}
