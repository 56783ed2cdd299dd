/*
 * Keeps a button enabled only while the watched text is non-empty, updating it on every text
 * change; the before and after callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class ButtonEnableWatcher implements TextWatcher {
    public final Button button;

    public ButtonEnableWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean enable = false;
        // Deleting the last character makes the length 0, which disables the button again.
        if (s.toString().length() > 0) {
            enable = true;
        }
        button.setEnabled(enable);
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
