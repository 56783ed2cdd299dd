/*
 * Starts the given intent as a foreground service through the supplied context.
 */
package app.quarotia;

import android.content.Intent;

import android.content.Context;

public final class ServiceStarter {
  public static void startService(Context context, Intent intent) {
    context.startForegroundService(intent);
  }
}
