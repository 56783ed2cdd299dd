/*
 * Dispatches a click by mode to a target of the matching type. Modes cover showing the weather
 * fragment, opening a premium URL for the settings source, dismissing a dialog and resetting a
 * timer; any other mode shows a popup menu for an OverflowMenu. A target of the wrong type for its
 * mode makes the cast throw ClassCastException.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import config.PremiumSource;
import overflow.OverflowMenu;
import premium.AppRateManager;
import app.quarotia.TimerFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                activity.showFragment(activity.weatherFragment, "weather");
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                // The URL comes from the rate manager's settings for the SETTINGS source and is
                // passed, with the activity, to the utility call.
                String url = AppRateManager.Companion.getInstance().settings.getUrl(PremiumSource.SETTINGS);
                com.zipoapps.premiumhelper.util.i0_2.o(settingsActivity, url);
                break;

            case 2:
                AppCompatDialog dialog = (AppCompatDialog) target;
                dialog.dismiss();
                break;
            case 3:
                TimerFragment fragment = (TimerFragment) target;
                fragment.resetTimer();
                break;
            default:
                OverflowMenu menuButton = (OverflowMenu) target;
                // The popup is anchored to the clicked view at bottom-left. The callback, if
                // present, receives it before display.
                PopupMenu pop = new PopupMenu(v.getContext(), v, Gravity.BOTTOM | Gravity.LEFT);
                if (menuButton.callback != null) {
                    menuButton.callback.onPopupReady(pop);
                }
                MenuPopupHelper helper = pop.mPopup;
                // A popup that is already showing is not shown again, and a null anchor throws
                // IllegalStateException instead of showing it unanchored.
                if (!helper.isShowing()) {
                    if (helper.mAnchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    helper.showPopup(0, 0, false, false);
                }

                // onPopupDismissed is called right after the show attempt, whether or not the
                // popup was shown.
                if (menuButton.callback != null) {
                    menuButton.callback.onPopupDismissed();
                }
                break;
        }

    }
}
