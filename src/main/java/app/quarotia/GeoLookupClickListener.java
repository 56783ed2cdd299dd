/*
 * Runs when the user confirms a typed place name in the position dialog. It sends the text to a
 * forward-geocoding web service and lists the returned labels in a single-choice dialog. Row taps
 * go to GeoResultSelectListener and OK goes to GeoConfirmListener, and these share the chosen
 * coordinates through fields on the weather fragment. If the reply can't be parsed as the expected
 * JSON, it falls back to the platform Geocoder and saves that lookup's first address directly.
 * Whatever the outcome, the dialog passed in is dismissed at the end.
 */
package app.quarotia;

import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoLookupClickListener implements View.OnClickListener {

	public final TextView summaryView;
	public final RadioButton automaticRadio;
	public final WeatherDialogAnimationListener parent;
	public final TextInputLayout positionInputLayout;
	public final EditText positionInput;
	public final AppCompatDialog dialog;

	public GeoLookupClickListener(
			WeatherDialogAnimationListener outer,
			TextInputLayout inputLayout,
			EditText input,
			TextView summaryView,
			RadioButton automaticRadio,
			AppCompatDialog dialog) {
		this.parent = outer;
		this.positionInputLayout = inputLayout;
		this.positionInput = input;
		this.summaryView = summaryView;
		this.automaticRadio = automaticRadio;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		WeatherFragment f = parent.fragment;

		// The lookup only runs while the text field is shown; otherwise the click just closes the
		// dialog.
		if (positionInputLayout.getVisibility() == View.VISIBLE) {
			// The query text is URL-encoded so that spaces and symbols survive, e.g. "New York"
			// becomes "New%20York"; the returned string is parsed at once.
			final String geoJson = f.httpClient.get(
					"http://api.positionstack.com/v1/forward?access_key=YOUR_POSITIONSTACK_ACCESS_KEY&query=" +
							Uri.encode(positionInput.getText().toString()));
			Log.d("TIMER", "custom geoWork");
			JSONObject jObject;
			try {
				jObject = new JSONObject(geoJson);
				// Each entry of the data array becomes one row: its label is the row text, and its
				// index later picks the same entry in GeoResultSelectListener.
				final int dataLength = jObject.getJSONArray("data").length();
				final String[] items = new String[dataLength];
				// If the data array is empty the loop never runs, so the fragment keeps whatever
				// coordinates and label it held before.
				for (int i = 0; i < dataLength; i++) {
					items[i] = jObject.getJSONArray("data").getJSONObject(i).getString("label");
					// the first result is used until the user picks another one
					f.latitude = jObject.getJSONArray("data").getJSONObject(0).getDouble("latitude");
					f.longitude = jObject.getJSONArray("data").getJSONObject(0).getDouble("longitude");
					f.placeLabel = jObject.getJSONArray("data").getJSONObject(0).getString("label");
				}
				AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(),
						R.style.PreferencesTheme);
				b.P.mTitle = f.requireContext().getString(R.string.set_weather_position);
				// The parsed object is passed whole, so that a row tap can read the coordinates at
				// the tapped index.
				GeoResultSelectListener geoListener = new GeoResultSelectListener(parent, jObject);
				b.P.mItems = items;
				b.P.mOnClickListener = geoListener;
				// Row 0 starts checked, matching the first entry preloaded into the fragment
				// fields above.
				b.P.mCheckedItem = 0;
				b.P.mIsSingleChoice = true;

				// GeoConfirmListener saves whatever coordinates are in the fragment when OK is
				// pressed, which is the first result if no row was tapped.
				b.setPositiveButton(android.R.string.ok, new GeoConfirmListener(parent, summaryView, automaticRadio));
				b.create().show();

			} catch (JSONException e) {
				// Any JSON error, such as an unparsable reply or a missing data array or field,
				// falls back to the device Geocoder with the same text.
				Log.d("TIMER", "error SettingsActivity geoWork " + e);

				Geocoder gc;
				// isPresent reports whether the device has a geocoding backend; without one, the
				// else branch resets to automatic positioning.
				if (Geocoder.isPresent()) {
					gc = new Geocoder(f.rootView.getContext());
					try {
						// Up to five matches are requested but only the first is used, and its
						// first address line serves as the saved label.
						List<Address> addressList = gc.getFromLocationName(
								positionInput.getText().toString(), 5);
						// A null or empty list shows the not-found dialog and changes no
						// preferences.
						if (addressList != null && addressList.size() > 0) {
							Address address1 = addressList.get(0);

							f.preferences.edit().putString("customLocation",
									addressList.get(0).getAddressLine(0)).apply();

							f.preferences.edit().putFloat("lastLatitude",
									(float) address1.getLatitude()).apply();
							f.preferences.edit().putFloat("lastLongitude",
									(float) address1.getLongitude()).apply();
							f.preferences.edit().putString("actualWeather", "").apply();

							if (!addressList.get(0).getAddressLine(0).isEmpty()) {
								f.preferences.edit().putString("displayedName",
										addressList.get(0).getAddressLine(0)).apply();
							}
							AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(),
									R.style.PreferencesTheme);
							b.P.mTitle = f.requireContext().getString(R.string.set_weather_position);
							b.P.mMessage = f.preferences.getString("customLocation", "");
							b.setPositiveButton(android.R.string.ok, null);
							b.create().show();
							summaryView.setText(f.requireContext().getString(R.string.customPosition));

						} else {
							Log.d("TIMER", "null geo");
							AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(), R.style.PreferencesTheme);
							b.P.mTitle = f.requireContext().getString(android.R.string.dialog_alert_title);
							b.P.mMessage = f.requireContext().getString(R.string.positionNotFound);
							b.setPositiveButton(android.R.string.ok, null);
							b.create().show();
						}

					} catch (IOException ex) {
						// An I/O error resets to automatic positioning, and the exception text is
						// appended to the error message.
						f.preferences.edit().putString("customLocation", "").apply();
						summaryView.setText(f.requireContext().getString(R.string.automatic));
						automaticRadio.setChecked(true);
						Log.d("TIMER", "problem geo " + ex);

						AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(), R.style.PreferencesTheme);
						b.P.mTitle = f.requireContext().getString(android.R.string.dialog_alert_title);
						b.P.mMessage = f.requireContext().getString(R.string.positionNotFound) + "\n" + ex;

						b.setPositiveButton(android.R.string.ok, null);
						b.create().show();
					}
				} else {
					// With neither lookup available, the custom location is cleared and automatic
					// positioning is selected.
					f.preferences.edit().putString("customLocation", "").apply();
					summaryView.setText(f.requireContext().getString(R.string.automatic));
					automaticRadio.setChecked(true);
					Log.d("TIMER", "api.positionstack.com didn't work, and geocoder is not available");
					AlertDialog.Builder b = new AlertDialog.Builder(f.requireActivity(), R.style.PreferencesTheme);
					b.P.mTitle = f.requireContext().getString(android.R.string.dialog_alert_title);
					b.P.mMessage = f.requireContext().getString(R.string.positionNotFound);
					b.setPositiveButton(android.R.string.ok, null);
					b.create().show();
				}
			}
		}

		// Runs on every path after any result dialog has been shown, so result dialogs stay up
		// while the position dialog closes.
		dialog.dismiss();
	}
}
