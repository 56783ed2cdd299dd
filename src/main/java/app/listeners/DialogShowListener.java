/*
 * Opens a LoadTimerSheet on click and gives it the list from the constructor as savedTimers, null
 * for savedTabatas and the SettingsActivity as its selection listener, so the sheet reports its
 * choices back to that activity. It is shown with an empty tag.
 */
package app.listeners;

import android.view.View;

import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import java.util.ArrayList;

public final class DialogShowListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final ArrayList list;

    public DialogShowListener(SettingsActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        LoadTimerSheet loadTimerSheet = new LoadTimerSheet();
        loadTimerSheet.savedTabatas = null;
        loadTimerSheet.savedTimers = list;
        loadTimerSheet.selectionListener = activity;
        loadTimerSheet.show(activity.getSupportFragmentManager(), "");
    }
}
