/*
 * Stand-in for AndroidX's NotificationCompat.DecoratedCustomViewStyle (served only as an AAR): the
 * custom content view drawn inside the system's notification frame.
 */
package compat;

public class NotificationStyle {
}
