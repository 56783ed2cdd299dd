/*
 * Stand-in for a push-messaging library's service launch (plain stand-in): the wake-lock runnable's
 * intent and the task its waiters block on.
 */
package messaging;

import android.content.Intent;

public class PrepareLaunch {

    public static class WakeLockRunnable {
        public Intent intent;
        public TaskSource completionSource = new TaskSource();
    }

    public static class TaskSource {
        public boolean done;

        public boolean trySetResult(Object result) {
            boolean set = !done;
            done = true;
            return set;
        }
    }
}
