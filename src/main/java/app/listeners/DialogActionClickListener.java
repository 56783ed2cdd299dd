package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import app.quarotia.QuarotiaFragment;

// Closes the load-timer sheet (LoadTimerSheet), opens the Quarotia rest time dialog (SettingsActivity),
// toggles the Quarotia start/pause (QuarotiaFragment), or calls StartLikeProActivity.i().
public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // kind 0 closes the LoadTimerSheet, 1 opens the rest time dialog, 2 toggles start/pause,
        // and any other kind calls StartLikeProActivity.i().
        switch (kind) {
            case 0: {
                LoadTimerSheet self = (LoadTimerSheet) target;
                Dialog dialog = self.mDialog;
                if (dialog instanceof BottomSheetDialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    if (bottomSheetDialog.behavior == null) {
                        bottomSheetDialog.ensureContainerAndBehavior();
                    }
                    boolean behaviorFlag = bottomSheetDialog.behavior.hideable;
                }
                // close the sheet
                self.dismissInternal(false, false);
                // stop a running Quarotia / timer when the sheet lists saved ones
                if (self.savedTabatas != null && App.instance.currentQuarotia.isRunning()) {
                    // Each flag is cleared only when its list is present, so a sheet listing only
                    // Tabatas leaves a running timer untouched.
                    App.instance.currentQuarotia.setRunning(false);
                }
                // MainMenuClickListener kind 1 sets savedTimers to null, so that sheet never stops
                // the timer.
                if (self.savedTimers != null && App.instance.currentTimer.isRunning()) {
                    App.instance.currentTimer.setRunning(false);
                }
                return;
            }
            case 1: {
                SettingsActivity self = (SettingsActivity) target;
                // set Quarotia rest time dialog
                self.showTimeDialog("restQuarotia", self.getResources().getString(R.string.quarotiaTimeRest),
                        self.quarotiaRestSummary);
                // The rest time is handled under the restQuarotia key and shown in
                // quarotiaRestSummary.
                return;
            }
            case 2:
                ((QuarotiaFragment) target).toggleStartPause();
                return;
            default:
                StartLikeProActivity self = (StartLikeProActivity) target;
                self.i();
                return;
        }
    }
}
