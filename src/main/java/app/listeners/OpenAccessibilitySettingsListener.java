/*
 * On a dialog button click, calls ExternalLaunch.prepare and then starts the system accessibility
 * settings screen from the settings activity. Which button was pressed is ignored.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

public final class OpenAccessibilitySettingsListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settings;

    public OpenAccessibilitySettingsListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.settings;
        // This action string is the platform's accessibility settings action, the same value as
        // Settings.ACCESSIBILITY_SETTINGS.
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        ExternalLaunch.prepare();
        context.startActivity(intent);
    }
}
