/*
 * Drives the stopwatch screen from state kept in three places: App.instance.currentStopwatch in
 * memory, the default shared preferences that the service also reads, and the views. The buttons
 * call toggleRunning, reset or the lap listener, which write the prefs, start or stop
 * StopwatchService and then call showButtons. Each broadcast from the service reaches
 * StopwatchReceiver, which calls updateDisplay. onResume rebuilds the memory state and the lap
 * rows from the prefs, so the prefs are what carry state from one view to the next. updateDisplay
 * sizes the digits and posts StopwatchFontShrinkRunnable, which lowers fontScale until the time
 * fits.
 */
package app.quarotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.StopwatchService;
import com.pelteria.hugetimerandstopwatch.models.SavedStopwatch;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Screen of the stopwatch: the time with its cents, start/stop, laps and reset. StopwatchService
 * counts and sends the elapsed milliseconds as "stopwatch_receiver"; the prefs isRunningStopwatch
 * and justPausedStopwatch tell it whether to count, and savedLaps keeps the laps.
 */
public class StopwatchFragment extends Fragment {

    /** Request code of the stopwatch's PendingIntents, apart from the timer's 2. */
    public static final int stopwatchRequestCode = 1;

    /**
     * Whenever this is non-null it must be a MainActivity, because every use casts it to one.
     */
    public StopwatchFragmentListener listener;
    /**
     * Set in onCreateView; every method that reads a pref must run after it.
     */
    public SharedPreferences preferences;
    /**
     * In onResume it reads the savedLaps pref as a JSON list of longs.
     */
    public final Gson lapSerializer = new Gson();
    /** Elapsed milliseconds at each lap, oldest first. */
    public List<Long> laps = new ArrayList<>();

    /**
     * Bound in onCreateView from frag_stopwatch. lapScrollView holds the time container, not the
     * lap list.
     */
    public View controlsView, lapsHeader, lapsList, stopwatchLayout;
    public LinearLayout lapScrollView, lapListLayout, lapButtonLayout, resetButtonLayout;
    /**
     * nextLapTimeView and nextLapDeltaView are the live row of the lap in progress. They are null
     * while there are no laps, and updateDisplay then skips them.
     */
    public TextView primaryTimeView, secondaryTimeView, nextLapTimeView, nextLapDeltaView;
    public ImageView startStopButton, lapButton, resetButton;
    /** 1.3 in full screen, 1.0 otherwise. */
    public float sizeFactor = 1;
    /**
     * Points at StopwatchService. The same intent starts the service in toggleRunning and stops it
     * in reset.
     */
    public Intent serviceIntent;
    /**
     * A single instance, registered in onCreateView and unregistered in onDestroyView, that calls
     * back into this fragment.
     */
    public final StopwatchReceiver receiver = new StopwatchReceiver();
    /** Runs the blink while paused; null while it does not blink. */
    public Timer blinkTimer;

    /**
     * Has no methods; the fragment only tests it for null and casts it to MainActivity.
     */
    public interface StopwatchFragmentListener {
    }

    /**
     * Redraws on every tick of the service. "0" comes when the service stopped by itself, after
     * the notification's stop action, which has already cleared the laps.
     */
    public class StopwatchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a decimal string. Long.parseLong throws if the extra is missing or not
            // a number.
            long millis = Long.parseLong(intent.getStringExtra("current_time_service"));
            // A zero that arrives while the stopwatch is paused or idle is simply drawn as 0:00.
            if (millis == 0 && App.instance.currentStopwatch.isRunning()) {
                reset();
            } else {
                updateDisplay(millis);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_stopwatch, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        lapScrollView = view.findViewById(R.id.stopwatchTime_container);
        stopwatchLayout = view.findViewById(R.id.stopwatchLayout);
        primaryTimeView = view.findViewById(R.id.stopwatchTime_textView);
        secondaryTimeView = view.findViewById(R.id.stopwatchCents_textView);
        lapsHeader = view.findViewById(R.id.lapsHeader_view);
        lapsList = view.findViewById(R.id.lapStopwatch_scrollView);
        lapListLayout = view.findViewById(R.id.lapList_layout);
        lapButtonLayout = view.findViewById(R.id.lapButton_layout);
        resetButtonLayout = view.findViewById(R.id.resetButton_layout);
        controlsView = view.findViewById(R.id.stopwatchControls_layout);
        startStopButton = view.findViewById(R.id.startStopStopwatch_button);
        lapButton = view.findViewById(R.id.lap_button);
        resetButton = view.findViewById(R.id.reset_button);
        // Built once per view and reused, so starting and stopping both address the same service.
        serviceIntent = new Intent(requireContext(), StopwatchService.class);

        // Mode 0 casts this fragment to StopwatchFragment and calls toggleRunning on each tap.
        startStopButton.setOnClickListener(new StartStopOrResetClickListener(0, this));
        lapButton.setOnClickListener(new LapClickListener(0, view, this));
        resetButton.setOnClickListener(new ResetClickListener(this, 0));
        // A long press on the time opens the stopwatch options, as it does for the timer.
        stopwatchLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                ((MainActivity) listener).handleStopwatchAction("stopwatchSettings", "");
            }
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });

        // Registered on every path, because onDestroyView unregisters without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, registration goes through ReceiverRegistrar, which takes the
            // activity instead of the context.
            ReceiverRegistrar.registerReceiver(requireActivity(), receiver, new IntentFilter("stopwatch_receiver"));
        } else {
            requireContext().registerReceiver(receiver, new IntentFilter("stopwatch_receiver"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, ticks no longer reach updateDisplay, though the service may keep running and
        // writing its prefs.
        requireContext().unregisterReceiver(receiver);
    }

    /**
     * On resume: takes the state the service left in the prefs, rebuilds the
     * lap rows from savedLaps and redraws with the current colours and font.
     */
    @Override
    public void onResume() {
        SavedStopwatch stopwatch = App.instance.currentStopwatch;
        // The paused flag is true only when the stopwatch is not running and justPausedStopwatch
        // is set. For example, isRunningStopwatch false with justPausedStopwatch true gives
        // paused, so the reset button shows and the time blinks.
        stopwatch.setRunning(preferences.getBoolean("isRunningStopwatch", false));
        stopwatch.setPaused(!stopwatch.isRunning() && preferences.getBoolean("justPausedStopwatch", false));

        String savedLaps = preferences.getString("savedLaps", "");
        // The anonymous TypeToken keeps the List<Long> element type for Gson. For example,
        // "[5000,12000]" gives two laps, at 5 s and 12 s.
        laps = savedLaps.isEmpty() ? new ArrayList<>() : lapSerializer.fromJson(savedLaps, new TypeToken<List<Long>>() {}.getType());
        // The rows are rebuilt from scratch, so repeated resumes never duplicate them.
        lapListLayout.removeAllViews();
        nextLapTimeView = null;
        nextLapDeltaView = null;
        for (int i = 0; i < laps.size(); i++) {
            // The split is the difference from the previous lap, and the first lap's split is its
            // own time. With laps 5000 and 12000 and cents off, the rows read 0:05 / 0:05 and 0:12
            // / 0:07.
            long previous = i > 0 ? laps.get(i - 1) : 0;
            // Inserting at index 0 puts each row on top, so the newest lap is listed first.
            lapListLayout.addView(lapRow(i + 1, formatMillis(laps.get(i), showCents()), formatMillis(laps.get(i) - previous, showCents())), 0);
        }
        // The lap in progress, filled by updateDisplay.
        if (!laps.isEmpty()) {
            nextLapTimeView = new TextView(requireActivity());
            nextLapDeltaView = new TextView(requireActivity());
            lapListLayout.addView(lapRow(laps.size() + 1, nextLapTimeView, nextLapDeltaView), 0);
        }

        // colorIndex selects from colorPalette. The parsed colour also tints the three buttons
        // below.
        int color = Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]);
        primaryTimeView.setTextColor(color);
        primaryTimeView.setTypeface(MainActivity.currentTypeface);
        // The appended hundredths take the third colour.
        secondaryTimeView.setTextColor(Color.parseColor(MainActivity.colorPaletteCents[MainActivity.colorCentsIndex]));
        secondaryTimeView.setTypeface(MainActivity.currentTypeface);
        startStopButton.setColorFilter(color);
        lapButton.setColorFilter(color);
        resetButton.setColorFilter(color);
        showButtons();

        // Hands the saved start time to the activity under startTime and an empty value under
        // endTime.
        if (listener != null) {
            ((MainActivity) listener).handleStopwatchAction("startTime", preferences.getString("formattedStartStopwatch", ""));
            ((MainActivity) listener).handleStopwatchAction("endTime", "");
        }
        // Full screen taps on the time start and stop, since the controls are hidden.
        if (preferences.getBoolean("fullScreenStopwatch", false) && MainActivity.screenWidth > MainActivity.screenHeight) {
            stopwatchLayout.setOnClickListener(new StartStopOrResetClickListener(0, this));
        }
        // In portrait, sizeFactor goes back to 1. In landscape, the activity settles it through
        // the enableDisableFullscreen action.
        if (MainActivity.screenHeight > MainActivity.screenWidth) {
            sizeFactor = 1;
        } else if (listener != null) {
            ((MainActivity) listener).handleStopwatchAction("enableDisableFullscreen", null);
        }
        // Draws the time held in memory until the next broadcast from the service redraws it.
        updateDisplay(stopwatch.getCurrentTimeMillis());
        // Blinking has to be restarted here, because onPause always stops it.
        if (stopwatch.isPaused()) {
            startBlinking();
        }
    }

    /** On pause the blink stops with the screen. */
    @Override
    public void onPause() {
        stopBlinking();
    }

    /**
     * Starts from zero or from the paused time, or pauses. The service reads the prefs set here
     * when it is started, and on its next tick.
     */
    public void toggleRunning() {
        SavedStopwatch stopwatch = App.instance.currentStopwatch;
        // The prefs are written before setPaused(false) below, so justPausedStopwatch receives the
        // old paused value and marks a resume rather than a fresh start.
        if (!stopwatch.isRunning()) {
            // justPausedStopwatch makes the service go on from the paused time.
            preferences.edit().putBoolean("isRunningStopwatch", true).putBoolean("justPausedStopwatch", stopwatch.isPaused()).apply();
            // Only a fresh start records a new start time; a resume keeps the first one.
            if (!stopwatch.isPaused()) {
                stopwatch.setStartTimeMillis(System.currentTimeMillis());
                // Uses the MEDIUM time format in the default locale, the same format as
                // TimerFragment.formatTime.
                String startTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(stopwatch.getStartTimeMillis());
                preferences.edit().putString("formattedStartStopwatch", startTime).apply();
                if (listener != null) {
                    ((MainActivity) listener).handleStopwatchAction("startTime", startTime);
                }
            }
            stopwatch.setRunning(true);
            stopwatch.setPaused(false);
            // Stopping the blink also shows the time again if the last blink step had hidden it.
            stopBlinking();
            ServiceStarter.startService(requireActivity(), serviceIntent);
        } else {
            // The service is not stopped here, so the elapsed time survives the pause; only reset
            // stops the service.
            preferences.edit().putBoolean("isRunningStopwatch", false).putBoolean("justPausedStopwatch", true).apply();
            stopwatch.setRunning(false);
            stopwatch.setPaused(true);
            startBlinking();
        }
        showButtons();
    }

    /**
     * Back to zero: the service stops (and its notification goes), the laps and the start time
     * are cleared.
     */
    public void reset() {
        SavedStopwatch stopwatch = App.instance.currentStopwatch;
        // Clearing savedLaps makes the next onResume start with no lap rows.
        preferences.edit().putBoolean("isRunningStopwatch", false).putBoolean("justPausedStopwatch", false)
                .putString("savedLaps", "").putString("formattedStartStopwatch", "").apply();
        requireContext().stopService(serviceIntent);
        stopwatch.setRunning(false);
        stopwatch.setPaused(false);
        // A current time of zero also makes onResume draw 0:00 until the next start.
        stopwatch.setCurrentTimeMillis(0);
        stopBlinking();
        laps.clear();
        lapListLayout.removeAllViews();
        // With these nulled, updateDisplay no longer writes to the lap row that was just removed.
        nextLapTimeView = null;
        nextLapDeltaView = null;
        showButtons();
        if (listener != null) {
            ((MainActivity) listener).handleStopwatchAction("startTime", "");
        }
        // Also posts a font check, as every redraw does.
        updateDisplay(0);
    }

    /** Lap while running, reset while paused, neither at zero. */
    public void showButtons() {
        SavedStopwatch stopwatch = App.instance.currentStopwatch;
        // The button shows pause while running and play otherwise.
        startStopButton.setImageResource(stopwatch.isRunning() ? R.drawable.ic_pause : R.drawable.ic_play);
        // After reset both flags are false, so the lap and reset buttons hide together.
        lapButton.setVisibility(stopwatch.isRunning() ? View.VISIBLE : View.GONE);
        resetButton.setVisibility(stopwatch.isPaused() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows millis in the big digits, the cents beside them when showCents is on, and the lap in
     * progress. In portrait the size follows the screen width, in landscape its height.
     */
    public void updateDisplay(long millis) {
        // The base size is width / 4 in portrait and height / 3 in landscape, then multiplied by
        // fontScale and sizeFactor. For example, a 1080 by 1920 portrait screen with both factors
        // at 1 gives 270 px, and the cents get 135 px.
        float size = (MainActivity.screenWidth < MainActivity.screenHeight ? MainActivity.screenWidth / 4.0F : MainActivity.screenHeight / 3.0F) * MainActivity.fontScale * sizeFactor;
        primaryTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        secondaryTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2);
        // The big digits never carry cents; those go to secondaryTimeView.
        primaryTimeView.setText(formatMillis(millis, false));
        if (showCents()) {
            secondaryTimeView.setVisibility(View.VISIBLE);
            // millis % 1000 / 10 gives the hundredths, so 12345 ms shows .34.
            secondaryTimeView.setText(String.format(Locale.getDefault(), ".%02d", millis % 1000 / 10));
        } else {
            secondaryTimeView.setVisibility(View.GONE);
        }
        if (nextLapTimeView != null) {
            // The live lap row reads its time from currentStopwatch, not from the millis passed
            // in.
            nextLapTimeView.setText(formatStopwatchTime(false));
            nextLapDeltaView.setText(formatStopwatchTime(true));
        }
        // Shrinks the font if the time no longer fits on one line.
        primaryTimeView.post(new StopwatchFontShrinkRunnable(this, millis, 0));
    }

    /** The elapsed time, or with sinceLastLap the time since the last lap, as the lap rows show it. */
    public String formatStopwatchTime(boolean sinceLastLap) {
        long millis = App.instance.currentStopwatch.getCurrentTimeMillis();
        // With no laps, the time since the last lap is the whole elapsed time.
        if (sinceLastLap && !laps.isEmpty()) {
            millis -= laps.get(laps.size() - 1);
        }
        return formatMillis(millis, showCents());
    }

    /** The last lap's own time: its elapsed time less the lap before it. */
    public String formatSplitTime() {
        int n = laps.size();
        // No laps give 0 and one lap gives its own time. With laps 5000 and 12000 the result is
        // 7000, shown as 0:07.00 with cents.
        long millis = n == 0 ? 0 : laps.get(n - 1) - (n > 1 ? laps.get(n - 2) : 0);
        return formatMillis(millis, showCents());
    }

    /** m:ss under ten minutes, mm:ss under an hour, then h:mm:ss; cents as ".cc" when asked. */
    public static String formatMillis(long millis, boolean cents) {
        // Integer division drops the part below a second before formatting.
        long seconds = millis / 1000;
        String text;
        // For example, 65000 ms gives 1:05, 754000 gives 12:34 and 3723000 gives 1:02:03.
        if (seconds < 600) {
            text = String.format(Locale.getDefault(), "%01d:%02d", seconds / 60, seconds % 60);
        } else if (seconds < 3600) {
            text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            text = String.format(Locale.getDefault(), "%01d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // The cents come from the full millis, so 65432 ms with cents gives 1:05.43.
        return cents ? text + String.format(Locale.getDefault(), ".%02d", millis % 1000 / 10) : text;
    }

    public boolean showCents() {
        // Cents show unless the showCents pref has been turned off.
        return preferences.getBoolean("showCents", true);
    }

    /** A saved lap's row, styled as LapClickListener styles a new one. */
    public LinearLayout lapRow(int number, String time, String split) {
        TextView timeView = new TextView(requireActivity());
        timeView.setText(time);
        TextView splitView = new TextView(requireActivity());
        splitView.setText(split);
        return lapRow(number, timeView, splitView);
    }

    public LinearLayout lapRow(int number, TextView timeView, TextView splitView) {
        // One params object is shared by every cell in the row. Its margins are in pixels.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(15, 10, 15, 10);
        cellParams.gravity = Gravity.CENTER;
        TextView label = new TextView(requireActivity());
        label.setTextColor(requireActivity().getColor(R.color.gray));
        // nLap is a format string that takes the lap number.
        label.setText(String.format(getString(R.string.nLap), number));
        LinearLayout row = new LinearLayout(requireActivity());
        row.addView(label);
        row.addView(timeView);
        // In landscape with noSpaceLapLand on, the row holds only the label and the time.
        if (MainActivity.screenWidth < MainActivity.screenHeight || !preferences.getBoolean("noSpaceLapLand", false)) {
            row.addView(splitView);
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child added above is a TextView, so this cast holds.
            TextView cell = (TextView) row.getChildAt(i);
            cell.setLayoutParams(cellParams);
            cell.setTypeface(MainActivity.currentTypeface);
            // The label keeps its gray, while the time and split take the palette colour.
            if (i > 0) {
                cell.setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
            }
        }
        return row;
    }

    /** While paused, the time blinks every half second if blinkIfPausedStopwatch is on. */
    public void startBlinking() {
        // The null check keeps a second call from stacking a second timer.
        if (blinkTimer == null && preferences.getBoolean("blinkIfPausedStopwatch", true)) {
            blinkTimer = new Timer();
            // The first step comes after 500 ms, then one every 500 ms, on the Timer's own thread.
            blinkTimer.schedule(new BlinkTimerTask(this), 500, 500);
        }
    }

    public void stopBlinking() {
        if (blinkTimer != null) {
            // A cancelled Timer cannot be reused, so the field is cleared and startBlinking builds
            // a new one.
            blinkTimer.cancel();
            blinkTimer = null;
        }
        // The time is always made visible again, since a blink step may have left it hidden.
        stopwatchLayout.setVisibility(View.VISIBLE);
    }
}
