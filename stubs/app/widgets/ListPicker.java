/*
 * Stand-in for a bundled library's list preference (plain stand-in): its list dialog.
 */
package app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

public class ListPicker {

    public static class ListDialog extends Dialog {
        public ListView listView;

        public ListDialog(Context context) {
            super(context);
        }
    }

    public ListDialog listDialog;
}
