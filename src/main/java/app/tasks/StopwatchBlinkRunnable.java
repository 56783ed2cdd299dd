/*
 * Flips the stopwatch time view between visible and invisible each time it runs. It reaches the
 * fragment through the BlinkTimerTask it was given, and acts only while that fragment still has a
 * blink timer and App's current stopwatch is paused.
 */
package app.tasks;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.App;

import app.quarotia.StopwatchFragment;
import app.quarotia.BlinkTimerTask;

/**
 * Posted to the UI thread by BlinkTimerTask (code 3) every half second while the stopwatch is
 * paused: the time is shown and hidden in turn, so a paused stopwatch blinks.
 */
public final class StopwatchBlinkRunnable implements Runnable {

    public final Object target;
    public final int code;

    public StopwatchBlinkRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be a BlinkTimerTask; any other object makes this cast throw.
        StopwatchFragment fragment = ((BlinkTimerTask) target).owner;
        // A task already queued when the blink stopped leaves the time as stopBlinking set it.
        if (fragment.blinkTimer != null && App.instance.currentStopwatch.isPaused()) {
            View time = fragment.stopwatchLayout;
            time.setVisibility(time.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
