/*
 * Stand-in for AppCompat's MenuPopupHelper (served only as an AAR): shows the framework's popup
 * menu at its anchor and knows whether it is showing.
 */
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class MenuPopupHelper implements PopupMenu.OnDismissListener {

    public final PopupMenu popup;
    public View mAnchorView;
    /** Told after the popup closes. */
    public PopupMenu.OnDismissListener dismissListener;
    boolean showing;

    public MenuPopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        mAnchorView = anchor;
        popup.setOnDismissListener(this);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * All four arguments are ignored here, while AppCompat's helper offsets the popup by x and y
     * when useOffsets is set.
     */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        showing = true;
        popup.show();
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss(menu);
        }
    }
}
