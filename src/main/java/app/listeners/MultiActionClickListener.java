/*
 * Routes a button click to one of three flows by mode: building a dialog that names and saves the
 * current quarotia, launching the system ringtone picker with an alert fallback, or finishing a
 * positive rate response. The target is cast inside each branch, so its runtime type must match
 * the mode or the click throws ClassCastException. In the save flow this class only builds and
 * wires the dialog; its OK button is handed to SaveQuarotiaClickListener, which does the saving.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.TrimmedTextWatcher;

import appmanager.AppRateManager;
import rateus.RateDialog;
import scopes.Scopes;

/**
 * Mode 0 opens the save-quarotia dialog and mode 1 opens the ringtone picker, both on a
 * SettingsActivity. Any other mode handles the positive button of a RateDialog.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public MultiActionClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final SettingsActivity settings = (SettingsActivity) target;
                // Tapping outside the dialog cancels it, and nothing is saved.
                final AppCompatDialog saveQuarotiaDialog = new AppCompatDialog(settings, R.style.MyAlertDialogTheme);
                saveQuarotiaDialog.setCanceledOnTouchOutside(true);

                // This reuses the save-timer layout. Its savedTimer view is hidden and its title
                // is swapped for the quarotia one.
                saveQuarotiaDialog.setContentView(R.layout.dialog_save_timer);
                final TextView savedTimerProgress = saveQuarotiaDialog.findViewById(R.id.savedTimer);
                final TextView saveTimerTitle = saveQuarotiaDialog.findViewById(R.id.saveTimer_title);
                savedTimerProgress.setVisibility(View.GONE);
                saveTimerTitle.setText(settings.getResources().getString(R.string.saveQuarotia));
                final EditText saveQuarotiaEditText = saveQuarotiaDialog.findViewById(R.id.saveTimerEditText);
                // Places the cursor after any text already in the field, so typing appends to it.
                Selection.setSelection(saveQuarotiaEditText.getText(), saveQuarotiaEditText.getText().length());
                final Button okButtonSaveQuarotia = saveQuarotiaDialog.findViewById(R.id.okDialog);
                // OK starts disabled; the button is passed to TrimmedTextWatcher, which is
                // notified on every edit of the label field.
                okButtonSaveQuarotia.setEnabled(false);
                saveQuarotiaEditText.setHint(settings.getResources().getString(R.string.quarotiaLabel));
                saveQuarotiaEditText.addTextChangedListener(new TrimmedTextWatcher(okButtonSaveQuarotia));
                // The save listener gets the activity, the field and the dialog, so it can read
                // the label and close the dialog itself.
                okButtonSaveQuarotia.setOnClickListener(new SaveQuarotiaClickListener(settings, saveQuarotiaEditText, saveQuarotiaDialog));
                saveQuarotiaDialog.show();
                break;
            }
            case 1: {
                final SettingsActivity settings = (SettingsActivity) target;
                try {
                    final Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    // The picker title is a fixed English string, not a string resource.
                    intent.putExtra("android.intent.extra.ringtone.TITLE", "Select ringtone for notifications:");
                    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    // Only notification sounds are
                    // listed. Silent is hidden and default is offered.
                    intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_NOTIFICATION);

                    // Launched through ringtoneLauncher, so the result arrives in whatever callback
                    // that launcher was registered with.
                    settings.ringtoneLauncher.launch(intent);
                } catch (final ActivityNotFoundException e) {
                    // Reached when no installed activity answers the RINGTONE_PICKER action; the
                    // error is logged and the user sees an alert instead of a picker.
                    Log.d("TIMER", "cannot run ringtonePickerIntent " + e);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(settings, R.style.PreferencesTheme);
                    builder.setTitle(settings.getResources().getString(android.R.string.dialog_alert_title));
                    builder.setMessage(settings.getResources().getString(R.string.unavailable));
                    // With a null listener, OK just closes the alert.
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                }
                break;
            }
            default: {
                final RateDialog rateDialog = (RateDialog) target;
                // The rate dialog's stored bundle may be null, and the lookup below then yields
                // null.
                final BaseBundle arguments = rateDialog.h;
                // fromRelaunch is true only for the exact source "relaunch"; a missing bundle, a
                // missing key or any other value gives false.
                boolean fromRelaunch = "relaunch".equals(arguments != null ? arguments.getString("arg_rate_source", null) : null);
                final androidx.fragment.app.FragmentActivity activity = rateDialog.requireActivity();
                // The fromRelaunch flag worked out above is passed on here together with the
                // activity.
                com.android.billingclient.api.n0_2.q(Scopes.of(activity), null,
                        new com.zipoapps.premiumhelper.util.j0_2(activity, null, fromRelaunch), 3);

                // The positive result is stored and logged before the flag is set and dismiss() is
                // called.
                AppRateManager.Companion.getInstance().ratePreferences.saveRateResult("positive");
                AppRateManager.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                rateDialog.positiveButtonClicked = true;
                rateDialog.dismiss();
                break;
            }
        }
    }
}
