/*
 * Stand-in for AndroidX's DialogFragment (served only as an AAR): W() is dismiss; c0/show put the
 * fragment's view in its own dialog (i0), which X closes.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

public class l_2 extends Fragment {

    /** The dialog shown by c0. */
    public Dialog i0;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(host);
    }

    /** show: attaches to the manager's activity and shows onCreateView's view in a dialog. */
    public void c0(FragmentManager manager, String tag) {
        host = manager.host;
        onAttach(host);
        onCreate(null);
        i0 = onCreateDialog(null);
        view = onCreateView(LayoutInflater.from(i0.getContext()), null, null);
        if (view != null) {
            i0.setContentView(view);
        }
        i0.setOnDismissListener(dialog -> X(true, true));
        i0.show();
    }

    public void show(FragmentManager manager, String tag) {
        c0(manager, tag);
    }

    /** dismissInternal: closes the dialog and detaches the fragment. */
    public void X(boolean allowStateLoss, boolean fromOnDismiss) {
        Dialog dialog = i0;
        if (dialog == null) {
            return;
        }
        i0 = null;
        if (!fromOnDismiss) {
            dialog.dismiss();
        }
        onDestroyView();
        view = null;
        onDestroy();
        onDetach();
        host = null;
    }

    /** dismiss: takes the fragment out of its host. */
    public void W() {
        if (i0 != null) {
            X(false, false);
        } else if (host != null) {
            host.getSupportFragmentManager().removeFragment(this);
        }
    }
}
