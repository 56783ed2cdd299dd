package app.quarotia;

import android.view.View;

import app.listeners.PurchaseUtils;

public final class CreditLinkClickListener implements View.OnClickListener {

    /**
     * Only restores billing; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        PurchaseUtils.restoreBilling();
    }
}
