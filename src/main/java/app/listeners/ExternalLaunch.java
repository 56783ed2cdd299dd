package app.listeners;

/**
 * Runs just before the app opens a system screen, as PurchaseUtils.restoreBilling does before the
 * other system screens.
 */
public final class ExternalLaunch {

    public static void prepare() {
        PurchaseUtils.restoreBilling();
    }
}
