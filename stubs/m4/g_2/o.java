/*
 * Stand-in for the ads library's banner helper: c() is the banner height, 0 with no banner.
 */
package m4.g_2;

import android.app.Activity;

public final class o {

    private o() {
    }

    public static int c(Activity activity) {
        return 0;
    }
}
