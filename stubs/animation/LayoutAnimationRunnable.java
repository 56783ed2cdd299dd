/*
 * Stand-in for a runnable of the build: kind 1 fades the weather page's wind row in.
 */
package animation;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class LayoutAnimationRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public final View view;

    public LayoutAnimationRunnable(Object target, int kind, View view) {
        this.target = target;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }
}
