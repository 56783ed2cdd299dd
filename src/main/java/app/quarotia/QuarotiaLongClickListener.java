/*
 * On a long press, asks the host activity, through the fragment's callback, to open the quarotia
 * settings; nothing happens if no callback is attached.
 */
package app.quarotia;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.MainActivity;

public final class QuarotiaLongClickListener implements View.OnLongClickListener {

	public final QuarotiaFragment owner;

	public QuarotiaLongClickListener(QuarotiaFragment quarotiaFragment) {
		owner = quarotiaFragment;
	}

	@Override
	public final boolean onLongClick(View v) {
		QuarotiaFragment.Callback callback = owner.callback;
		if (callback != null) {
			((MainActivity) callback).handleQuarotiaAction("quarotiaSettings", "");
		}

		// Returning true marks the long press as consumed, so the view doesn't also deliver a
		// normal click.
		return true;
	}
}
