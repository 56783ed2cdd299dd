/*
 * Stand-in for play-services' GoogleApi client (served only as an AAR): b(..) sends an API call.
 * The only call the app sends is the location settings check, whose answer it never reads, so
 * nothing is done with it.
 */
package p5;

import com.google.android.gms.common.api.internal.p_2;

public abstract class c_2 {

    /** doRead. */
    public final void b(int kind, p_2 call) {
    }
}
