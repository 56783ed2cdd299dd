/*
 * Stand-in for the premium helper library's purchase coroutine on the relaunch offer screen: the
 * billing stand-in sells nothing, so the screen just closes.
 */
package tasks;

import android.app.Activity;

public final class RelaunchTask implements Runnable {

    private final Activity activity;

    public RelaunchTask(Activity activity, Object continuation) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
