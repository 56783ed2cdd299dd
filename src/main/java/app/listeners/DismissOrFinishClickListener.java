/*
 * Either dismisses a dialog or finishes an activity, depending on kind.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

// Dismisses a dialog or finishes RelaunchPremiumActivity.
public final class DismissOrFinishClickListener implements View.OnClickListener {
    /**
     * A value of 0 requires target to be an AppCompatDialog; any other value requires a
     * RelaunchPremiumActivity. A mismatch throws ClassCastException at click time.
     */
    public final int kind;
    public final Object target;

    public DismissOrFinishClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((AppCompatDialog) target).dismiss(); // close dialog
                return;
            default:
                // finish the activity
                RelaunchPremiumActivity self = (RelaunchPremiumActivity) target;
                self.finish();
                return;
        }
    }
}
