package app.listeners;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.MainActivity;

/**
 * Notifies the quarotia fragment and dismisses the dialog.
 */
public class MainDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final androidx.appcompat.app.a0_2 dialog;

    public MainDismissListener(MainActivity Inmain, androidx.appcompat.app.a0_2 Indialog) {
        activity = Inmain;
        dialog = Indialog;
    }

    @Override
    public void onClick(View v) {
        // The fragment is told first, then the dialog closes. quarotiaFragment must be set on the
        // activity, or this throws NullPointerException.
        activity.quarotiaFragment.onDialogConfirmed();
        dialog.dismiss();
    }
}
