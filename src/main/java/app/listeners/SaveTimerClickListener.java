/*
 * Handles OK in the save-timer dialog. It fills in an hours-form copy of the timer text if none is
 * stored yet, appends a labelled copy of the current timer to the list, writes the whole list back
 * to preferences as JSON and selects the new entry. The list passed in is changed in place, so the
 * caller sees the added timer.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.util.ArrayList;

public final class SaveTimerClickListener implements View.OnClickListener {

    public final SettingsActivity settings;
    public final EditText labelInput;
    public final ArrayList timers;
    public final AppCompatDialog dialog;

    public SaveTimerClickListener(SettingsActivity settings, EditText labelInput, ArrayList timers, AppCompatDialog dialog) {
        this.settings = settings;
        this.labelInput = labelInput;
        this.timers = timers;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // timerTextWithHours is filled only while it is still null, so a value that is already set
        // survives later saves.
        if (this.settings.timerTextWithHours == null) {
            // Short "mm:ss" texts get an hours part
            if (this.settings.timerText.length() <= 5) {
                this.settings.timerTextWithHours = "00:" + this.settings.timerText;
            } else {
                this.settings.timerTextWithHours = this.settings.timerText;
            }
        }
        // With no current timer nothing is saved or selected, though the hours text above has
        // still been set and the dialog is still closed below.
        if (App.instance.currentTimer != null) {
            SavedTimer copy = SavedTimer.SavedTimerCopy(App.instance.currentTimer);
            // The label is the field's text with surrounding whitespace trimmed, so "  Lunch " is
            // stored as "Lunch".
            copy.setLabel(this.labelInput.getText().toString().trim());
            this.timers.add(copy);

            String listString = this.settings.gson.toJson(this.timers);

            this.settings.preferences.edit().putString("savedTimers", listString).apply();
            // useSavedTimer points at the new entry, which is the last index. With 4 timers that
            // is 3.
            this.settings.preferences.edit().putInt("useSavedTimer", this.timers.size() - 1).apply();
            // The toast is shown with the application context rather than the activity.
            Toast.makeText(this.settings.getApplicationContext(), this.settings.getResources().getString(R.string.timerSaved), Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
