/*
 * Reacts to the location radio buttons in the weather position dialog by rewriting the stored
 * location state and showing or hiding the custom input.
 */
package app.quarotia;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelteria.hugetimerandstopwatch.R;
import com.google.android.material.textfield.TextInputLayout;

import prefs.FloatPrefs;

public final class LocationRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final WeatherDialogAnimationListener owner;
    public final TextInputLayout layout;
    public final TextView label;

    public LocationRadioListener(WeatherDialogAnimationListener owner, TextInputLayout layout, TextView label) {
        this.owner = owner;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        WeatherFragment fragment = owner.fragment;
        // Automatic mode zeroes the saved coordinates and empties both the custom location and the
        // cached "actualWeather" string, then hides the input and relabels.
        if (checkedId == R.id.automaticPosition) {
            FloatPrefs.putFloat(fragment.preferences, "lastLatitude", 0.0F);
            FloatPrefs.putFloat(fragment.preferences, "lastLongitude", 0.0F);
            fragment.preferences.edit().putString("customLocation", "").apply();
            fragment.preferences.edit().putString("actualWeather", "").apply();
            layout.setVisibility(View.GONE);
            String automatic = fragment.requireContext().getString(R.string.automatic);
            label.setText(automatic);
        } else if (checkedId == R.id.customPosition) {
            // Choosing custom empties customLocation too, so until a new value is saved the dialog
            // reopens in automatic mode; the label is not changed here.
            fragment.preferences.edit().putString("customLocation", "").apply();
            layout.setVisibility(View.VISIBLE);
        }
    }
}
