/*
 * Enables the button only when the text holds something besides whitespace: leading and trailing
 * whitespace is trimmed first, so "   " disables it while " a " enables it.
 */
package com.pelteria.hugetimerandstopwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class TrimmedTextWatcher implements TextWatcher {
    public final Button button;

    public TrimmedTextWatcher(final Button button) {
        this.button = button;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final String trimmedInput = s.toString().trim();
        final boolean isNotEmptyAfterTrim = trimmedInput.length() > 0;
        button.setEnabled(isNotEmptyAfterTrim);
    }
}
