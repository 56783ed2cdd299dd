/*
 * Handles the OK button of the list of geocoded places. It reads the latitude, longitude and label
 * that the lookup and row-selection listeners left on the weather fragment. It then either saves
 * them as the custom weather position or falls back to automatic positioning. All state is shared
 * through the fragment, reached via the parent animation listener, so this must run after those
 * fields are filled. Either way it shows a confirmation or error dialog and updates the position
 * summary in the settings dialog.
 */
package app.quarotia;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelteria.hugetimerandstopwatch.R;

public final class GeoConfirmListener implements DialogInterface.OnClickListener {
    public final WeatherDialogAnimationListener parent;
    public final TextView summaryView;
    public final RadioButton automaticRadio;

    public GeoConfirmListener(WeatherDialogAnimationListener outer, TextView summaryView, RadioButton automaticRadio) {
        this.parent = outer;
        this.summaryView = summaryView;
        this.automaticRadio = automaticRadio;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WeatherFragment f = parent.fragment;
        // A latitude of exactly 0.0 is taken to mean that no place was chosen, so a place lying on
        // the equator also takes the else branch.
        if (f.latitude != 0.0) {
            Log.d("TIMER", "latitudeGeo1 != 0.0");
            f.preferences.edit().putString("customLocation", f.placeLabel).apply();
            // Coordinates are narrowed to float for storage, which keeps about seven significant
            // digits: 48.858370 survives, but finer digits are rounded.
            f.preferences.edit().putFloat("lastLatitude",
                    (float) f.latitude).apply();
            f.preferences.edit().putFloat("lastLongitude",
                    (float) f.longitude).apply();
            // Resets actualWeather to empty, so any text kept for the old position is dropped.
            f.preferences.edit().putString("actualWeather", "").apply();
            // displayedName is only overwritten with a non-empty label, so an empty label keeps
            // the previous name.
            if (!f.placeLabel.isEmpty()) {
                f.preferences.edit().putString("displayedName", f.placeLabel).apply();
            }
            AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(),
                    R.style.PreferencesTheme);
            b.P.mTitle = f.requireContext().getString(R.string.set_weather_position);
            // The message reads back the value just written, so the user sees the label that was
            // saved.
            b.P.mMessage = f.preferences.getString("customLocation", "");
            b.setPositiveButton(android.R.string.ok, null);
            b.create().show();
            summaryView.setText(f.requireContext().getString(R.string.customPosition));

        } else {
            // Clearing customLocation is what switches back to automatic; the summary and radio
            // button are then updated to match.
            f.preferences.edit().putString("customLocation", "").apply();
            summaryView.setText(f.requireContext().getString(R.string.automatic));
            automaticRadio.setChecked(true);
            Log.d("TIMER", "latitudeGeo1 == 0");
            AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(),
                    R.style.PreferencesTheme);
            b.P.mTitle = f.requireContext().getString(android.R.string.dialog_alert_title);
            b.P.mMessage = f.requireContext().getString(R.string.positionNotFound);
            b.setPositiveButton(android.R.string.ok, null);
            b.create().show();
        }
    }
}
