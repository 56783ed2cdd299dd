package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.pelteria.hugetimerandstopwatch.MainActivity;

public final class LoadTimerDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity mainActivity;

    public LoadTimerDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity mainActivity = this.mainActivity;
        Log.d("TIMER", "dismiss load");
        // The saved timers are reloaded first, so the view update works from the fresh list.
        mainActivity.timerFragment.reloadSavedTimers();
        mainActivity.timerFragment.updateTimerViews();
    }
}
