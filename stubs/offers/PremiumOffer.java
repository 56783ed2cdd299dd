/*
 * Stand-in for the premium helper library's premium offer: a plain dialog, since the billing
 * stand-in sells nothing.
 */
package offers;

import android.app.Activity;
import android.app.AlertDialog;

public final class PremiumOffer {

    public static final class Companion {
        public static void show(Activity activity, String source, int theme) {
            new AlertDialog.Builder(activity)
                    .setTitle("Premium")
                    .setMessage("Premium is not available in this build.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
