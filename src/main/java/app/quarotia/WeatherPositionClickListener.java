/*
 * Opens the weather position dialog when clicked. It inflates the dialog layout, preselects
 * automatic or custom from the stored customLocation, wires LocationRadioListener to the radio
 * group, PositionTextWatcher to the text field and GeoLookupClickListener to the OK button, then
 * shows the dialog. The label passed in is handed on so those listeners can update it.
 */
package app.quarotia;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.google.android.material.textfield.TextInputLayout;

public final class WeatherPositionClickListener implements View.OnClickListener {
    public final WeatherDialogAnimationListener owner;
    public final TextView label;

    public WeatherPositionClickListener(WeatherDialogAnimationListener owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View clicked) {
        WeatherFragment fragment = owner.fragment;
        AppCompatDialog dialog = new AppCompatDialog(fragment.rootView.getContext(), R.style.PreferencesTheme);
        // Tapping outside closes the dialog without running the OK handler.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_weather_position);
        RadioGroup group = dialog.findViewById(R.id.radioPositionGroup);
        RadioButton automaticButton = dialog.findViewById(R.id.automaticPosition);
        RadioButton customButton = dialog.findViewById(R.id.customPosition);
        EditText positionText = dialog.findViewById(R.id.customPositionEditText);
        TextInputLayout positionLayout = dialog.findViewById(R.id.customPositionTextInputLayout);
        // An empty customLocation means automatic mode, with the custom input hidden.
        if (fragment.preferences.getString("customLocation", "").isEmpty()) {
            automaticButton.setChecked(true);
            positionLayout.setVisibility(View.GONE);
        } else {
            customButton.setChecked(true);
            positionLayout.setVisibility(View.VISIBLE);
        }

        // Attached only after the initial check, so preselecting a button does not run
        // LocationRadioListener and wipe the stored location.
        group.setOnCheckedChangeListener(new LocationRadioListener(owner, positionLayout, label));
        // The field starts with the saved custom location, which is empty in automatic mode.
        positionText.setText(fragment.preferences.getString("customLocation", ""));
        positionText.addTextChangedListener(new PositionTextWatcher());
        dialog.findViewById(R.id.okDialog).setOnClickListener(new GeoLookupClickListener(owner, positionLayout, positionText, label, automaticButton, dialog));
        dialog.show();
    }
}
