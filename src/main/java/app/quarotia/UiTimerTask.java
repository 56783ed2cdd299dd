package app.quarotia;

import java.util.TimerTask;

import app.tasks.DispatchRunnable;

public final class UiTimerTask extends TimerTask {

    public final StopwatchFragment owner;

    public UiTimerTask(StopwatchFragment quarotiaFragment) {
        owner = quarotiaFragment;
    }

    @Override public final void run() {
        owner.N().runOnUiThread(new DispatchRunnable(this, 3));
    }
}
