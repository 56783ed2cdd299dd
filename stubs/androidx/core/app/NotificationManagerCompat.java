/*
 * Stand-in for AndroidX's NotificationManagerCompat (served only as an AAR), on the framework's
 * NotificationManager.
 */
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {

    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        // This needs API 24, while AndroidX also answers on older releases.
        return manager.areNotificationsEnabled();
    }
}
