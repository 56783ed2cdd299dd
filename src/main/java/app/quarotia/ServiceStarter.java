package app.quarotia;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class ServiceStarter {
  /**
   * Requires API 26 or later. The started service must call startForeground soon after it starts.
   */
  public static void startService(FragmentActivity context, Intent intent) {
    context.startForegroundService(intent);
  }
}
