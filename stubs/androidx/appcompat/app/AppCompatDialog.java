/*
 * Stand-in for AppCompat's AppCompatDialog (served only as an AAR): the framework's Dialog.
 */
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
