package app.quarotia;

import android.view.View;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import premium.Offer;
import scope.ActivityScopes;
import tasks.RelaunchTask;

/**
 * The kind picks how target is cast: 0 needs a TimerFragment, any other value a
 * RelaunchPremiumActivity. A mismatched pair throws ClassCastException on click.
 */
public final class RefreshOrOfferClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RefreshOrOfferClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                TimerFragment timerFragment = (TimerFragment) target;
                timerFragment.refreshLayout();
                break;
            default:
                RelaunchPremiumActivity activity = (RelaunchPremiumActivity) target;
                Offer offer = activity.k;
                // Nothing happens until an offer has been picked
                if (offer != null) {
                    // The choice is tracked before the relaunch task is started.
                    activity.j.tracker.track(activity.l, offer.id);
                    com.android.billingclient.api.n0_2.q(ActivityScopes.of(activity), null, new RelaunchTask(activity, null), 3);
                }
                break;
        }
    }
}
