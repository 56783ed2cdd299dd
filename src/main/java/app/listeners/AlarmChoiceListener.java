/*
 * Maps the checked ring-type radio button to an index from 0 to 3, saves it under the alarmChoice
 * preference, and refreshes the settings summary with the name at that index in
 * SettingsActivity.alarmRingNames.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class AlarmChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public AlarmChoiceListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsActivity settings = this.settings;
        if (checkedId == R.id.alarmRing) {
            settings.preferences.edit().putInt("alarmChoice", 0).apply();
        } else if (checkedId == R.id.notificationRing) {
            settings.preferences.edit().putInt("alarmChoice", 1).apply();
        } else if (checkedId == R.id.callRing) {
            settings.preferences.edit().putInt("alarmChoice", 2).apply();
        } else if (checkedId == R.id.customRing) {
            settings.preferences.edit().putInt("alarmChoice", 3).apply();
        }

        // The summary reads the index back from preferences, so an unknown checkedId leaves the
        // stored choice unchanged and only redisplays it. With nothing stored, it falls back to
        // index 0.
        settings.alarmChoiceSummary.setText(settings.getResources().getString(SettingsActivity.alarmRingNames[settings.preferences.getInt("alarmChoice", 0)]));
    }
}
