/*
 * Advances the stored pressure unit on each click and shows the new unit's name in the given
 * label.
 */
package app.quarotia;

import android.view.View;
import android.widget.TextView;

public final class PressureClickListener implements View.OnClickListener {
    public final WeatherDialogAnimationListener owner;
    public final TextView label;

    public PressureClickListener(WeatherDialogAnimationListener owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        WeatherFragment fragment = owner.fragment;
        // Cycle through the five pressure units.
        int unit = (fragment.preferences.getInt("pressure", 0) + 1) % 5;
        fragment.preferences.edit().putInt("pressure", unit).apply();
        // The new index picks a name from pressureUnitNames; for example a stored 4 becomes (4 +
        // 1) % 5 = 0, wrapping to the first.
        String unitName = fragment.requireContext().getString(WeatherFragment.pressureUnitNames[unit]);
        label.setText(unitName);
    }
}
