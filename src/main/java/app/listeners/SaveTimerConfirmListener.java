/*
 * Applies the hours, minutes and seconds picked in a dialog to the shared
 * App.instance.currentTimer, first stopping TimerService if that timer is running. It then
 * rewrites SettingsActivity's timer text fields and summary and resets the label. The timer goes
 * into slot 0 of the saved-timer list, the whole list is stored as JSON under savedTimers, and the
 * dialog closes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;
import com.pelteria.hugetimerandstopwatch.TimerService;

import java.util.ArrayList;
import java.util.Locale;

public final class SaveTimerConfirmListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final SettingsActivity settings;
    public final NumberPicker secondsPicker;
    /**
     * Saved-timer list whose index 0 is overwritten with the current timer on each confirm, so it
     * must hold at least one entry.
     */
    public final ArrayList timers;

    public SaveTimerConfirmListener(SettingsActivity settings, NumberPicker secondsPicker, NumberPicker minutesPicker, NumberPicker hoursPicker, ArrayList timers, AppCompatDialog dialog) {
        this.settings = settings;
        this.secondsPicker = secondsPicker;
        this.minutesPicker = minutesPicker;
        this.hoursPicker = hoursPicker;
        this.timers = timers;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity settings = this.settings;
        SavedTimer current = App.instance.currentTimer;
        // The service is stopped and the running flag cleared before the duration changes.
        if (current != null && current.isRunning()) {
            settings.stopService(new Intent(settings, TimerService.class));
            App.instance.currentTimer.setRunning(false);
        }

        App app = App.instance;
        if (app.currentTimer == null) {
            // With no current timer yet, a default one named from R.string.timer is created so the
            // steps below have an object to change.
            app.currentTimer = new SavedTimer(settings.getResources().getString(R.string.timer), 0L, 0L, 30000L, 30, false, false);
        }

        int seconds = this.secondsPicker.getValue();
        int minutesAndSeconds = this.minutesPicker.getValue() * 60 + seconds;
        // Example: 1 h 2 min 5 s gives 3600 + 125 = 3725 seconds.
        int totalSeconds = this.hoursPicker.getValue() * 3600 + minutesAndSeconds;
        // Under one hour the short m:ss form is used, so 0 h 5 min 7 s shows 5:07. Otherwise the
        // form is h:mm:ss, e.g. 1:02:05.
        if (totalSeconds < 3600) {
            settings.timerText = String.format(Locale.getDefault(), "%01d:%02d", this.minutesPicker.getValue(),
                    this.secondsPicker.getValue());
        } else {
            settings.timerText = String.format(Locale.getDefault(), "%d:%02d:%02d", this.hoursPicker.getValue(),
                    this.minutesPicker.getValue(), this.secondsPicker.getValue());
        }

        // timerTextWithHours always carries the hours, even when zero, e.g. 0:05:07.
        settings.timerTextWithHours = String.format(Locale.getDefault(), "%d:%02d:%02d", this.hoursPicker.getValue(),
                this.minutesPicker.getValue(), this.secondsPicker.getValue());
        settings.timerSummary.setText(settings.timerText);
        App.instance.currentTimer.setTotTimeSec(totalSeconds);
        App.instance.currentTimer.setLabel(settings.getResources().getString(R.string.timer));
        settings.preferences.edit().putInt("useSavedTimer", 0).apply();
        SavedTimer timer = App.instance.currentTimer;
        ArrayList timers = this.timers;
        timers.set(0, timer);
        App.instance.currentTimer.setLabel(settings.getResources().getString(R.string.timer));
        String json = settings.gson.toJson(timers);
        settings.preferences.edit().putString("savedTimers", json).apply();
        // The label summary is hidden because the label is now the plain timer
        // name.
        settings.timerLabelSummary.setVisibility(View.GONE);
        this.dialog.dismiss();
    }
}
