/*
 * Static helpers that each wrap one platform call: two apply a single setting to a notification
 * channel, and one registers the stop broadcast receiver.
 */
package app.quarotia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.IntentFilter;

public final class ChannelReceiverUtils {

    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void registerReceiverCompat(Context activity, QuarotiaFragment.StopReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
