/*
 * Posted as a Runnable, it starts a 300 ms fade from alpha 0 to 1 on the view it was built with.
 */
package tasks;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Run 200 ms after a lap's row went in (mode 2): the lap's split time fades in once the row of
 * the lap in progress has slid down.
 */
public final class LapAnimationRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final View view;

    public LapAnimationRunnable(Object owner, int mode, View view) {
        this.owner = owner;
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        // No fill-after is set, so once the fade ends the view draws with its own alpha again.
        AlphaAnimation fadeIn = new AlphaAnimation(0F, 1F);
        fadeIn.setDuration(300L);
        view.startAnimation(fadeIn);
    }
}
