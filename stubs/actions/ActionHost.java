/*
 * Stand-in for a bundled library's dialog that runs an action from its button (plain stand-in).
 */
package actions;

import android.app.Dialog;
import android.content.Context;

import app.quarotia.Callback;

public class ActionHost extends Dialog {
    public Callback action;

    public ActionHost(Context context) {
        super(context);
    }
}
