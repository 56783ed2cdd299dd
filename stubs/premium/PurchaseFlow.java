/*
 * Stand-in for the premium helper library's purchase coroutine: the billing stand-in sells
 * nothing, so the flow ends at once without a purchase.
 */
package premium;

import android.app.Activity;

public final class PurchaseFlow implements Runnable {

    private final AppRateManager manager;

    public PurchaseFlow(int requestCode, AppRateManager manager, Activity activity, int theme, Object offer, Object continuation) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.billing.pending = false;
    }
}
