/*
 * Stand-in for AppCompat's PopupMenu (served only as an AAR): the framework's popup menu, shown
 * through mPopup. The listeners are read when the user acts; as the app's listeners return
 * nothing, the stand-in's callbacks return nothing and every item click counts as handled.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

public class PopupMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public final android.widget.PopupMenu menu;
    public final MenuPopupHelper mPopup;
    OnMenuItemClickListener mMenuItemClickListener;
    OnDismissListener mOnDismissListener;

    public PopupMenu(Context context, View anchor, int gravity) {
        menu = new android.widget.PopupMenu(context, anchor, gravity);
        mPopup = new MenuPopupHelper(menu, anchor);
        menu.setOnMenuItemClickListener(item -> {
            if (mMenuItemClickListener != null) {
                mMenuItemClickListener.onMenuItemClick(item);
            }
            return true;
        });
        mPopup.dismissListener = popup -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        };
    }

    public Menu getMenu() {
        return menu.getMenu();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
}
