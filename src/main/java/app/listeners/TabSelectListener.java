/*
 * Chooses one of three actions by mode. Mode 0 shows MainActivity's stopwatch fragment, and mode 1
 * starts the rate dialog task for SettingsActivity with the AppRateManager singleton. Any other
 * mode refreshes the TimerFragment given as target.
 */
package app.listeners;

import android.view.View;

import app.quarotia.TimerFragment;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import premium.AppRateManager;
import premium.ShowRateDialogTask;

public final class TabSelectListener implements View.OnClickListener {
    public final int mode;
    /**
     * The target type depends on mode; a mismatch fails the cast in onClick.
     */
    public final Object target;

    public TabSelectListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.showFragment(activity.stopwatchFragment, "stopwatch");
                break;
            case 1:
                SettingsActivity settings = (SettingsActivity) target;
                // The manager taken from the companion singleton is handed to ShowRateDialogTask
                // together with the settings activity.
                AppRateManager instance = AppRateManager.Companion.getInstance();
                // launches the rate dialog in a coroutine on the main dispatcher
                com.android.billingclient.api.n0_2.q(com.android.billingclient.api.d0_2.b(kotlinx.coroutines.internal.j_2.a),
                        null, new ShowRateDialogTask(instance, settings, null, null), 3);
                break;
            default:
                TimerFragment fragment = (TimerFragment) target;
                fragment.refreshTimer();
        }
    }
}
