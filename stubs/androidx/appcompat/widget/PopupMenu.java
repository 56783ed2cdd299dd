/*
 * Stand-in for AppCompat's PopupMenu (served only as an AAR): the framework's popup menu, shown
 * through mPopup.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.i_2;

public class PopupMenu {

    public final android.widget.PopupMenu menu;
    public final MenuPopupHelper mPopup;

    public PopupMenu(Context context, View anchor, int gravity) {
        menu = new android.widget.PopupMenu(context, anchor, gravity);
        mPopup = new i_2(menu, anchor);
    }

    public Menu getMenu() {
        return menu.getMenu();
    }
}
