/*
 * Stand-in for the selection callback that MainActivity hands to the load sheet: a
 * quarotia picked in the sheet closes the sheet and is shown in the quarotia tab.
 */
package callbacks;

import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.MainActivity;

public final class TimerSelectionCallback implements LoadTimerSheet.LoadSelectionListener {

    public final MainActivity activity;

    public TimerSelectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String id) {
        activity.loadSheet.dismiss();
        activity.quarotiaFragment.buildSteps();
    }
}
