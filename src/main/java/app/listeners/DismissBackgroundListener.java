/*
 * Puts a saved item's card back to the greyBack colour whenever its popup menu is dismissed,
 * whether an item was chosen or the menu was simply closed.
 */
package app.listeners;

import androidx.cardview.widget.CardView;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SavedItemAdapter;

public final class DismissBackgroundListener implements androidx.appcompat.widget.PopupMenu.OnDismissListener {

    public final SavedItemAdapter.SavedItemHolder holder;
    public final CardView cardView;

    public DismissBackgroundListener(SavedItemAdapter.SavedItemHolder holder, CardView cardView) {
        this.holder = holder;
        this.cardView = cardView;
    }

    @Override
    public final void onDismiss() {
        // The colour is looked up through the holder's item view context, not the card's own, on
        // every dismissal.
        cardView.setBackgroundColor(holder.itemView.getContext().getColor(R.color.greyBack));
    }
}
