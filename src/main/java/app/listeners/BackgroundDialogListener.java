/*
 * Handles a settings click in one of two ways, chosen by action. Action 0 opens the time dialog
 * for the quarotia preparation value, and any other value opens a themed dialog for picking the
 * background source. That dialog marks the radio button matching the stored "colorBack" value and
 * gives each option its own listener built with argument 1. It closes through a
 * TimerActionListener in mode 0, which dismisses it.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class BackgroundDialogListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public BackgroundDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                activity.showTimeDialog("preparationQuarotia",
                        activity.getResources().getString(R.string.quarotiaTimePrepare),
                        activity.quarotiaPrepareSummary);
                break;
            }
            default: {
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_colors_background);

                RadioButton blackColor = dialog.findViewById(R.id.blackColor);
                RadioButton customColorBack = dialog.findViewById(R.id.customColorBack);
                RadioButton manualColor = dialog.findViewById(R.id.manualColor);
                RadioButton gallery = dialog.findViewById(R.id.gallery);

                // Stored values map as 0 black, 1 custom color, 2 manual color and 3 gallery. An
                // unset key reads as 0, so black is marked, and any other value leaves all four
                // unmarked.
                int colorBackPref = activity.preferences.getInt("colorBack", 0);
                if (colorBackPref != 0) {
                    if (colorBackPref != 1) {
                        if (colorBackPref != 2) {
                            if (colorBackPref == 3) {
                                gallery.setChecked(true);
                            }
                        } else {
                            manualColor.setChecked(true);
                        }
                    } else {
                        customColorBack.setChecked(true);
                    }
                } else {
                    blackColor.setChecked(true);
                }

                // Listeners go on the individual buttons rather than on a group, so clicking an
                // option runs its listener even when that option is already marked.
                customColorBack.setOnClickListener(new SupportOrCustomBackgroundListener(activity, 1));
                blackColor.setOnClickListener(new SettingsResetListener(activity, 1));
                manualColor.setOnClickListener(new DialogOpenListener(activity, 1));
                gallery.setOnClickListener(new GalleryDialogListener(activity, 1));

                Button ok = dialog.findViewById(R.id.okDialog);
                ok.setOnClickListener(new TimerActionListener(dialog, 0));
                dialog.show();
                break;
            }
        }
    }
}
