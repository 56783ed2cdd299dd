/*
 * Stand-in for AndroidX's ActivityResultLauncher (served only as an AAR): launch starts the intent
 * for a result under the launcher's request code.
 */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultLauncher<I> {

    private final Activity activity;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void launch(I input) {
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
