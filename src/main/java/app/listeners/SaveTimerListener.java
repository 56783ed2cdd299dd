package app.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.util.ArrayList;

    public final class SaveTimerListener implements View.OnClickListener {

        public final MainActivity activity;
        public final EditText input;
        public final AppCompatDialog dialog;

        public SaveTimerListener(MainActivity activity, EditText input, AppCompatDialog dialog) {
            this.activity = activity;
            this.input = input;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            MainActivity activity = this.activity;
            // While it is still null, a timer text of up to 5 characters such as "12:05" gets
            // "00:" added to become "00:12:05". Longer texts already include hours and are copied
            // as they are.
            if (activity.savedTimerTextWithHours == null) {
                if (activity.savedTimerText.length() <= 5) {
                    activity.savedTimerTextWithHours = "00:" + activity.savedTimerText;
                } else {
                    activity.savedTimerTextWithHours = activity.savedTimerText;
                }
            }
            ArrayList<SavedTimer> list = activity.savedTimers;
            list.add(SavedTimer.SavedTimerCopy(App.instance.currentTimer));
            // The label is set on the last element, which is the copy of App.instance.currentTimer
            // just appended.
            list.get(list.size() - 1).setLabel(input.getText().toString().trim());
            String json = activity.gson.toJson(list);
            // The whole list is written as JSON. "useSavedTimer" then stores the new entry's
            // index, which is size minus one.
            activity.preferences.edit().putString("savedTimers", json).apply();
            activity.preferences.edit().putInt("useSavedTimer", list.size() - 1).apply();
            Log.d("TIMER", "savedTimerArrayList: " + list);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.PreferencesTheme);
            builder.setTitle(activity.getResources().getString(R.string.saveTimer));
            builder.setMessage(activity.getResources().getString(R.string.timerSaved));
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
            dialog.dismiss();
        }
    }
