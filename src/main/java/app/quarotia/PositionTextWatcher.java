/*
 * Logs the position text after each edit and otherwise ignores text changes; it stores nothing.
 */
package app.quarotia;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public final class PositionTextWatcher implements TextWatcher {
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		Log.d("TIMER", "customPositionEditText " + editable.toString());
	}
}
