/*
 * Stand-in for AndroidX's NotificationCompat.Builder (served only as an AAR): the fields the
 * services set, built into a framework Notification on the given channel.
 */
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationBuilder {

    public final Context context;
    public final String channelId;
    /** Holds the icon, flags and ticker text set directly on it. */
    public final Notification notification = new Notification();
    public int priority;
    public int visibility;
    public String category;
    public RemoteViews contentView;
    public PendingIntent contentIntent;
    public NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setStyle(NotificationStyle style) {
        this.style = style;
        return this;
    }

    /** The builder's own limit: texts longer than 5120 characters are cut. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public Notification build() {
        // Only the icon, ticker text and flags of the held notification carry over;
        // NotificationCompat.Builder also keeps fields such as when, sound and vibrate.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setPriority(priority)
                .setVisibility(visibility)
                .setCategory(category)
                .setCustomContentView(contentView)
                .setContentIntent(contentIntent)
                .setTicker(notification.tickerText);
        // Any non-null style becomes DecoratedCustomViewStyle, whatever style was set.
        if (style != null) {
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
