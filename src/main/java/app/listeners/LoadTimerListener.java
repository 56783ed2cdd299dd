/*
 * Handles two clicks, chosen by mode. Mode 0 opens a dialog listing MainActivity's saved timers in
 * a grid and leaves the closing step to LoadTimerDismissListener. Any other mode takes the
 * TimerFragment's elapsed seconds off the shared App.instance.currentTimer, clamping at zero. It
 * then either recomputes and reports the end time of a running timer or redraws the remaining time
 * of a stopped one.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.quarotia.TimerFragment;
import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SavedItemAdapter;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class LoadTimerListener implements View.OnClickListener   {
    /**
     * 0 opens the saved-timer picker; any other value treats target as a TimerFragment and
     * shortens the current timer.
     */
    public final int mode;
    public final Object target;

    public LoadTimerListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.bottomsheet_load_timer);
                View noTimers = dialog.findViewById(R.id.noTimers);
                RecyclerView gridView = dialog.findViewById(R.id.loadGridView);
                ArrayList<SavedTimer> savedTimers = activity.savedTimers;
                SavedItemAdapter adapter = new SavedItemAdapter(savedTimers, null, null);
                // An empty list leaves the grid without an adapter and shows the noTimers text
                // instead.
                if (savedTimers.size() != 0) {
                    gridView.setAdapter(adapter);
                    noTimers.setVisibility(View.GONE);
                } else {
                    noTimers.setVisibility(View.VISIBLE);
                }

                // OK goes through DismissOrInvokeListener mode 0. The dismiss listener set next
                // runs however the dialog closes, including a tap outside.
                dialog.findViewById(R.id.okDialog).setOnClickListener(new DismissOrInvokeListener(dialog, 0));
                dialog.setOnDismissListener(new LoadTimerDismissListener(activity));
                dialog.show();
                break;
            }
            default: {
                TimerFragment fragment = (TimerFragment) this.target;
                // This is the amount to take off, in seconds. Both branches below cap it at the
                // timer's total, so totTimeSec never goes negative.
                int elapsed = fragment.getElapsedSeconds();
                if (App.instance.currentTimer.isRunning()) {
                    // shorten the running timer, but never below zero
                    if (App.instance.currentTimer.getTotTimeSec() > elapsed) {
                        SavedTimer timer = App.instance.currentTimer;
                        // Example: with 90 s left and elapsed 30, the end moves 30000 ms earlier
                        // and 60 s remain.
                        timer.setEndTimeMillis(timer.getEndTimeMillis() - elapsed * 1000L);
                        timer = App.instance.currentTimer;
                        timer.setTotTimeSec(timer.getTotTimeSec() - elapsed);
                    } else {
                        SavedTimer timer = App.instance.currentTimer;
                        // When elapsed reaches or passes the total, e.g. 20 s left and elapsed 30,
                        // the end moves back only 20000 ms and the total becomes 0.
                        timer.setEndTimeMillis(timer.getEndTimeMillis() - App.instance.currentTimer.getTotTimeSec() * 1000L);
                        App.instance.currentTimer.setTotTimeSec(0);
                    }

                    Calendar calendar = Calendar.getInstance();
                    // A paused timer counts from its stored currentTimeMillis, less the step but never
                    // below zero. A running one keeps the end adjusted above.
                    if (App.instance.currentTimer.isPaused()) {
                        App.instance.setTimerRemaining(Math.max(App.instance.getTimerRemaining() - elapsed * 1000L, 0));
                        calendar.add(Calendar.MILLISECOND, (int) App.instance.currentTimer.getCurrentTimeMillis());
                    } else {
                        calendar.setTimeInMillis(App.instance.currentTimer.getEndTimeMillis());
                    }

                    Date time = calendar.getTime();
                    // Formats the end in the default locale's medium time style.
                    String endTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(time);
                    // Writes the computed end back to the timer; for a paused timer this replaces
                    // the end adjusted above.
                    App.instance.currentTimer.setEndTimeMillis(time.getTime());
                    TimerFragment.TimerCallback callback = fragment.callback;
                    // Without a callback the screen gets no end-time update, though the stored end
                    // still changes.
                    if (callback != null) {
                        ((MainActivity) callback).handleTimerAction("endTime", endTime);
                    }
                } else {
                    // A stopped timer keeps its remaining time in currentTimeMillis, so the same
                    // capped amount comes off both fields.
                    if (App.instance.currentTimer.getTotTimeSec() > elapsed) {
                        SavedTimer timer = App.instance.currentTimer;
                        timer.setTotTimeSec(timer.getTotTimeSec() - elapsed);
                        timer = App.instance.currentTimer;
                        timer.setCurrentTimeMillis(timer.getCurrentTimeMillis() - elapsed * 1000L);
                    } else {
                        SavedTimer timer = App.instance.currentTimer;
                        timer.setCurrentTimeMillis(timer.getCurrentTimeMillis() - App.instance.currentTimer.getTotTimeSec() * 1000L);
                        App.instance.currentTimer.setTotTimeSec(0);
                    }

                    SavedTimer timer = App.instance.currentTimer;
                    timer.setTotTimeSec(timer.getTotTimeSec());
                    // Redraws the fragment with the new total in seconds.
                    fragment.showRemaining(App.instance.currentTimer.getTotTimeSec());
                }
            }
        }
    }
}
