/*
 * Dispatches a click by mode: 0 dismisses a dialog, 1 resets a StopwatchFragment, and any other
 * mode adds the fragment's chosen seconds to the shared current timer in App.instance. For a
 * running timer it moves the end time, grows the total and reports the new end time to the hosting
 * MainActivity. For a stopped timer it grows the total and the stored time, then redraws the
 * remaining display.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.quarotia.StopwatchFragment;
import app.quarotia.TimerFragment;

public final class TimerActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public TimerActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AppCompatDialog dialog = (AppCompatDialog) target;
                dialog.dismiss();
                break;

            case 1:
                StopwatchFragment fragment = (StopwatchFragment) target;
                fragment.reset();
                break;
            default:
                TimerFragment timerFragment = (TimerFragment) target;
                int seconds = timerFragment.getAddedSeconds();

                if (App.instance.currentTimer.isRunning()) {
                    SavedTimer timer = App.instance.currentTimer;
                    // Seconds are widened to long before being scaled to milliseconds, so a large
                    // step cannot overflow int; for example, 30 seconds adds 30000 ms to the end
                    // time.
                    timer.setEndTimeMillis(timer.getEndTimeMillis() + ((long) seconds) * 1000);

                    App.instance.currentTimer.setTotTimeSec(App.instance.currentTimer.getTotTimeSec() + seconds);
                    Date date;
                    // Calendar.getInstance() starts at the current time, which the paused branch
                    // builds on.
                    Calendar calendar = Calendar.getInstance();
                    // When paused, the remaining currentTimeMillis grows by the step and the end time
                    // is now plus it. While running, it is the end moved above.
                    if (App.instance.currentTimer.isPaused()) {
                        App.instance.setTimerRemaining(App.instance.getTimerRemaining() + ((long) seconds) * 1000);
                        calendar.add(Calendar.MILLISECOND, (int) (App.instance.currentTimer.getCurrentTimeMillis()));
                    } else {
                        calendar.setTimeInMillis(App.instance.currentTimer.getEndTimeMillis());
                    }
                    date = calendar.getTime();
                    // The end time is formatted as a medium-style time in the default locale
                    // before being sent to the activity.
                    String endTime = DateFormat.getTimeInstance(
                            DateFormat.MEDIUM, Locale.getDefault()
                    ).format(date);
                    // Storing the calendar's time makes a paused timer's end count from now; for a
                    // running, unpaused timer it is the value already set above.
                    App.instance.currentTimer.setEndTimeMillis(date.getTime());

                    // The callback must be a MainActivity, since it is cast to one to deliver the
                    // "endTime" string.
                    if (timerFragment.callback != null) {
                        ((MainActivity) timerFragment.callback).handleTimerAction("endTime", endTime);
                    }
                } else {
                    // When the timer is not running, adding 30 seconds to a stored 60 gives a
                    // total of 90 seconds and 30000 more ms of currentTimeMillis, and the display
                    // then shows the new total.
                    App.instance.currentTimer.setTotTimeSec(App.instance.currentTimer.getTotTimeSec() + seconds);
                    App.instance.currentTimer.setCurrentTimeMillis(
                            App.instance.currentTimer.getCurrentTimeMillis() + ((long) seconds) * 1000
                    );
                    App.instance.currentTimer.setTotTimeSec(App.instance.currentTimer.getTotTimeSec());
                    timerFragment.showRemaining(App.instance.currentTimer.getTotTimeSec());
                }
        }

    }
}
