package app.listeners;

import androidx.cardview.widget.CardView;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SavedItemAdapter;

/**
 * On dismissal the card background goes back to greyBack, with the colour resolved through the
 * holder's item view context.
 */
public final class DismissBackgroundListener implements androidx.appcompat.widget.u0_2.a_2 {

    public final SavedItemAdapter.SavedItemHolder holder;
    public final CardView cardView;

    public DismissBackgroundListener(SavedItemAdapter.SavedItemHolder holder, CardView cardView) {
        this.holder = holder;
        this.cardView = cardView;
    }

    @Override
    public final void onDismiss() {
        cardView.setBackgroundColor(holder.itemView.getContext().getColor(R.color.greyBack));
    }
}
