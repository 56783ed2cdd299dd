/*
 * Turns the hour, minute and second pickers of the timer dialog into a total number of seconds and
 * stores it on the app's current timer. It also sets the main activity's two timer texts and
 * resets "useSavedTimer". Then it refreshes the timer fragment and dismisses the dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;

import java.util.Locale;

public final class TimerConfirmListener implements View.OnClickListener {

    public final MainActivity activity;
    public final NumberPicker secondsPicker;
    public final NumberPicker minutesPicker;
    public final NumberPicker hoursPicker;
    public final AppCompatDialog dialog;

    public TimerConfirmListener(MainActivity activity, NumberPicker secondsPicker, NumberPicker minutesPicker, NumberPicker hoursPicker, AppCompatDialog dialog) {
        this.activity = activity;
        this.secondsPicker = secondsPicker;
        this.minutesPicker = minutesPicker;
        this.hoursPicker = hoursPicker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = activity;
        NumberPicker seconds = secondsPicker;
        int value = seconds.getValue();
        NumberPicker minutes = minutesPicker;
        int minutesAndSeconds = (minutes.getValue() * 60) + value;
        NumberPicker hours = hoursPicker;
        // For example, 1 h 2 min 5 s gives 3600 + 125 = 3725 seconds.
        int totalSeconds = (hours.getValue() * 3600) + minutesAndSeconds;
        // Under one hour the hour field is left out: 2 min 5 s gives "2:05", while 3725 seconds
        // gives "1:02:05".
        if (totalSeconds < 3600) {
            mainActivity.savedTimerText = String.format(Locale.getDefault(), "%01d:%02d", minutes.getValue(), seconds.getValue());
        } else {
            mainActivity.savedTimerText = String.format(Locale.getDefault(), "%d:%02d:%02d", hours.getValue(), minutes.getValue(), seconds.getValue());
        }
        // savedTimerTextWithHours always has hours, so 2 min 5 s gives "0:02:05".
        mainActivity.savedTimerTextWithHours = String.format(Locale.getDefault(), "%d:%02d:%02d", hours.getValue(), minutes.getValue(), seconds.getValue());
        // The total is stored before refreshTimer runs, so the refresh sees the new value.
        App.instance.currentTimer.setTotTimeSec(totalSeconds);
        // "useSavedTimer" is set to 0 on every confirm, whatever index it held before.
        mainActivity.preferences.edit().putInt("useSavedTimer", 0).apply();
        mainActivity.timerFragment.refreshTimer();
        dialog.dismiss();
    }
}
