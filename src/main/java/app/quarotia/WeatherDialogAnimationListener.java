/*
 * When an animation ends, builds and shows the weather settings dialog. Each row's summary is
 * filled from the fragment's stored preferences, and each row gets a click listener that can
 * change that setting. Every listener receives this object, through which it reaches the fragment
 * and its preferences, plus the summary TextView it must update. The position row leads to the
 * geocoding listeners in this package, which share the chosen place through fragment fields.
 * Animation start and repeat do nothing.
 */
package app.quarotia;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;

import app.listeners.SavedListOpenListener;

public final class WeatherDialogAnimationListener implements Animation.AnimationListener {

	public final WeatherFragment fragment;

	public WeatherDialogAnimationListener(WeatherFragment weatherFragment) {
		fragment = weatherFragment;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		//open new dialog
		final WeatherFragment f = this.fragment;
		final AppCompatDialog dialog = new AppCompatDialog(f.rootView.getContext(), R.style.PreviewTheme);
		// Tapping outside the dialog doesn't close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_set_meteo);

		final LinearLayout setWeatherPositionLayout = dialog.findViewById(R.id.setWeatherPositionLayout);
		final LinearLayout temperatureLayout = dialog.findViewById(R.id.temperatureLayout);
		final LinearLayout windSpeedLayout = dialog.findViewById(R.id.windSpeedLayout);
		final LinearLayout pressureLayout = dialog.findViewById(R.id.pressureLayout);

		final TextView windSpeed = dialog.findViewById(R.id.windSpeed);
		final TextView position = dialog.findViewById(R.id.setWeatherPosition);
		final TextView temperature = dialog.findViewById(R.id.temperature);
		final TextView pressure = dialog.findViewById(R.id.pressure);

		final TextView positionSummary = dialog
				.findViewById(R.id.setWeatherPositionSummary);
		final TextView temperatureSummary = dialog.findViewById(R.id.temperatureSummary);
		final TextView pressureSummary = dialog.findViewById(R.id.pressureSummary);
		final TextView windSpeedSummary = dialog.findViewById(R.id.windSpeedSummary);

		final LinearLayout weatherDesignLayout = dialog.findViewById(R.id.weatherDesignLayout);
		// The design row of the layout is hidden, so this dialog shows only the position and unit
		// rows.
		weatherDesignLayout.setVisibility(View.GONE);

		position.setText(f.requireContext().getText(R.string.set_weather_position));
		// An empty or missing customLocation means automatic positioning; any stored text shows
		// the custom-position label.
		if (f.preferences.getString("customLocation", "").isEmpty()) {
			positionSummary.setText(f.requireContext().getString(R.string.automatic));
		} else {
			positionSummary.setText(f.requireContext().getString(R.string.customPosition));
		}
		setWeatherPositionLayout.setOnClickListener(
				new WeatherPositionClickListener(this, positionSummary));

		temperature.setText(f.requireContext().getText(R.string.temperature));
		// Celsius defaults to true, so Celsius is shown when the key was never saved.
		if (f.preferences.getBoolean("Celsius", true)) {
			temperatureSummary.setText(f.requireContext().getString(R.string.Celsius));
		} else {
			temperatureSummary.setText(f.requireContext().getString(R.string.Fahrenheit));
		}
		temperatureLayout.setOnClickListener(
				new TemperatureUnitClickListener(this, temperatureSummary));

		windSpeed.setText(f.requireContext().getText(R.string.speed));
		// Codes 0, 1 and 2 pick the three speed labels, and a missing key counts as 0; any other
		// value leaves the summary as the layout set it.
		if (f.preferences.getInt("units", 0) == 0) {
			windSpeedSummary.setText(f.requireContext().getString(R.string.kmPerh));
		} else if (f.preferences.getInt("units", 0) == 1) {
			windSpeedSummary.setText(f.requireContext().getString(R.string.mPerh));
		} else if (f.preferences.getInt("units", 0) == 2) {
			windSpeedSummary.setText(f.requireContext().getString(R.string.mpers));
		}
		windSpeedLayout.setOnClickListener(new LapClickListener(1, windSpeedSummary, this));

		pressure.setText(f.requireContext().getText(R.string.pressure_Line));
		// Codes 0 to 4 map to mbar, atm, Pa, mmHg and inHg in that order; a missing key shows
		// mbar, and other values leave the summary unchanged.
		if (f.preferences.getInt("pressure", 0) == 0) {
			pressureSummary.setText(f.requireContext().getString(R.string.pressureUnitMBar));
		} else if (f.preferences.getInt("pressure", 0) == 1) {
			pressureSummary.setText(f.requireContext().getString(R.string.pressureUnitAtm));
		} else if (f.preferences.getInt("pressure", 0) == 2) {
			pressureSummary.setText(f.requireContext().getString(R.string.pressureUnitPa));
		} else if (f.preferences.getInt("pressure", 0) == 3) {
			pressureSummary.setText(f.requireContext().getString(R.string.pressureUnitMmHg));
		} else if (f.preferences.getInt("pressure", 0) == 4) {
			pressureSummary.setText(f.requireContext().getString(R.string.pressureUnitInHg));
		}
		pressureLayout.setOnClickListener(new PressureClickListener(this, pressureSummary));

		final Button okDialogButton = dialog.findViewById(R.id.okDialogWeather);

		okDialogButton.setOnClickListener(new SavedListOpenListener(this, dialog, 1));
		// show comes last, so every row is already filled and wired when the dialog appears.
		dialog.show();
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
