/*
 * Click handler whose mode picks between closing a dialog and running an action held by the
 * callback object; the callback is stored as a KeyEvent.Callback and only cast when clicked.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import actions.ActionHost;

public final class DismissOrInvokeListener implements View.OnClickListener {

    public final int mode;
    public final KeyEvent.Callback callback;

    public DismissOrInvokeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 needs a dialog and any other value an ActionHost; a callback of the wrong type
        // throws ClassCastException on the click, not when the listener is built.
        switch (this.mode) {
            case 0: {
                ((AppCompatDialog) this.callback).dismiss();
                break;
            }
            default: {
                ((ActionHost) this.callback).action.invoke();
                break;
            }
        }
    }
}
