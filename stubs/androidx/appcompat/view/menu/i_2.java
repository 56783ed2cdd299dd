/*
 * Stand-in for AppCompat's MenuPopupHelper under its short name: b() is isShowing, f the anchor
 * and d(..) showPopup.
 */
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class i_2 extends MenuPopupHelper {

    public View f;

    public i_2(PopupMenu popup, View anchor) {
        super(popup, anchor);
        f = anchor;
    }

    public boolean b() {
        return isShowing();
    }

    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        showPopup(x, y, useOffsets, showTitle);
    }
}
