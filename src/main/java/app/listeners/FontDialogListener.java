/*
 * Handles a settings click by action: 0 opens the time dialog for the quarotia work value, and any
 * other value opens a themed font dialog. The font dialog marks the radio button for the stored
 * "font" value, then attaches a FontSelectionListener to the group, which receives later changes.
 * Its OK button closes it through a DialogCancelListener.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class FontDialogListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public FontDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The key, title and summary view passed here tie the time dialog to the work
                // setting; BackgroundDialogListener does the same for preparation.
                activity.showTimeDialog("workQuarotia",
                        activity.getResources().getString(R.string.quarotiaTimeWork),
                        activity.quarotiaWorkSummary);
                break;
            }
            default: {
                // The dialog closes on a touch outside it as well as through OK.
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_fonts);

                RadioGroup radioFontsGroup = dialog.findViewById(R.id.radioFontsGroup);
                RadioButton fontWeb = dialog.findViewById(R.id.font_web);
                RadioButton fontThick = dialog.findViewById(R.id.font_thick);
                RadioButton fontOld = dialog.findViewById(R.id.font_old);
                RadioButton fontUbuntu = dialog.findViewById(R.id.font_ubuntu);
                RadioButton fontAndroid = dialog.findViewById(R.id.font_android);
                RadioButton fontB612Mono = dialog.findViewById(R.id.font_B612Mono);
                RadioButton fontCourierPrime = dialog.findViewById(R.id.font_CourierPrime);
                RadioButton fontSegments = dialog.findViewById(R.id.font_segments);
                RadioButton fontRoboto = dialog.findViewById(R.id.font_roboto);

                // Values 0 to 8 map to web, thick, old, Ubuntu, Android, B612 Mono, Courier Prime,
                // segments and Roboto. An unset key reads as 4, so the Android font is marked by
                // default, and a value outside 0 to 8 marks nothing.
                switch (activity.preferences.getInt("font", 4)) {
                    case 0:
                        fontWeb.setChecked(true);
                        break;
                    case 1:
                        fontThick.setChecked(true);
                        break;
                    case 2:
                        fontOld.setChecked(true);
                        break;
                    case 3:
                        fontUbuntu.setChecked(true);
                        break;
                    case 4:
                        fontAndroid.setChecked(true);
                        break;
                    case 5:
                        fontB612Mono.setChecked(true);
                        break;
                    case 6:
                        fontCourierPrime.setChecked(true);
                        break;
                    case 7:
                        fontSegments.setChecked(true);
                        break;
                    case 8:
                        fontRoboto.setChecked(true);
                        break;
                }

                // The listener is attached after the initial mark, so selecting the stored font on
                // open does not reach FontSelectionListener; only the user's later changes do.
                radioFontsGroup.setOnCheckedChangeListener(new FontSelectionListener(activity));

                Button ok = dialog.findViewById(R.id.okDialog);
                ok.setOnClickListener(new DialogCancelListener(dialog));
                dialog.show();
                break;
            }
        }
    }
}
