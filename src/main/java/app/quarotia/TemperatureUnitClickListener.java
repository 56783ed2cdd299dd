/*
 * Toggles the stored temperature unit between Celsius and Fahrenheit on each click and shows the
 * newly chosen unit in the label.
 */
package app.quarotia;

import android.view.View;
import android.widget.TextView;

import com.pelteria.hugetimerandstopwatch.R;

public final class TemperatureUnitClickListener implements View.OnClickListener {
    public final WeatherDialogAnimationListener owner;
    public final TextView label;

    public TemperatureUnitClickListener(WeatherDialogAnimationListener owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        WeatherFragment fragment = owner.fragment;
        String unitName;
        // Celsius defaults to true, so on a fresh install the first click writes false and
        // switches to Fahrenheit.
        if (fragment.preferences.getBoolean("Celsius", true)) {
            fragment.preferences.edit().putBoolean("Celsius", false).apply();
            unitName = fragment.requireContext().getString(R.string.Fahrenheit);
        } else {
            fragment.preferences.edit().putBoolean("Celsius", true).apply();
            unitName = fragment.requireContext().getString(R.string.Celsius);
        }

        // The label names the unit just saved, not the previous one.
        label.setText(unitName);
    }
}
