/*
 * Reacts to a checked-state change by mode. Mode 0 saves it as MainActivity's vibrate preference,
 * and mode 1 as SettingsActivity's fullScreenTimer. Other modes forward the change to the internal
 * listener of the Chip target.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.google.android.material.chip.Chip;

import prefs.BoolPrefs;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so activities and a Chip can share one field; each branch casts
     * it to what it needs.
     */
    public final KeyEvent.Callback target;

    public ToggleListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.mode) {
            case 0:
                BoolPrefs.putBoolean(((MainActivity) this.target).preferences, "vibrate", checked);
                break;
            case 1:
                BoolPrefs.putBoolean(((SettingsActivity) this.target).preferences, "fullScreenTimer", checked);
                break;
            default:
                // The internal listener may be unset, and then the change is dropped.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) this.target).onCheckedChangeListenerInternal;
                if (listener != null) {
                    listener.onCheckedChanged(button, checked);
                }
        }
    }
}
