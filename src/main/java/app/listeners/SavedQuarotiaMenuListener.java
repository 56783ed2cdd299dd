package app.listeners;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SavedItemAdapter;
import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;

import menus.PopupMenuInflater;

/**
 * Opens the popup menu for one saved quarotia card, after tinting the card gray.
 */
public final class SavedQuarotiaMenuListener implements View.OnClickListener {

    public final SavedItemAdapter.SavedItemHolder holder;
    public final CardView card;
    public final int position;
    public final SavedQuarotia quarotia;

    public SavedQuarotiaMenuListener(SavedItemAdapter.SavedItemHolder holder, CardView card, int position, SavedQuarotia quarotia) {
        this.holder = holder;
        this.card = card;
        this.position = position;
        this.quarotia = quarotia;
    }

    @Override
    public void onClick(View v) {
        int popupItemColor = holder.itemView.getContext().getColor(R.color.gray);
        card.setBackgroundColor(popupItemColor);

        ContextThemeWrapper wrapper = new ContextThemeWrapper(holder.itemView.getContext(), R.style.PreferencesTheme);
        boolean shown = false;
        PopupMenu popup = new PopupMenu(wrapper, v, 0);
        new PopupMenuInflater(wrapper).inflate(R.menu.menu_load_quarotia, popup.getMenu());

        // Menu item 1 is hidden only for the entry at position 0, so the item order in
        // menu_load_quarotia matters.
        if (position == 0) {
            popup.getMenu().getItem(1).setVisible(false);
        } else {
            popup.getMenu().getItem(1).setVisible(true);
        }

        // Show the popup; it can only be shown when an anchor view is set
        MenuPopupHelper helper = popup.mPopup;
        if (!helper.isShowing()) {
            if (helper.mAnchorView != null) {
                helper.showPopup(0, 0, false, false);
                shown = true;
            }
        } else {
            shown = true;
        }
        // If nothing was shown, this throws before any menu listener is attached.
        if (!shown) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }

        // Menu actions use the quarotia and position that were captured when this listener was
        // built.
        popup.setOnMenuItemClickListener(new SavedQuarotiaMenuItemListener(holder, quarotia, position));
        popup.setOnDismissListener(new DismissBackgroundListener(holder, card));
    }
}
