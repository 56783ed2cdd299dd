/*
 * Starts the host activity's pending launch intent when an animation ends, then clears
 * launchPending so a later animation end does not launch it again. Repeat and start events do
 * nothing.
 */
package com.pelteria.hugetimerandstopwatch;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final MainActivity host;

    public AnimationEndListener(MainActivity mainActivity) {
        this.host = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MainActivity mainActivity = this.host;
        if (mainActivity.launchPending) {
            mainActivity.startActivity(mainActivity.launchIntent);
            mainActivity.launchPending = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
