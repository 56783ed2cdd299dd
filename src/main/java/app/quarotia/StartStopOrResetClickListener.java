/*
 * Routes one click by mode. Mode 0 starts or pauses a stopwatch through toggleRunning; any other
 * mode resets a timer. The stopwatch's start button and its full-screen time use mode 0, and the
 * timer's start button after the end uses mode 1.
 */
package app.quarotia;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class StartStopOrResetClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment param;

    /**
     * Mode 0 needs a StopwatchFragment, which the click toggles. Any other mode needs a
     * TimerFragment, which the click resets. The wrong type throws ClassCastException.
     */
    public StartStopOrResetClickListener(int mode, Fragment fragment) {
        this.mode = mode;
        param = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
        case 0:
            StopwatchFragment stopwatch = (StopwatchFragment)param;
            stopwatch.toggleRunning();
            return;
        default:
            TimerFragment timer = (TimerFragment)param;
            timer.reset();
            return;
        }
    }
}
