package app.quarotia;

import java.util.TimerTask;

import app.tasks.StopwatchBlinkRunnable;

public final class BlinkTimerTask extends TimerTask {

    public final StopwatchFragment owner;

    public BlinkTimerTask(StopwatchFragment fragment) {
        owner = fragment;
    }

    @Override public final void run() {
        owner.requireActivity().runOnUiThread(new StopwatchBlinkRunnable(this, 3));
    }
}
