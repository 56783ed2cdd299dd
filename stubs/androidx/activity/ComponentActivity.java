/*
 * Stand-in for AndroidX's ComponentActivity (served only as an AAR): registerForActivityResult,
 * whose launchers start an activity for a result and hand that result to their callback.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {

    /** Request codes of the launchers start here, one per registered callback. */
    private static final int FIRST_REQUEST_CODE = 0xA000;

    private final List<ActivityResultCallback> resultCallbacks = new ArrayList<>();

    /**
     * Unlike AndroidX, which throws once the activity has started and picks request codes at
     * random, this stub accepts any call and numbers the codes in order.
     */
    public <I> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        resultCallbacks.add(callback);
        return new ActivityResultLauncher<>(this, FIRST_REQUEST_CODE + resultCallbacks.size() - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < resultCallbacks.size()) {
            resultCallbacks.get(index).onActivityResult(new ActivityResult(resultCode, data));
        }
    }
}
