package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.LoadTimerSheet;
import com.pelteria.hugetimerandstopwatch.MainActivity;

import java.util.ArrayList;

import app.quarotia.WeatherDialogAnimationListener;
import app.quarotia.WeatherFragment;
import callbacks.TimerSelectionCallback;

/**
 * kind 0 opens the saved-quarotia sheet from MainActivity, and any other kind restarts the weather
 * lookup. Both paths end by dismissing the dialog.
 */
public final class SavedListOpenListener implements View.OnClickListener {
    public final AppCompatDialog dialog;
    public final int kind;
    public final Object payload;

    public SavedListOpenListener(Object payload, AppCompatDialog dialog, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) payload;
                // The sheet gets a new ArrayList, so adding or removing entries in savedTabatas
                // later does not change its list.
                ArrayList list = new ArrayList<>(activity.savedTabatas);
                TimerSelectionCallback callback = new TimerSelectionCallback(activity);
                LoadTimerSheet sheet = new LoadTimerSheet();
                sheet.savedTabatas = list;
                sheet.savedTimers = null;
                sheet.selectionListener = callback;
                // The activity keeps a reference to the sheet it showed last.
                activity.loadSheet = sheet;
                sheet.show(activity.getSupportFragmentManager(), "");
                dialog.dismiss();
                return;
            default:
                WeatherFragment fragment = ((WeatherDialogAnimationListener) payload).fragment;
                // Shows the searching state and hides earlier results before refreshWeather runs.
                fragment.spinner.setVisibility(View.VISIBLE);
                fragment.searchingText.setVisibility(View.VISIBLE);
                fragment.weatherContainer.setVisibility(View.GONE);
                fragment.improvingText.setVisibility(View.GONE);
                fragment.refreshWeather();
                dialog.dismiss();
        }
    }
}
