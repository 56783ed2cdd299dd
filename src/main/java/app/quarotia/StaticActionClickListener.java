/*
 * Click listener that ignores the clicked view and calls PurchaseUtils.start().
 */
package app.quarotia;

import android.view.View;

import app.listeners.PurchaseUtils;

public final class StaticActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PurchaseUtils.start();
    }
}
