/*
 * Touch listener that returns true, so the view's own onTouchEvent never receives any touch.
 */
package app.quarotia;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes every touch event
        return true;
    }
}
