/*
 * Stand-in for the premium helper library's coroutine that shows the rate dialog.
 */
package premium;

import androidx.fragment.app.FragmentActivity;

public final class ShowRateDialogTask implements Runnable {

    private final AppRateManager manager;
    private final FragmentActivity activity;

    public ShowRateDialogTask(AppRateManager manager, FragmentActivity activity, Object source, Object continuation) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.rateHelper.showRateDialog(activity.getSupportFragmentManager(), -1, null, null);
    }
}
