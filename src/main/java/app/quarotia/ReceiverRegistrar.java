package app.quarotia;

import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

public final class ReceiverRegistrar {
  /**
   * Flag 2 exports the receiver, so other apps can send it broadcasts that match the filter.
   */
  public static void registerReceiver(FragmentActivity context,
      StopwatchFragment.StopwatchReceiver receiver, IntentFilter filter) {
    // 2 is Context.RECEIVER_EXPORTED
    context.registerReceiver(receiver, filter, 2);
  }
}
