/*
 * Runs one of two settings actions on click, chosen by mode. Mode 0 shows the rate dialog from the
 * app's rate manager. Any other mode resets the "colorBack" preference to 0 and refreshes its
 * summary text.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import premium.AppRateManager;

public final class SettingsResetListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public SettingsResetListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AppRateManager.Companion.getInstance().rateHelper.showRateDialog(supportFragmentManager, -1, null, null);
                break;
            default:
                activity.preferences.edit().putInt("colorBack", 0).apply();
                // The summary reads the stored value back and uses it as an index into
                // backgroundColorNames, so that array needs an entry at 0.
                activity.backgroundColorSummary.setText(SettingsActivity.backgroundColorNames[activity.preferences.getInt("colorBack", 0)]);
                break;
        }
    }
}
