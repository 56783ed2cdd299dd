package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.AnimationEndListener;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import premium.PremiumCore;
import rating.RateDialog;

import java.util.ArrayList;

// Opens the settings activity (MainActivity), the saved-Quarotia chooser (SettingsActivity), dismisses a
// dialog; in the rate dialog, reports a negative answer and closes the dialog.
public final class MainMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MainMenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // kind 0 opens settings from MainActivity, 1 lists saved Tabatas, 2 dismisses an
        // AppCompatDialog, and any other kind is the rate dialog's negative answer.
        switch (kind) {
            case 0: {
                MainActivity self = (MainActivity) target;
                // Build intent for settings
                self.launchIntent = new Intent(self.getApplicationContext(), SettingsActivity.class);
                // Rotate the preference button by 60 degrees around its centre in 300 ms.
                Animation rotateSetting = new RotateAnimation(0f, 60f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateSetting.setDuration(300);
                rotateSetting.setInterpolator(new LinearInterpolator());
                // launchIntent and launchPending are both set before the animation starts.
                self.launchPending = true;
                // launch settings after preference button animation
                self.prefsButton.startAnimation(rotateSetting);
                // Attach an event handler.
                rotateSetting.setAnimationListener(new AnimationEndListener(self));
                return;
            }
            case 1: {
                SettingsActivity self = (SettingsActivity) target;
                // create list copy of the saved Tabatas
                ArrayList tabList = new ArrayList<>(self.savedTabatas);

                // bottom sheet listing the saved Tabatas
                LoadTimerSheet loadTimerSheet = new LoadTimerSheet();
                // The copy keeps the sheet's list apart from later changes to savedTabatas.
                loadTimerSheet.savedTabatas = tabList;
                // With savedTimers null, closing the sheet can only stop a running Quarotia, never
                // the timer.
                loadTimerSheet.savedTimers = null;
                loadTimerSheet.selectionListener = self; // receives the selection

                loadTimerSheet.show(self.getSupportFragmentManager(), ""); // show BottomSheet
                return;
            }
            case 2:
                // close dialog
                ((AppCompatDialog) target).dismiss();
                return;
            default: {
                RateDialog self = (RateDialog) target;
                // The negative answer is reported before dismiss() runs.
                PremiumCore.Companion.getInstance().analytics.onRateResponse("negative");
                self.dismiss();
                return;
            }
        }
    }
}
