/*
 * Keeps the countdown screen in step with TimerService and App.instance.currentTimer. Button taps
 * go to toggleStartPause, which writes the run's prefs and starts the service. Each broadcast from
 * the service reaches timerReceiver, which stores the seconds left and redraws; at zero it sets
 * finished, so the start button becomes a reset. All resets end in performReset, which stops the
 * service and calls refreshTimer. refreshTimer, also run on resume, reconciles memory with the
 * prefs, then updateTimerViews and refreshLayout redraw, both ending in updateDisplay.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.listeners.DialogOpenListener;
import app.listeners.LoadTimerListener;
import app.listeners.TimerActionListener;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.LinearProgressBar;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.TimerService;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The timer tab: the big countdown of App.instance.currentTimer, the step buttons, reset and
 * start/pause. TimerService counts and reports the remaining milliseconds through the
 * "timer_receiver" broadcast. While a run goes on, totTimeSec holds the seconds left and the
 * "totSec" pref the seconds the run started with, which a reset or the end puts back.
 */
public class TimerFragment extends Fragment {

    /** Request code of the timer's notification intents; the stopwatch's is 1. */
    public static final int timerRequestCode = 2;

    /** The step values of the "increment" pref: indexes 0..7 in seconds, 8..15 in minutes. */
    public static final int[] steps = {1, 2, 5, 10, 15, 20, 30, 45};

    /**
     * Has no methods; it is only tested for null and cast to MainActivity.
     */
    public interface TimerCallback {
    }

    /**
     * Whenever this is non-null it must be a MainActivity, because every use casts it to one.
     */
    public TimerCallback callback;
    /** The fragment itself, through which the reset question reaches its context. */
    public final TimerFragment owner = this;
    /**
     * Set in onCreateView. Nearly every method reads it, so none may run before the view exists.
     */
    public SharedPreferences preferences;
    public View controlsView;
    public View headerView;
    public TextView timeView;
    /** The time flow of a run: the seconds gone of its total. */
    public LinearProgressBar progressBar;
    public TextView minusView;
    public TextView plusView;
    public ImageView startPauseButton;
    public ImageView resetButton;
    /**
     * Names TimerService. The same intent is started by toggleStartPause and stopped by
     * performReset and reloadSavedTimers.
     */
    public Intent serviceIntent;
    /** 1.3 in landscape full screen, 1 otherwise; set by MainActivity.updateTimerFullScreen. */
    public float sizeFactor = 1;
    /** Set at zero while the alarm rings, until a reset. */
    public boolean finished;
    /** The timer shown last, so a timer loaded in its place can be told apart. */
    public SavedTimer shownTimer;

    /**
     * A single shared listener, put back on the start button whenever finished is false.
     */
    public final View.OnClickListener startPauseClick = v -> toggleStartPause();

    /**
     * Each tick shows the seconds left, rounded up, and keeps them in totTimeSec. At zero the run
     * is over: the started total comes back and the start button turns into a reset.
     */
    public final BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra carries the remaining milliseconds as a decimal string.
            long remaining = Long.parseLong(intent.getStringExtra("current_time_service"));
            SavedTimer timer = App.instance.currentTimer;
            if (remaining > 0) {
                // Rounds up to whole seconds: 1 to 1000 ms show 1 and 1001 ms shows 2, so 0:00
                // appears only at the end.
                timer.setTotTimeSec((int) ((remaining + 999) / 1000));
                showRemaining(timer.getTotTimeSec());
            } else {
                timer.setRunning(false);
                timer.setPaused(false);
                // totSec holds the total this run started with. If the pref is absent, the current
                // value stays.
                timer.setTotTimeSec(preferences.getInt("totSec", timer.getTotTimeSec()));
                // The full time goes back into currentTimeMillis, so the next start counts from
                // the same total.
                timer.setCurrentTimeMillis(timer.getTotTimeSec() * 1000L);
                finished = true;
                updateTimerViews();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_timer, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        headerView = view.findViewById(R.id.timerHeader_layout);
        controlsView = view.findViewById(R.id.timerControls_layout);
        timeView = view.findViewById(R.id.timerTime_textView);
        progressBar = view.findViewById(R.id.timerProgress);
        minusView = view.findViewById(R.id.minus_textView);
        plusView = view.findViewById(R.id.plus_textView);
        startPauseButton = view.findViewById(R.id.startPauseTimer_button);
        resetButton = view.findViewById(R.id.resetTimer_button);
        serviceIntent = new Intent(requireContext(), TimerService.class);

        resetButton.setOnClickListener(new DialogOpenListener(this, 2));
        plusView.setOnClickListener(new TimerActionListener(this, 2));
        minusView.setOnClickListener(new LoadTimerListener(this, 1));
        // The same long-press listener goes on the digits and on the root view.
        timeView.setOnLongClickListener(new TimerSettingsLongClickListener(this));
        // Full screen in landscape hides the buttons: a tap on the digits does what start does.
        timeView.setOnClickListener(v -> {
            if (preferences.getBoolean("fullScreenTimer", false) && MainActivity.screenWidth > MainActivity.screenHeight) {
                // performClick runs whatever listener updateTimerViews last set, so after the end
                // a tap on the digits resets.
                startPauseButton.performClick();
            }
        });
        view.setOnLongClickListener(new TimerSettingsLongClickListener(this));

        // onDestroyView unregisters it, so it must be registered on every path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out;
            // older versions take no flag.
            requireContext().registerReceiver(timerReceiver, new IntentFilter("timer_receiver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(timerReceiver, new IntentFilter("timer_receiver"));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reconciles with the service, since a run may have ended while
        // the view was away.
        refreshTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, ticks no longer reach the views, though the service keeps its own prefs up
        // to date.
        requireContext().unregisterReceiver(timerReceiver);
    }

    /** The step in seconds, e.g. index 9 of "increment" (default 8) is 2 minutes, 120 s. */
    public int getAddedSeconds() {
        // The default of 8 gives 1 minute, steps[0] * 60 = 60 s, and index 3 gives 10 s.
        int increment = preferences.getInt("increment", 8);
        return increment < 8 ? steps[increment] : steps[increment - 8] * 60;
    }

    /** The step the minus button takes away, the same as the one plus adds. */
    public int getElapsedSeconds() {
        return getAddedSeconds();
    }

    /**
     * Idle starts a run of totTimeSec seconds, running pauses and paused resumes. The service
     * reads "totSec", "isRunningTimer" and "justPausedTimer", so they are written before it
     * starts.
     */
    public void toggleStartPause() {
        SavedTimer timer = App.instance.currentTimer;
        // One timestamp is shared by every time set in this call, so the start and end stay
        // exactly the total apart.
        long now = System.currentTimeMillis();
        if (!timer.isRunning()) {
            timer.setRunning(true);
            timer.setPaused(false);
            timer.setStartTimeMillis(now);
            // For example, a 90 s total started at t ends at t + 90000.
            timer.setEndTimeMillis(now + timer.getTotTimeSec() * 1000L);
            // Saving totSec here is what lets the end and performReset restore the total later.
            preferences.edit().putInt("totSec", timer.getTotTimeSec()).putBoolean("justPausedTimer", false)
                    .putBoolean("isRunningTimer", true).putString("formattedStartTimer", formatTime(now))
                    .putString("formattedEndTimer", formatTime(timer.getEndTimeMillis())).apply();
            ServiceStarter.startService(requireActivity(), serviceIntent);
        } else if (!timer.isPaused()) {
            // The service publishes this remaining time once and stops ticking.
            timer.setPaused(true);
            // The time left is measured against the end stored in App.instance, not against
            // timer.getEndTimeMillis.
            App.instance.setTimerRemaining(App.instance.getTimerEnd() - now);
            preferences.edit().putBoolean("justPausedTimer", true).putBoolean("isRunningTimer", false).apply();
        } else {
            // The pause shifted the end, so it is now plus the time left.
            timer.setPaused(false);
            // For example, 30 s left at the pause and a resume at t give an end of t + 30000.
            timer.setEndTimeMillis(now + App.instance.getTimerRemaining());
            // formattedStartTimer stays as it was, so the shown start remains the first start of
            // the run.
            preferences.edit().putBoolean("isRunningTimer", true)
                    .putString("formattedEndTimer", formatTime(timer.getEndTimeMillis())).apply();
            ServiceStarter.startService(requireActivity(), serviceIntent);
        }
        updateTimerViews();
    }

    /** Reset confirmed in the question dialog. */
    public void cancelTimer() {
        performReset();
    }

    /** The start button after the end: stops the alarm and puts the time back. */
    public void reset() {
        performReset();
    }

    /** The same reset, for MultiClickListener's timer mode. */
    public void resetTimer() {
        performReset();
    }

    /**
     * Stops the service, which ends a run and a ringing alarm, and shows the timer idle at the
     * total its run started with.
     */
    public void performReset() {
        // A reset from idle also stops the service, which covers a ringing alarm after the end.
        requireContext().stopService(serviceIntent);
        preferences.edit().putBoolean("isRunningTimer", false).putBoolean("justPausedTimer", false)
                .putString("formattedStartTimer", "").putString("formattedEndTimer", "").apply();
        SavedTimer timer = App.instance.currentTimer;
        // Only a run changes totTimeSec through its ticks; an idle timer already holds its full
        // total.
        if (timer.isRunning()) {
            timer.setTotTimeSec(preferences.getInt("totSec", timer.getTotTimeSec()));
        }
        timer.setRunning(false);
        timer.setPaused(false);
        timer.setStartTimeMillis(0);
        timer.setEndTimeMillis(0);
        // Clearing finished means refreshTimer's redraw puts startPauseClick back on the button.
        finished = false;
        refreshTimer();
    }

    /**
     * Brings the timer in line with the service and redraws everything. A run that ended while
     * this view was away (at zero, or stopped from the notification) has both service flags
     * cleared, and its started total comes back. An idle timer has all its time left.
     */
    public void refreshTimer() {
        SavedTimer timer = App.instance.currentTimer;
        // A paused run still has justPausedTimer set, so it is not taken for an ended one.
        if (timer.isRunning() && !preferences.getBoolean("isRunningTimer", false) && !preferences.getBoolean("justPausedTimer", false)) {
            timer.setRunning(false);
            timer.setPaused(false);
            timer.setTotTimeSec(preferences.getInt("totSec", timer.getTotTimeSec()));
        }
        if (!timer.isRunning()) {
            // An idle timer holds its whole total in currentTimeMillis; for example, 90 s gives
            // 90000.
            timer.setCurrentTimeMillis(timer.getTotTimeSec() * 1000L);
        }
        updateTimerViews();
        // refreshLayout draws again after sizeFactor is settled, so its size is the one that
        // stays.
        refreshLayout();
    }

    /**
     * After the load dialog: a saved timer loaded in place of the shown one ends the shown one's
     * run and starts idle at its full time.
     */
    public void reloadSavedTimers() {
        SavedTimer timer = App.instance.currentTimer;
        // Compared by identity: the same object means nothing was loaded in its place.
        if (timer != shownTimer) {
            // Only a running shown timer stops the service. The loaded timer's own fields are
            // cleared either way.
            if (shownTimer != null && shownTimer.isRunning()) {
                requireContext().stopService(serviceIntent);
                preferences.edit().putBoolean("isRunningTimer", false).putBoolean("justPausedTimer", false)
                        .putString("formattedStartTimer", "").putString("formattedEndTimer", "").apply();
            }
            timer.setRunning(false);
            timer.setPaused(false);
            timer.setStartTimeMillis(0);
            timer.setEndTimeMillis(0);
            timer.setCurrentTimeMillis(timer.getTotTimeSec() * 1000L);
            // Nothing is redrawn here.
            finished = false;
        }
    }

    /**
     * The start/pause icon and listener, blinking while paused (pref "blinkIfPausedTimer"), the
     * start and end times on the main screen and the time itself.
     */
    public void updateTimerViews() {
        SavedTimer timer = App.instance.currentTimer;
        // Remembers the drawn timer for reloadSavedTimers' identity check.
        shownTimer = timer;
        // Paused counts only within a run, so a paused flag left on an idle timer is ignored.
        boolean paused = timer.isRunning() && timer.isPaused();
        startPauseButton.setImageResource(timer.isRunning() && !paused ? R.drawable.ic_pause : R.drawable.ic_play);
        // After the end, mode 1 of StartStopOrResetClickListener calls reset instead of starting a
        // run.
        startPauseButton.setOnClickListener(finished ? new StartStopOrResetClickListener(1, this) : startPauseClick);

        if (paused && preferences.getBoolean("blinkIfPausedTimer", true)) {
            // Alpha goes from 1 to 0 over 500 ms, then reverses, forever, so one full blink takes
            // a second.
            Animation blink = new AlphaAnimation(1, 0);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            timeView.startAnimation(blink);
        } else {
            // Any state other than a blinking pause stops the animation and leaves the time fully
            // shown.
            timeView.clearAnimation();
        }

        String endTime = preferences.getString("formattedEndTimer", "");
        // The step buttons move the end of a running timer without touching the pref.
        if (timer.isRunning() && !paused) {
            endTime = formatTime(timer.getEndTimeMillis());
        }
        if (callback != null) {
            ((MainActivity) callback).handleTimerAction("startTime", preferences.getString("formattedStartTimer", ""));
            ((MainActivity) callback).handleTimerAction("endTime", endTime);
        }
        // A finished timer shows 0:00 even though totTimeSec already holds the restored total.
        showRemaining(finished ? 0 : timer.getTotTimeSec());
    }

    /**
     * Applies the colour, font and step labels from the prefs. In landscape the activity then
     * applies full screen, which sets sizeFactor and redraws.
     */
    public void refreshLayout() {
        int color = Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]);
        timeView.setTextColor(color);
        timeView.setTypeface(MainActivity.currentTypeface);
        startPauseButton.setColorFilter(color);
        resetButton.setColorFilter(color);
        // The time flow's line and its track take the second colour, its point the separator's.
        int flowColor = Color.parseColor(MainActivity.colorPaletteFlow[MainActivity.colorFlowIndex]);
        // The line and its track share one colour here.
        progressBar.setColor(flowColor);
        progressBar.setBackColor(flowColor);
        progressBar.setPointColor(Color.parseColor(MainActivity.colorPalettePoint[MainActivity.colorPointIndex]));

        int increment = preferences.getInt("increment", 8);
        // timeLabelFormats is indexed by the same increment and takes the sec or min label as its
        // argument.
        String step = String.format(MainActivity.timeLabelFormats[increment],
                getResources().getString(increment < 8 ? R.string.sec : R.string.min));
        minusView.setText("\u2212" + step);
        plusView.setText("+" + step);
        // One visibility covers both step buttons, so they always show or hide together.
        int stepVisibility = preferences.getBoolean("showIncrement", true) ? View.VISIBLE : View.GONE;
        for (TextView stepView : new TextView[]{minusView, plusView}) {
            stepView.setTextColor(color);
            stepView.setTypeface(MainActivity.currentTypeface);
            stepView.setVisibility(stepVisibility);
        }

        if (MainActivity.screenHeight > MainActivity.screenWidth) {
            sizeFactor = 1;
        } else if (callback != null) {
            ((MainActivity) callback).handleTimerAction("enableDisableFullscreen", null);
        }
        // Like updateTimerViews, this shows 0:00 after the end and the total otherwise.
        updateDisplay(finished ? 0 : App.instance.currentTimer.getTotTimeSec());
    }

    public void showRemaining(int seconds) {
        updateDisplay(seconds);
    }

    /**
     * Shows the seconds as m:ss, mm:ss from ten minutes or h:mm:ss from an hour, e.g. 65 gives
     * "1:05". The size fills the width for the text's length, scaled by the font's factor and
     * sizeFactor; a text that still wraps shrinks the font through TimerFontShrinkRunnable.
     */
    public void updateDisplay(int seconds) {
        String text;
        // Uses the same thresholds as StopwatchFragment.formatMillis, without cents.
        if (seconds < 600) {
            text = String.format(Locale.getDefault(), "%01d:%02d", seconds / 60, seconds % 60);
        } else if (seconds < 3600) {
            text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            text = String.format(Locale.getDefault(), "%01d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        timeView.setText(text);
        // A run, going on or just ended, flows from its started total; an idle timer has all left.
        int total = App.instance.currentTimer.isRunning() || finished ? Math.max(preferences.getInt("totSec", 0), seconds) : seconds;
        // A max of at least 1 keeps a 0:00 idle timer from having an empty range.
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(total - seconds);
        // Each character is given 0.6 of the size, so a 1080 px width with "1:05" (4 characters)
        // gives 450 px.
        float size = MainActivity.screenWidth / (text.length() * 0.6F);
        if (MainActivity.screenWidth > MainActivity.screenHeight) {
            // Landscape caps the size at height / 2.5; for example, a height of 1080 caps it at
            // 432 px.
            size = Math.min(size, MainActivity.screenHeight / 2.5F);
        }
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * MainActivity.fontScale * sizeFactor);
        // Posted, so the wrap is checked only after this text has been set at its new size.
        timeView.post(new TimerFontShrinkRunnable(this, 0));
    }

    public static String formatTime(long millis) {
        // MEDIUM time format in the default locale, the form in which the start and end prefs are
        // stored.
        return DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }
}
