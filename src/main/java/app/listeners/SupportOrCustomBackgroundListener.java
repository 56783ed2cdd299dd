package app.listeners;

import android.graphics.Color;
import android.view.View;

import colorpicker.ColorPickerDialog;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.BackgroundColorListener;

/**
 * One handler for two settings rows, picked by mode: 0 passes the two support email strings to a
 * helper, and any other value handles the background color choice.
 */
public final class SupportOrCustomBackgroundListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public SupportOrCustomBackgroundListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String email = activity.getString(R.string.ph_support_email);
                String vipEmail = activity.getString(R.string.ph_support_email_vip);
                com.zipoapps.premiumhelper.util.t_2.d(activity, email, vipEmail);
                break;
            default:
                activity.preferences.edit().putInt("colorBack", 1).apply();
                // The summary text is read back from "colorBack" after the call above, with 0 as
                // the default, and is used as an index into backgroundColorNames.
                activity.backgroundColorSummary.setText(SettingsActivity.backgroundColorNames[activity.preferences.getInt("colorBack", 0)]);
                // The picker starts on the saved custom color, or black (rgb 0,0,0) when none is
                // stored.
                new ColorPickerDialog(activity, activity.preferences.getInt("customColorBack", Color.rgb(0, 0, 0)), new BackgroundColorListener(activity)).alertDialog.show();
                break;
        }
    }
}
