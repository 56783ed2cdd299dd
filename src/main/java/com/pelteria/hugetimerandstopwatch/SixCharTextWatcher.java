/*
 * Enables the button only while the text is exactly six characters long; five or seven characters
 * disable it, and which characters were typed is not checked.
 */
package com.pelteria.hugetimerandstopwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class SixCharTextWatcher implements TextWatcher {
    public final Button button;

    public SixCharTextWatcher(final Button button) {
        this.button = button;
    }

    @Override
    public final void afterTextChanged(final Editable mEdit) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final boolean isSixLetter = s.toString().length() == 6;
        button.setEnabled(isSixLetter);
    }
}
