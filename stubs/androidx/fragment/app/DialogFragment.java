/*
 * Stand-in for AndroidX's DialogFragment (served only as an AAR): show puts the fragment's view
 * in its own dialog (mDialog), which dismissInternal closes.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends Fragment {

    /** The dialog shown by show. */
    public Dialog mDialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(host);
    }

    /** Attaches to the manager's activity and shows onCreateView's view in a dialog. */
    public void show(FragmentManager manager, String tag) {
        // This runs at once, ignores tag and never calls onStart or onResume, while AndroidX adds
        // the fragment under tag through a transaction that is committed later.
        host = manager.host;
        onAttach(host);
        onCreate(null);
        mDialog = onCreateDialog(null);
        view = onCreateView(LayoutInflater.from(mDialog.getContext()), null, null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        mDialog.setOnDismissListener(dialog -> dismissInternal(true, true));
        mDialog.show();
    }

    /** Closes the dialog and detaches the fragment. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        Dialog dialog = mDialog;
        if (dialog == null) {
            return;
        }
        mDialog = null;
        if (!fromOnDismiss) {
            dialog.dismiss();
        }
        onDestroyView();
        view = null;
        onDestroy();
        onDetach();
        host = null;
    }

    /** Takes the fragment out of its host. */
    public void dismiss() {
        if (mDialog != null) {
            dismissInternal(false, false);
        } else if (host != null) {
            host.getSupportFragmentManager().removeFragment(this);
        }
    }
}
