/*
 * Enables the button whenever the watched text holds at least one character, spaces included, and
 * disables it when the text is empty. Only onTextChanged does any work.
 */
package com.pelteria.hugetimerandstopwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class NonEmptyTextWatcher implements TextWatcher {
    public final Button button;

    public NonEmptyTextWatcher(final Button button) {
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
        final boolean isNotEmpty = s.toString().length() > 0;
        button.setEnabled(isNotEmpty);
    }
}
