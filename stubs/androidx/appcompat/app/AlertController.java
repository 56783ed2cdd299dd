/*
 * Stand-in for AppCompat's AlertController (served only as an AAR): the builder's parameters.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence[] mItems;
        public boolean mIsSingleChoice;
        public int mCheckedItem = -1;
        public DialogInterface.OnClickListener mOnClickListener;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        /**
         * Stores only the context, unlike AppCompat's, which also gets a layout inflater and sets
         * the dialog cancelable.
         */
        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
