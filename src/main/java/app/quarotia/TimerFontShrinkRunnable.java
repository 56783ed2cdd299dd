/*
 * Runs one of four unrelated jobs, chosen by code. Code 0 runs after TimerFragment.updateDisplay
 * posts it. While the time wraps, it multiplies the stored scale of the chosen font and the shared
 * MainActivity.fontScale by 0.9. Unlike the stopwatch version it does not redraw, so the new scale
 * shows on the next updateDisplay, which posts another check. Code 1 logs a slow intent and
 * completes its pending task, code 2 invokes a callback, and any other code passes the rewarded ad
 * to RewardedAd.a.
 */
package app.quarotia;

import android.util.Log;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import messaging.PrepareLaunch;

/**
 * The code picks how target is cast: 0 for a TimerFragment, 1 for a
 * PrepareLaunch.WakeLockRunnable, 2 for a Callback, anything else for a RewardedAd. A mismatched
 * pair throws ClassCastException when run.
 */
public final class TimerFontShrinkRunnable implements Runnable {

    /**
     * Any object can be stored here; only run casts it, according to code.
     */
    public final Object target;
    public final int code;

    public TimerFontShrinkRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    /**
     * In code 0, View.post delivers this to the UI thread, where the view's line count and the
     * prefs may be read.
     */
    @Override
    public final void run() {
        switch (code) {
            case 0:
                TimerFragment timerFragment = (TimerFragment) target;
                // The time wrapped onto a second line: shrink the stored scale of the current font
                if (timerFragment.timeView.getLineCount() > 1) {
                    // With no saved font, 5 is used. A value outside 0 to 8 changes no stored
                    // scale, yet the size below still shrinks.
                    switch (timerFragment.preferences.getInt("font", 5)) {
                        case 0:
                            // Each wrap multiplies the saved scale by 0.9, starting from 1: first
                            // 0.9, then 0.81.
                            timerFragment.preferences.edit().putFloat("fixFont0", timerFragment.preferences.getFloat("fixFont0", 1f) * 9 / 10).apply();
                            break;
                        case 1:
                            timerFragment.preferences.edit().putFloat("fixFont1", timerFragment.preferences.getFloat("fixFont1", 1f) * 9 / 10).apply();
                            break;
                        case 2:
                            timerFragment.preferences.edit().putFloat("fixFont2", timerFragment.preferences.getFloat("fixFont2", 1f) * 9 / 10).apply();
                            break;
                        case 3:
                            timerFragment.preferences.edit().putFloat("fixFont3", timerFragment.preferences.getFloat("fixFont3", 1f) * 9 / 10).apply();
                            break;
                        case 4:
                            timerFragment.preferences.edit().putFloat("fixFont4", timerFragment.preferences.getFloat("fixFont4", 1f) * 9 / 10).apply();
                            break;
                        case 5:
                            timerFragment.preferences.edit().putFloat("fixFont5", timerFragment.preferences.getFloat("fixFont5", 1f) * 9 / 10).apply();
                            break;
                        case 6:
                            timerFragment.preferences.edit().putFloat("fixFont6", timerFragment.preferences.getFloat("fixFont6", 1f) * 9 / 10).apply();
                            break;
                        case 7:
                            timerFragment.preferences.edit().putFloat("fixFont7", timerFragment.preferences.getFloat("fixFont7", 1f) * 9 / 10).apply();
                            break;
                        case 8:
                            timerFragment.preferences.edit().putFloat("fixFont8", timerFragment.preferences.getFloat("fixFont8", 1f) * 9 / 10).apply();
                            break;
                    }

                    // The live size shrinks by the same tenth, for example 40 becomes 36.
                    MainActivity.fontScale = MainActivity.fontScale * 9 / 10;
                }
                // When the time fits on one line, nothing is stored and no new check is posted
                // until the next redraw.
                break;
            // Code 1 handles a wait on a wake lock that ran too long. It always logs and
            // completes, whether or not the task has already finished.
            case 1:
                PrepareLaunch.WakeLockRunnable rParam = (PrepareLaunch.WakeLockRunnable) target;
                // The tag and the message text are fixed; only the intent's action varies.
                Log.w("FirebaseMessaging", "Service took too long to process intent: "
                        + rParam.intent.getAction() + " Releasing WakeLock.");
                // trySetResult leaves an already finished task untouched; otherwise the task
                // completes with null so waiters stop blocking.
                rParam.completionSource.trySetResult(null);
                break;
            case 2:
                Callback callback = (Callback) target;
                // Called with no arguments; its effect depends entirely on the stored Callback.
                callback.invoke();
                break;
            default:
                RewardedAd rewardedAd = (RewardedAd) target;
                RewardedAd.a(rewardedAd);
                break;

        }
    }

}
