/*
 * Stand-in for the AppCompat activity helper: an AppCompatActivity whose action bar
 * is the framework's own.
 */
package compat;

import androidx.appcompat.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {

    /**
     * Uses the framework's getActionBar(), not AppCompat's getSupportActionBar(), so under an
     * AppCompat theme it gives null where AppCompat shows a bar.
     */
    public CompatActionBar getCompatActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new CompatActionBar(bar);
    }
}
