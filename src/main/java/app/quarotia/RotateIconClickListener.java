/*
 * On click, turns the icon 60 degrees around its center over 300 ms at a constant rate and
 * attaches an animation listener built for the fragment. fillAfter is never set, so the icon goes
 * back to its starting angle when the animation ends.
 */
package app.quarotia;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class RotateIconClickListener implements View.OnClickListener {
    public final ImageView iconView;
    public final WeatherFragment fragment;

    public RotateIconClickListener(WeatherFragment fragment, ImageView iconView) {
        this.fragment = fragment;
        this.iconView = iconView;
    }

    @Override
    public final void onClick(View view) {
        // A pivot of 0.5 relative to the view on each axis puts the rotation at the icon's center.
        Animation animation = new RotateAnimation(0.0F, 60.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300L);
        animation.setInterpolator(new LinearInterpolator());
        this.iconView.startAnimation(animation);
        animation.setAnimationListener(new WeatherDialogAnimationListener(fragment));
    }
}
