/*
 * Settings click handler with two modes: mode 0 shows the premium offer under the
 * settings-remove-ads source, and any other mode explains a colour display problem and offers to
 * open the accessibility settings.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import appmanager.AppRateManager;
import offers.PremiumOffer;

public final class SettingsActionListener implements View.OnClickListener {

    public final int mode;
    public final SettingsActivity settings;

    public SettingsActionListener(SettingsActivity settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // The instance is fetched and the result discarded before the offer is shown.
                AppRateManager.Companion.getInstance();
                PremiumOffer.Companion.show(this.settings, "settings-remove-ads", -1);
                break;
            }
            default: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.settings, R.style.PreferencesTheme);
                builder.setTitle(this.settings.getResources().getString(R.string.problemColor));
                builder.setMessage(this.settings.getResources().getString(R.string.messageProblemColor));
                // The positive button hands the activity to OpenAccessibilitySettingsListener;
                // cancel has a null listener, so it just closes the alert.
                builder.setPositiveButton(this.settings.getResources().getString(R.string.openSettingsHighContrastText), new OpenAccessibilitySettingsListener(this.settings));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        }
    }
}
