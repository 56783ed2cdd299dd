/*
 * Stand-in for AppCompat's AppCompatActivity (served only as an AAR): a FragmentActivity whose
 * support action bar is the framework's own.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** The action bar's Up button: returns whether it was handled. */
    public boolean onSupportNavigateUp() {
        // Always false here, while AppCompat goes up to a declared parent activity.
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp() || super.onNavigateUp();
    }
}
