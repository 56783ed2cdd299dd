/*
 * Reads minutes and seconds from two pickers and combines them into seconds. If the total is at
 * least 3, it writes the total to the quarotia phase named by key, updates the displayed time and
 * closes the dialog; shorter totals leave the dialog open and show an alert.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * This confirms a minutes/seconds choice for one quarotia phase, selected by key.
 */
public final class TimeSetConfirmListener implements View.OnClickListener {

    public final SettingsActivity settings;
    public final NumberPicker secondsPicker, minutesPicker;
    /**
     * Expected to be preparationQuarotia, workQuarotia or restQuarotia; any other key still
     * updates the text and closes the dialog but changes no phase.
     */
    public final String key;
    public final TextView valueView;
    public final AppCompatDialog dialog;

    public TimeSetConfirmListener(SettingsActivity settings, NumberPicker secondsPicker, NumberPicker minutesPicker, String key, TextView valueView, AppCompatDialog dialog) {
        this.settings = settings;
        this.secondsPicker = secondsPicker;
        this.minutesPicker = minutesPicker;
        this.key = key;
        this.valueView = valueView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // For 1 minute and 5 seconds this gives 65; for 0 minutes and 2 seconds it gives 2, which
        // fails the check below.
        final int totalTime = (this.minutesPicker.getValue() * 60) + this.secondsPicker.getValue();
        // Each phase has to last at least 3 seconds
        if (totalTime >= 3) {
            switch (this.key) {
                case "preparationQuarotia":
                    // currentQuarotia must be set whenever this dialog is confirmed.
                    App.instance.currentQuarotia.setPrepareSec(totalTime);
                    break;
                case "workQuarotia":
                    App.instance.currentQuarotia.setWorkSec(totalTime);
                    break;
                case "restQuarotia":
                    App.instance.currentQuarotia.setRestSec(totalTime);
                    break;
            }
            // The label is redrawn from totalTime by SettingsActivity's static formatter.
            SettingsActivity.setTimeText(this.valueView, totalTime);
            this.dialog.dismiss();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.settings, R.style.PreferencesTheme);
            builder.setTitle(this.settings.getResources().getString(android.R.string.dialog_alert_title));
            builder.setMessage(this.settings.getResources().getString(R.string.min3secText));
            // The time dialog stays open underneath the alert, so the user can pick another time.
            builder.setPositiveButton(this.settings.getResources().getString(android.R.string.ok), new EmptyDialogClickListener());
            builder.show();
        }
    }
}
