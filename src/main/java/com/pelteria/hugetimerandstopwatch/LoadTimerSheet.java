package com.pelteria.hugetimerandstopwatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DialogActionClickListener;

import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.util.ArrayList;

/**
 * The type Load timer sheet.
 */
public class LoadTimerSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
		implements SavedItemAdapter.ItemClickListener {
	
	/**
	 * The interface Load selection listener.
	 */
	public interface LoadSelectionListener {
		/**
		 * On selected.
		 *
		 * @param id the id
		 */
		void onSelected(String id);
	}
	
	/** The Initial index. */
	public static final int INITIAL_INDEX = 0;
	
	/** The Selection listener. */
	public LoadSelectionListener   selectionListener;
	/** The Saved timers. */
	public ArrayList<SavedTimer>   savedTimers;
	/** The Saved tabatas. */
	public ArrayList<SavedQuarotia>  savedTabatas;
	
	@Override
	public final View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState) {
		
		// savedTimers and savedTabatas are read here, so they must be assigned before the sheet
		// creates its view.
		View v = inflater.inflate(R.layout.bottomsheet_load_timer, container, false);
		
		TextView noTimersTxt = v.findViewById(R.id.noTimers);
		TextView title = v.findViewById(R.id.title_textView);
		RecyclerView loadGridView = v.findViewById(R.id.loadGridView);
		
		// The adapter shows timers whenever savedTimers is non-null and then ignores savedTabatas.
		SavedItemAdapter itemAdapter = new SavedItemAdapter(savedTimers,
			savedTabatas, LoadTimerSheet.this);
		
		if (savedTabatas != null) {
			title.setText(v.getResources().getString(R.string.loadQuarotia));
			
			// An empty list leaves the RecyclerView without an adapter and shows the empty-state
			// text instead.
			if (savedTabatas.size() != 0) {
				loadGridView.setAdapter(itemAdapter);
				noTimersTxt.setVisibility(View.GONE);
			} else {
				noTimersTxt.setVisibility(View.VISIBLE);
			}
		}
		
		// This runs after the quarotia block, so when both lists are set the timer title and empty
		// state win. When both are null, the title keeps its layout text and no adapter is
		// attached.
		if (savedTimers != null) {
			title.setText(v.getResources().getString(R.string.loadTimer));
			
			if (savedTimers.size() != 0) {
				loadGridView.setAdapter(itemAdapter);
				noTimersTxt.setVisibility(View.GONE);
			} else {
				noTimersTxt.setVisibility(View.VISIBLE);
			}
		}

		
		ImageView okDialog = v.findViewById(R.id.okDialog);
		okDialog.setOnClickListener(new DialogActionClickListener(LoadTimerSheet.this, 0));
		
		return v;
	}
	
}
