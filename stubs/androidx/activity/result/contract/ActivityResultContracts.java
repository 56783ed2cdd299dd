/*
 * Stand-in for AndroidX's ActivityResultContracts (served only as an AAR): with StartActivityForResult
 * the launcher starts its Intent as it is and hands back an ActivityResult.
 */
package androidx.activity.result.contract;

public final class ActivityResultContracts {

    private ActivityResultContracts() {
    }

    public static final class StartActivityForResult {
    }
}
