package com.pelteria.hugetimerandstopwatch;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SavedQuarotiaMenuListener;
import app.listeners.SavedTimerMenuListener;

import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Load timer adapter
 */
public final class SavedItemAdapter extends RecyclerView.Adapter {
	
	/** The Preferences. */
	public SharedPreferences preferences;               // Shared preferences
	/** The Tabatas. */
	public final ArrayList<SavedQuarotia> tabatas;        // Quarotia array of SavedQuarotia objects
	/** The Timers. */
	public final ArrayList<SavedTimer>  timers;         // Timer array of SavedTimer objects
	/** The Listener. */
	public final ItemClickListener      listener;       // Listener of SavedTimer items
	
	/**
	 * Instantiates a new Load timer adapter.
	 *
	 * @param savedTimers  the saved timers
	 * @param savedTabatas the saved tabatas
	 * @param listener     the listener
	 */
	public SavedItemAdapter(
		ArrayList<SavedTimer> savedTimers,
		ArrayList<SavedQuarotia> savedTabatas,
		ItemClickListener  listener) {
		
		// The lists are kept by reference, so edits the caller makes to them show up here.
		// RecyclerView only redraws after it is notified of such edits.
		this.timers = savedTimers;
		this.tabatas = savedTabatas;
		this.listener   = listener;
	}
	
	/**
	 * The interface Item click listener.
	 */
	public interface ItemClickListener {
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(
		ViewGroup parent,
		int viewType) {
		View view;
		
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		view = inflater.inflate(R.layout.saved_timer_grid, parent, false);
		
		return new SavedItemAdapter.SavedItemHolder(view);
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The view type ignores position, so every row binds from the same list.
		SavedItemAdapter.SavedItemHolder timerHolder = (SavedItemAdapter.SavedItemHolder) holder;
		
		if(timerHolder.getItemViewType() != 1) {
			preferences = PreferenceManager.getDefaultSharedPreferences(timerHolder.itemView.getContext());
			SavedTimer savedTimer = this.timers.get(position);
			
			TextView   title      = timerHolder.itemView.findViewById(R.id.timerLabel);
			TextView   text       = timerHolder.itemView.findViewById(R.id.timerTime);
			CardView    cardView   = timerHolder.itemView.findViewById(R.id.cardViewLoadTimer);
			
			title.setText(savedTimer.getLabel());
			
			int totTimeSec = savedTimer.getTotTimeSec();
			
			// Example: 3725 s gives 1 h, 2 min and 5 s.
			int hours = totTimeSec / 3600;
			int minutes = totTimeSec / 60 % 60;
			int seconds = totTimeSec % 60;
			
			String time;
			
			// Below 3600 s the hour field is dropped, so 125 s is shown as "2:05", while 3725 s is
			// shown as "1:02:05".
			if (totTimeSec < 3600) {
				// A label containing: "minute:second"
				time = String.format(Locale.getDefault(), "%01d:%02d", minutes, seconds);
			} else {
				// A label containing: "hour:minute:second"
				time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
			}
			
			text.setText(time);
			
			// Each bind of a recycled view replaces the previous listener, so the listener always
			// holds this row's position and item.
			timerHolder.itemView.setOnClickListener(
					new SavedTimerMenuListener(
						timerHolder,
						cardView,
						position,
						savedTimer)
			);
			
		} else {
			preferences = PreferenceManager.getDefaultSharedPreferences(timerHolder.itemView.getContext());
			SavedQuarotia savedQuarotia = this.tabatas.get(position);
			
			TextView   title      = timerHolder.itemView.findViewById(R.id.timerLabel);
			TextView   text       = timerHolder.itemView.findViewById(R.id.timerTime);
			CardView    cardView   = timerHolder.itemView.findViewById(R.id.cardViewLoadTimer);
			
			title.setText(savedQuarotia.getLabel());
			// Hide the time text
			text.setVisibility(View.GONE);
			
			timerHolder.itemView.setOnClickListener(
					new SavedQuarotiaMenuListener(
						timerHolder,
						cardView,
						position,
						savedQuarotia)
			);
		}
	}
	
	@Override
	public final int getItemCount() {
		// This uses the same null test as getItemViewType. The count is timers.size() when timers
		// is set and tabatas.size() otherwise, so the chosen list must be non-null.
		return (getItemViewType(0) != 1) ? timers.size() : tabatas.size();
	}
	
	/**
	 * Every position gets TYPE_TIMER (0) when timers is non-null and 1 otherwise. The type
	 * describes the whole adapter, not a single item.
	 */
	@Override
	public final int getItemViewType(int position) {
		// 0 for saved timers, 1 for saved tabatas
		return (this.timers != null) ? SavedItemHolder.TYPE_TIMER : 1;
	}
	
	/**
	 * Class of Saved Item Holder
	 */
	public final class SavedItemHolder extends RecyclerView.ViewHolder {
		
		/** The constant TYPE_TIMER. */
		public static final int TYPE_TIMER = 0;
		
		/** The adapter that made this holder. */
		public final SavedItemAdapter adapter = SavedItemAdapter.this;
		
		/**
		 * Instantiates a new Saved item holder.
		 *
		 * @param view the view
		 */
		public SavedItemHolder(View view) {
			super(view);
		}
	}
	
}
