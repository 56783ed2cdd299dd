/*
 * Stand-in for the premium helper library's overflow menu button: its popup callback.
 */
package overflow;

import androidx.appcompat.widget.PopupMenu;

public final class OverflowMenu {

    public interface Callback {
        void onPopupReady(PopupMenu popupMenu);

        void onPopupDismissed();
    }

    public Callback callback;
}
