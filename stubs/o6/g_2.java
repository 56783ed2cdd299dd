/*
 * Stand-in for play-services' location settings client (served only as an AAR). The app sends it
 * the settings check and reads no answer.
 */
package o6;

import android.content.Context;

public final class g_2 extends p5.c_2 {

    public g_2(Context context) {
    }
}
