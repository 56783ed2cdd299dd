package com.pelteria.hugetimerandstopwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps a '#' in front of the text. The button is enabled only at seven characters, meaning '#'
 * plus six, for example "#FF0000".
 */
public final class HexColorTextWatcher implements TextWatcher {
    public final EditText editText;
    public final Button button;

    public HexColorTextWatcher(final EditText editText, final Button button) {
        this.editText = editText;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(final Editable mEdit) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {

        //prefix the input with '#' when it is missing
        if (text.length() > 0 && text.charAt(0) != '#') {
            // setText runs this watcher again, this time with '#' first, so the prefix is added
            // only once.
            editText.setText('#' + text.toString());
            // setText moves the cursor to the start, so it is put back at the end for further
            // typing.
            editText.setSelection(editText.getText().length());
        }

        // The field's own text: after the setText above, text is the replaced one.
        final String valueField = editText.getText().toString();
        //a complete code is '#' followed by six characters
        final boolean activate = valueField.length() == 7;
        button.setEnabled(activate);

    }
}
