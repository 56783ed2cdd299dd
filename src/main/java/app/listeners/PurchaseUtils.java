package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import premium.AppRateManager;
import premium.PurchaseFlow;
import scopes.LifecycleScopes;

/**
 * Static helpers that start a purchase flow for an activity, or restore existing purchases,
 * through the shared AppRateManager instance.
 */
public final class PurchaseUtils {

    public static void startPurchase(AppCompatActivity activity) {
        AppRateManager manager = AppRateManager.Companion.getInstance();
        // The pending flag is set before the flow is launched in the activity's lifecycle scope.
        manager.billing.pending = true;
        com.android.billingclient.api.n0_2.q(LifecycleScopes.of(activity), null, new PurchaseFlow(555, manager, activity, -1, null, null), 3);
    }

    public static void restoreBilling() {
        AppRateManager.Companion.getInstance().restorePurchases();
    }
}
