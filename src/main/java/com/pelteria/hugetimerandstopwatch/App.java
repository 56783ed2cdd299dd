/*
 * Publishes the Application object through the static instance in onCreate and holds the current
 * timer, stopwatch and quarotia models. Its getters and setters forward to the timer's and
 * stopwatch's own fields, so callers read and write them through App.
 */
package com.pelteria.hugetimerandstopwatch;

import android.app.Application;

import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.pelteria.hugetimerandstopwatch.models.SavedStopwatch;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

/**
 * The application. It holds the one current timer, stopwatch and quarotia that every screen and
 * service works on.
 */
public class App extends Application {

    /**
     * Set in onCreate, which runs before any activity or service of the app is created.
     */
    public static App instance;

    /**
     * These fields start null, so the forwarding methods below need currentTimer or
     * currentStopwatch to be assigned first.
     */
    public SavedTimer currentTimer;
    public SavedStopwatch currentStopwatch;
    public SavedQuarotia currentQuarotia;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Milliseconds left on the running timer. */
    public long getTimerRemaining() {
        return currentTimer.getCurrentTimeMillis();
    }

    public void setTimerRemaining(long remaining) {
        currentTimer.setCurrentTimeMillis(remaining);
    }

    /** Wall-clock time at which the running timer reaches zero. */
    public long getTimerEnd() {
        return currentTimer.getEndTimeMillis();
    }

    public void setTimerEnd(long end) {
        currentTimer.setEndTimeMillis(end);
    }

    /** Milliseconds the stopwatch has run. */
    public long getStopwatchElapsed() {
        return currentStopwatch.getCurrentTimeMillis();
    }

    public void setStopwatchElapsed(long elapsed) {
        currentStopwatch.setCurrentTimeMillis(elapsed);
    }
}
