package app.listeners;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SavedItemAdapter;
import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Listener for RecyclerView item menu actions to delete
 * or load a saved Quarotia item object.
 */
public class SavedQuarotiaMenuItemListener implements PopupMenu.OnMenuItemClickListener {

   public final SavedItemAdapter.SavedItemHolder holder;
   public final SavedQuarotia quarotia;
   public final int position;

   public SavedQuarotiaMenuItemListener(SavedItemAdapter.SavedItemHolder holder, SavedQuarotia quarotia, int position) {
      this.holder = holder;
      this.quarotia = quarotia;
      this.position = position;
   }

   /**
    * Only loadQuarotia and deleteQuarotia act, and any other menu item id is ignored.
    */
   @Override
   public final void onMenuItemClick(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.loadQuarotia) {
         // The current quarotia becomes the result of SavedQuarotiaCopy, not the list entry itself.
         SavedQuarotia copy = SavedQuarotia.SavedQuarotiaCopy(quarotia);
         App.instance.currentQuarotia = copy;
         // useSavedQuarotia records the index of the quarotia that was loaded last.
         holder.adapter.preferences.edit().putInt("useSavedQuarotia", position).apply();
         // Logs the saved list entry, not the copy that was just made current.
         Log.d("TIMER", "currentSavedQuarotia " + new Gson().toJson(quarotia));
         SavedItemAdapter.ItemClickListener listener = holder.adapter.listener;
         if (listener != null) {
            // The adapter listener is assumed to be a LoadTimerSheet, and any other implementation
            // throws ClassCastException.
            LoadTimerSheet.LoadSelectionListener callback = ((LoadTimerSheet) listener).selectionListener;
            if (callback != null) {
               callback.onSelected("quarotia");
            }
         }
         android.content.Context context = holder.itemView.getContext();
         Toast.makeText(context, holder.itemView.getResources().getString(R.string.loadQuarotia), Toast.LENGTH_SHORT).show();
      } else {
         if (itemId == R.id.deleteQuarotia) {
            SavedItemAdapter.SavedItemHolder savedItemHolder = holder;
            ArrayList<SavedQuarotia> arrayList = savedItemHolder.adapter.tabatas;
            SavedQuarotia savedQuarotia = arrayList.get(position);
            // The entry at position is removed, then the whole list is written back as Gson JSON
            // under savedQuarotia.
            savedItemHolder.adapter.tabatas.remove(savedQuarotia);
            String json = new Gson().toJson(savedItemHolder.adapter.tabatas);
            savedItemHolder.adapter.preferences.edit().putString("savedQuarotia", json).apply();
            int selected = savedItemHolder.adapter.preferences.getInt("useSavedQuarotia", 0);
            // Deleting the quarotia that useSavedQuarotia points to resets that index to 0.
            if (selected == position) {
               savedItemHolder.adapter.preferences.edit().putInt("useSavedQuarotia", 0).apply();
            }
            if (savedItemHolder.adapter.preferences.getInt("useSavedQuarotia", 0) > position) {
               savedItemHolder.adapter.preferences.edit().putInt("useSavedQuarotia", savedItemHolder.adapter.preferences.getInt("useSavedQuarotia", 0) - 1).apply();
            }
            android.content.Context context2 = savedItemHolder.itemView.getContext();
            android.content.res.Resources resources = savedItemHolder.itemView.getResources();
            Toast.makeText(context2, resources.getString(R.string.quarotiaDeleted), Toast.LENGTH_SHORT).show();
            // Refreshes the whole list, because every entry after position moves down one index.
            savedItemHolder.adapter.notifyDataSetChanged();
         }
      }
   }
}
