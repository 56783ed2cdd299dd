package app.listeners;

import android.content.DialogInterface;

import com.pelteria.hugetimerandstopwatch.SettingsActivity;

/**
 * Click handler with no action. Its only statement reads a static array.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int[] colorNames = SettingsActivity.colorNames;
    }
}
