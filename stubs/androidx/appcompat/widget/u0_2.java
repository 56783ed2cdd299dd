/*
 * Stand-in for AppCompat's PopupMenu under its short name: a is the menu, c the popup helper, d
 * the item click listener and e the dismiss listener; d and e are read when the user acts.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.i_2;

public class u0_2 extends PopupMenu {

    public interface a_2 {
        void onDismiss();
    }

    public interface b_2 {
        void onMenuItemClick(MenuItem item);
    }

    public final Menu a;
    public final i_2 c;
    public b_2 d;
    public a_2 e;

    public u0_2(Context context, View anchor, int gravity) {
        super(context, anchor, gravity);
        a = getMenu();
        c = (i_2) mPopup;
        menu.setOnMenuItemClickListener(item -> {
            if (d != null) {
                d.onMenuItemClick(item);
            }
            return true;
        });
        c.dismissListener = popup -> {
            if (e != null) {
                e.onDismiss();
            }
        };
    }
}
