package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.MainActivity;

/**
 * Notifies the quarotia fragment and dismisses the dialog.
 */
public class ResetQuarotiaListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AppCompatDialog dialog;

    public ResetQuarotiaListener(MainActivity activity, AppCompatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The fragment is told first, then the dialog closes. quarotiaFragment must be set on the
        // activity, or this throws NullPointerException.
        activity.quarotiaFragment.onDialogConfirmed();
        dialog.dismiss();
    }
}
