package app.listeners;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.SettingsActivity.PremiumClickListener;

import premium.PremiumLauncher;

/**
 * Click listener that ignores a second click within 500ms
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            // Subclasses must be SettingsActivity.PremiumClickListener, or this cast throws.
            PremiumLauncher.Companion.open(((PremiumClickListener) this).this$0);
        }
        // This is recorded even for ignored clicks, so steady rapid tapping stays ignored.
        lastClickTime = currentTime;
    }
}
