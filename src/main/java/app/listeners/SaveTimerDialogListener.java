/*
 * Handles two unrelated clicks chosen by kind, with payload cast to match. Kind 0 treats activity
 * as a SettingsActivity and payload as the list of saved timers, and opens a dialog that shows the
 * current timer text and asks for a save name. Any other kind treats payload as an AdController
 * and closes the ad screen.
 */
package app.listeners;

import android.app.Activity;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.NonEmptyTextWatcher;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import java.util.ArrayList;

import ads.AdController;

public final class SaveTimerDialogListener implements View.OnClickListener {

    public final int kind;
    public final Activity activity;
    public final Object payload;

    public SaveTimerDialogListener(int i, Activity activity, Object payload) {
        this.kind = i;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object obj = payload;
        switch (kind) {
            case 0: {
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                ArrayList arrayList = (ArrayList) obj;
                AppCompatDialog dialog = new AppCompatDialog(settingsActivity, R.style.MyAlertDialogTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_save_timer);
                ((TextView) dialog.findViewById(R.id.savedTimer)).setText(String.format(
                        settingsActivity.getResources().getString(R.string.savedTimer), settingsActivity.timerText));
                EditText nameText = (EditText) dialog.findViewById(R.id.saveTimerEditText);
                // Puts the cursor at the end of whatever text the name field already holds.
                Selection.setSelection(nameText.getText(), nameText.getText().length());
                Button okButton = (Button) dialog.findViewById(R.id.okDialog);
                // OK starts disabled, and NonEmptyTextWatcher decides when it turns on as the name
                // is edited.
                okButton.setEnabled(false);
                nameText.addTextChangedListener(new NonEmptyTextWatcher(okButton));
                // The list from payload goes to SaveTimerClickListener together with the name
                // field and the dialog, and that listener handles the OK tap.
                okButton.setOnClickListener(new SaveTimerClickListener(settingsActivity, nameText, arrayList, dialog));
                dialog.show();
                return;
            }
            // Clears the ad container's views and sets adShowing to false before finish, so the
            // controller no longer marks an ad as showing once the activity closes.
            default:
                AdController adController = (AdController) obj;
                ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.ph_ad_close_container);
                viewGroup.removeAllViews();
                adController.adShowing = false;
                activity.finish();
        }
    }
}
