package app.quarotia;

import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

public final class ReceiverRegistrar {
  /**
   * The receiver is exported, so other apps can send it broadcasts that match the filter.
   */
  public static void registerReceiver(FragmentActivity context,
      StopwatchFragment.StopwatchReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
  }
}
