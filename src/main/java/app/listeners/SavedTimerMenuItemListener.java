/*
 * Acts on the menu choice for one saved timer in the adapter list. Loading makes a copy the
 * current timer and tells the load sheet. Deleting removes the entry, rewrites the stored list and
 * shifts the stored selection index. The fields are typed as Object and cast in each entry point,
 * so the constructor arguments must suit whichever callback is used.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SavedItemAdapter;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;
import com.google.gson.Gson;
import com.yandex.mobile.ads.impl.bc0;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import java.util.ArrayList;

/**
 * Listener for RecyclerView item menu actions to delete
 * or load a saved timer item object.
 */

public  final class SavedTimerMenuItemListener implements PopupMenu.OnMenuItemClickListener, r80.a_2{
    public final Object holder;
    public final int position;
    public final Object timer;

    public SavedTimerMenuItemListener(Object holder, int pos, Object timer) {
        this.holder = holder;
        this.timer = timer;
        this.position = pos;
    }

    @Override
    public void invoke(Object ad) {
        // Passes the same three fields, under different casts, on to kn.J together with the
        // argument.
        kn.J((x8_2.a_2) holder, (bc0) timer, position, (x8_2) ad);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        SavedItemAdapter.SavedItemHolder holder = (SavedItemAdapter.SavedItemHolder) this.holder;
        SavedTimer timer = (SavedTimer) this.timer;
        int itemId = item.getItemId();
        SavedItemAdapter adapter = holder.adapter;
        if (itemId == R.id.loadTimer) {
            // A copy becomes the current timer, so later edits to it leave the list entry as it
            // was. useSavedTimer then records position as the loaded index.
            SavedTimer copy = SavedTimer.SavedTimerCopy(timer);
            App.instance.currentTimer = copy;
            adapter.preferences.edit().putInt("useSavedTimer", position).apply();
            SavedItemAdapter.ItemClickListener listener = adapter.listener;
            if (listener != null) {
                // The adapter's listener is cast to LoadTimerSheet, so a listener of any other
                // type throws ClassCastException here.
                LoadTimerSheet.LoadSelectionListener callback = ((LoadTimerSheet) listener).selectionListener;
                if (callback != null) {
                    callback.onSelected("timer");
                }
            }
            Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.loadTimer), Toast.LENGTH_SHORT).show();
        } else if (itemId == R.id.deleteTimer) {
            ArrayList<SavedTimer> timers = adapter.timers;
            // position must still be a valid index in adapter.timers, or get throws
            // IndexOutOfBoundsException before anything is written.
            timers.remove(timers.get(position));
            String json = new Gson().toJson(adapter.timers);
            adapter.preferences.edit().putString("savedTimers", json).apply();
            // Example with position 2: a stored index of 2 resets to 0, 4 becomes 3, and 1 stays.
            // The index therefore keeps pointing at the same entry, or falls back to the first one
            // when that entry was deleted.
            if (adapter.preferences.getInt("useSavedTimer", 0) == position) {
                adapter.preferences.edit().putInt("useSavedTimer", 0).apply();
            }
            if (adapter.preferences.getInt("useSavedTimer", 0) > position) {
                adapter.preferences.edit().putInt("useSavedTimer", adapter.preferences.getInt("useSavedTimer", 0) - 1).apply();
            }
            Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.timerDeleted), Toast.LENGTH_SHORT)
                    .show();
            adapter.notifyDataSetChanged();
        }
    }
}
