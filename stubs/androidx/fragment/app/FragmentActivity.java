/*
 * Stand-in for AndroidX's FragmentActivity (served only as an AAR): an Activity that owns a
 * FragmentManager and hands its lifecycle on to the fragments it holds.
 */
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends ComponentActivity {

    /** Receives the answers to permission requests, as AndroidX's result registry does. */
    public interface PermissionResultListener {
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Nothing is saved with the instance state, so a recreated activity starts with no fragments,
     * while AndroidX restores them.
     */
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final List<PermissionResultListener> permissionResultListeners = new ArrayList<>();

    public void addPermissionResultListener(PermissionResultListener listener) {
        permissionResultListeners.add(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (PermissionResultListener listener : permissionResultListeners) {
            listener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.moveTo(FragmentManager.STARTED);
    }

    /** As AndroidX does, fragments resume after the activity's own onResume. */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.moveTo(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.moveTo(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.moveTo(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.moveTo(FragmentManager.GONE);
        super.onDestroy();
    }
}
