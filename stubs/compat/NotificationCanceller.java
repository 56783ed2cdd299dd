/*
 * Stand-in for AndroidX's NotificationManagerCompat (served only as an AAR): cancel goes to the
 * framework's NotificationManager.
 */
package compat;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationCanceller {

    public final NotificationManager manager;

    public NotificationCanceller(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
