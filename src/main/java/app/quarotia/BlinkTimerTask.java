package app.quarotia;

import java.util.TimerTask;

import app.tasks.DispatchRunnable;

public final class BlinkTimerTask extends TimerTask {

    public final StopwatchFragment owner;

    public BlinkTimerTask(StopwatchFragment fragment) {
        owner = fragment;
    }

    @Override public final void run() {
        owner.requireActivity().runOnUiThread(new DispatchRunnable(this, 3));
    }
}
