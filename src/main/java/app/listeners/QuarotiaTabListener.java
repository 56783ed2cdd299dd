package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.quarotia.WeatherFragment;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import config.ConfigKeys;
import premium.AppRateManager;

/**
 * Mode 0 shows the quarotia fragment and mode 1 opens the link stored under LINK_KEY in the rate
 * manager's config. Other modes run work on the UI thread of the WeatherFragment's activity.
 */
public final class QuarotiaTabListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public QuarotiaTabListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.showFragment(activity.quarotiaFragment, "quarotia");

                break;
            case 1:
                SettingsActivity settings = (SettingsActivity) target;
                com.zipoapps.premiumhelper.util.i0_2.o(settings, AppRateManager.Companion.getInstance().config.get(ConfigKeys.LINK_KEY));
                break;
            default:
                Fragment fragment = (WeatherFragment) target;
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                fragment.requireActivity().runOnUiThread(new runnables.RefreshWeatherRunnable(fragment, 4));
        }

    }
}
