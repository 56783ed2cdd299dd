/*
 * Stand-in for AndroidX's ActivityResult (served only as an AAR): c is the result code, d the data.
 */
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {

    public final int c;
    public final Intent d;

    public ActivityResult(int resultCode, Intent data) {
        c = resultCode;
        d = data;
    }

    public int getResultCode() {
        return c;
    }

    public Intent getData() {
        return d;
    }
}
