package app.listeners;

import android.widget.RadioGroup;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * Records which ring type was checked under alarmChoice and refreshes the summary.
 */
public final class AlarmChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public AlarmChoiceListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingsActivity settings = this.settings;
        // Alarm, notification, call and custom pass 0, 1, 2 and 3; these are indices into
        // alarmRingNames.
        if (checkedId == R.id.alarmRing) {
            com.applovin.impl.adview.b0_2.b(settings.preferences, "alarmChoice", 0);
        } else if (checkedId == R.id.notificationRing) {
            com.applovin.impl.adview.b0_2.b(settings.preferences, "alarmChoice", 1);
        } else if (checkedId == R.id.callRing) {
            com.applovin.impl.adview.b0_2.b(settings.preferences, "alarmChoice", 2);
        } else if (checkedId == R.id.customRing) {
            com.applovin.impl.adview.b0_2.b(settings.preferences, "alarmChoice", 3);
        }

        // An unmatched id writes nothing, and the summary still shows the stored choice, or 0 when
        // unset.
        settings.alarmChoiceSummary.setText(settings.getResources().getString(SettingsActivity.alarmRingNames[settings.preferences.getInt("alarmChoice", 0)]));
    }
}
