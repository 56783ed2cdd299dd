/*
 * Mode 0 switches MainActivity to its timer fragment under the tag timer; any other mode dismisses
 * the ClosableDialogFragment given as target.
 */
package app.listeners;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.MainActivity;

import dialogs.ClosableDialogFragment;

public final class SwitchTabListener implements View.OnClickListener {
    /**
     * Must match target's type: 0 expects a MainActivity and everything else a
     * ClosableDialogFragment, or the cast throws.
     */
    public final int mode;
    public final Object target;

    public SwitchTabListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                activity.showFragment(activity.timerFragment, "timer");
                break;
            default:
                androidx.fragment.app.DialogFragment dialog = (ClosableDialogFragment) this.target;
                dialog.dismiss();
        }
    }
}
