/*
 * Stand-in for AndroidX's NotificationManagerCompat (served only as an AAR): a() is
 * areNotificationsEnabled.
 */
package b0;

import android.app.NotificationManager;
import android.content.Context;

public final class e0_2 {

    private final NotificationManager manager;

    public e0_2(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
