package app.quarotia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Type 0 expects a WeatherFragment target. Any other type expects the text-field delegate.
 */
public final class HintHidingTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                WeatherFragment weatherFragment = (WeatherFragment) this.target;
                // The view handles the touch normally first. The hint becomes invisible on down
                // and visible again on up or cancel.
                view.onTouchEvent(motionEvent);
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        weatherFragment.improvingText.setVisibility(View.VISIBLE);
                    }
                } else {
                    weatherFragment.improvingText.setVisibility(View.INVISIBLE);
                }
                return true;
            default:
                com.google.android.material.textfield.DropdownMenuEndIconDelegate delegate = (com.google.android.material.textfield.DropdownMenuEndIconDelegate) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Touches more than 300 ms after the last one reset the flag
                    long elapsed = System.currentTimeMillis() - delegate.dropdownPopupActivatedAt;
                    // A negative elapsed time, from the clock moving back, also resets the flag.
                    if ((elapsed >= 0 && elapsed <= 300) == false) {
                        delegate.dropdownPopupDirty = false;
                    }
                    delegate.showHideDropdown();
                    // The flag is set and the time stored after showHideDropdown(), so an up event within 300 ms
                    // sees them.
                    delegate.dropdownPopupDirty = true;
                    delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
                    // Returns false, so the event is never consumed here.
                    return false;
                }
                return false;
        }
    }

    public HintHidingTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
