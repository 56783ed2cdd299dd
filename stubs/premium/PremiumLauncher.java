/*
 * Stand-in for the premium helper library's share action: shares the app's store link.
 */
package premium;

import android.app.Activity;
import android.content.Intent;

public final class PremiumLauncher {

    public static final class Companion {
        public static void open(Activity activity) {
            final Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
