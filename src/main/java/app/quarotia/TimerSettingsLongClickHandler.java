package app.quarotia;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.MainActivity;

/**
 * A long press opens the timer settings through the activity. Returning true consumes the event.
 */
public final class TimerSettingsLongClickHandler implements View.OnLongClickListener {
    public final TimerFragment fragment;
    public TimerSettingsLongClickHandler(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.callback != null) {
            ((MainActivity) fragment.callback).handleTimerAction("timerSettings", "");
        }
        return true;
    }
}
