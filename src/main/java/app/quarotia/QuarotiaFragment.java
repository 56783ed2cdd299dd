/*
 * Runs one quarotia on screen: a preparation step followed by alternating work and rest steps,
 * shown as a scrollable list of rows above a section countdown and a total countdown. onCreateView
 * finds the views and registers two receivers, and onResume calls buildSteps, which works out the
 * total duration, rebuilds one row per step and ends by drawing through updateUi. Each
 * "quarotia_receiver" broadcast redraws, and a total of zero resets the list. toggleStartPause and
 * stopQuarotia change the running and paused flags on the shared App.instance.currentQuarotia and
 * start or stop QuarotiaService. Start and end times go to MainActivity through the callback.
 */
package app.quarotia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.listeners.DialogActionClickListener;
import app.listeners.DialogActionListener;
import app.listeners.GalleryOrRewindClickListener;
import app.listeners.DismissGalleryOrSkipClickListener;
import app.listeners.PurchaseUtils;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.services.QuarotiaService;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for one quarotia: a scrollable list of rows plus the section and total countdowns. The
 * timing state lives in App.instance.currentQuarotia, and QuarotiaService reports progress through broadcasts.
 */
public class QuarotiaFragment extends Fragment {

    /**
     * Index of the preparation row, and the section that is restored whenever a run ends or is
     * found idle.
     */
    public static final int DEFAULT_SECTION = 0;
    public View backgroundView;
    /**
     * Only checked for null and then cast to MainActivity, so a non-null value must be a
     * MainActivity instance.
     */
    public Callback callback;
    public TextView nameTextView;
    public TextView sectionTimeTextView;
    public TextView totalTimeTextView;
    public LinearLayout stepsLayout;
    public LinearLayout quarotiaContainer;
    public LinearLayout timeContainer;
    public ScrollView scrollView;
    public RelativeLayout quarotiaLayout;
    public RelativeLayout buttonsLayout;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView startPauseButton;
    /**
     * One row per step, indexed by section number and rebuilt by buildSteps; its length is cycles
     * * 2 + 3.
     */
    public View[] sectionViews;
    public SharedPreferences preferences;
    public Intent serviceIntent;
    /**
     * Multiplier applied to every text size; refreshDisplay copies sizeFactor into it, and
     * buildSteps puts it back to 1 in portrait.
     */
    public float textScale = 1;
    /**
     * Section seen on the previous updateUi, so the list scrolls only when the section changes and
     * not on every tick.
     */
    public int lastSection = 0;
    /**
     * Views that MainActivity hides in landscape full screen: the buttons, the name and the list
     * of steps. sizeFactor is the digit scale it sets there, taken up by refreshDisplay.
     */
    public View controlsView;
    public View headerView;
    public View footerView;
    public float sizeFactor = 1;

    /**
     * Unregisters both receivers from onCreateView. The service is stopped only when the quarotia is
     * neither running nor paused, so an active session outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both receivers reach into this fragment's views, so they are removed together with the
        // view.
        requireContext().unregisterReceiver(updateReceiver);
        requireContext().unregisterReceiver(stopReceiver);

        if (App.instance.currentQuarotia != null) {
            if (!App.instance.currentQuarotia.isRunning() && !App.instance.currentQuarotia.isPaused()) {
                App.instance.currentQuarotia.setCurrentSection(DEFAULT_SECTION);
                requireContext().stopService(serviceIntent);
                Log.d("TIMER", "terminate serviceQuarotia from onDestroyView");
            }
        }
    }

    /**
     * Rebuilds the rows on every resume, because buildSteps reads the palette, typeface and
     * quarotia again from MainActivity statics and App state.
     */
    @Override
    public void onResume() {
        super.onResume();
        buildSteps();
        startPauseButton.setOnClickListener(new StartPauseOrInfoClickListener(this, 0));

        // Only in landscape with the fullScreenQuarotia preference on do the two countdowns get
        // tap listeners, passed 1 for the section and 2 for the total.
        if (preferences.getBoolean("fullScreenQuarotia", false) && MainActivity.screenWidth > MainActivity.screenHeight) {
            sectionTimeTextView.setOnClickListener(new DialogActionListener(this, 1));
            totalTimeTextView.setOnClickListener(new DialogActionClickListener(this, 2));
        }
    }

    /**
     * Uses the same idle check as onDestroyView, so a running or paused quarotia keeps its service
     * when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (App.instance.currentQuarotia != null) {
            if (!App.instance.currentQuarotia.isRunning() && !App.instance.currentQuarotia.isPaused()) {
                App.instance.currentQuarotia.setCurrentSection(DEFAULT_SECTION);
                requireContext().stopService(serviceIntent);
                Log.d("TIMER", "terminate serviceQuarotia from onStop");
            }
        }
    }

    /**
     * Declares no methods; the fragment only uses it as a non-null check before casting to
     * MainActivity.
     */
    public interface Callback {
    }


    /**
     * Handles each broadcast from QuarotiaService: it redraws both countdowns, and when exactly 0
     * ms of total time is left it treats the run as finished.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUi();
            if (App.instance.currentQuarotia.getCurrentTimeTotMillis() == 0L) {
                App.instance.currentQuarotia.setCurrentSection(DEFAULT_SECTION);
                // Row DEFAULT_SECTION + 1 is the first work row, and subtracting a tenth of the
                // screen height leaves a margin above it at the top of the list.
                scrollView.smoothScrollTo(0, sectionViews[DEFAULT_SECTION + 1].getTop() - MainActivity.screenHeight / 10);
                Log.d("TIMER", "fine quarotia Main uiUpdatedQuarotia");
                buildSteps();
                // getActivity can be null or some other type once the fragment is detached;
                // instanceof is false in both cases, so the purchase flow is then skipped.
                if (getActivity() instanceof AppCompatActivity) {
                  PurchaseUtils.startPurchase((AppCompatActivity) getActivity());
                }
            }
        }
    };


    /**
     * Kept in a field so onDestroyView can unregister the same instance that onCreateView
     * registered.
     */
    public final StopReceiver stopReceiver = new StopReceiver();

    /**
     * Ends the run when the notification's stop action broadcasts stop_quarotia_intent.
     */
    public final class StopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopQuarotia();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_quarotia, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        quarotiaContainer = view.findViewById(R.id.quarotia_container);
        timeContainer = view.findViewById(R.id.timeQuarotia_container);
        nameTextView = view.findViewById(R.id.quarotiaName_textView);
        sectionTimeTextView = view.findViewById(R.id.quarotiaTimeSection_textView);
        totalTimeTextView = view.findViewById(R.id.quarotiaTimeTotal_textView);
        quarotiaLayout = view.findViewById(R.id.quarotia_relativeLayout);
        scrollView = view.findViewById(R.id.quarotia_scrollView);
        stepsLayout = view.findViewById(R.id.quarotiaSteps_layout);
        backgroundView = view.findViewById(R.id.backgroundQuarotia_view);
        previousButton = view.findViewById(R.id.previous_button);
        nextButton = view.findViewById(R.id.next_button);
        startPauseButton = view.findViewById(R.id.startPauseButton);
        buttonsLayout = view.findViewById(R.id.buttons);
        controlsView = buttonsLayout;
        headerView = nameTextView;
        footerView = quarotiaLayout;
        serviceIntent = new Intent(requireContext(), QuarotiaService.class);


        // From TIRAMISU on, registerReceiver takes an export flag; the update receiver is
        // registered as not exported, so other apps cannot send it ticks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(updateReceiver, new IntentFilter("quarotia_receiver"), Context.RECEIVER_NOT_EXPORTED);
            ChannelReceiverUtils.registerReceiverCompat(requireContext(), stopReceiver, new IntentFilter("stop_quarotia_intent"));
        } else {
            // Older platform levels have no export flag, so both receivers are registered with the
            // plain call.
            requireContext().registerReceiver(updateReceiver, new IntentFilter("quarotia_receiver"));
            requireContext().registerReceiver(stopReceiver, new IntentFilter("stop_quarotia_intent"));
        }
        totalTimeTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sectionTimeTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return view;
    }


    /**
     * Works in whole seconds. While running it shows the remaining total and the current section's
     * time; when idle it shows the full duration and the preparation length. It then highlights
     * the current row, scrolls to it when it has changed, and sizes both countdowns from the
     * screen.
     */
    public void updateUi() {
        int scrollOffset = MainActivity.screenHeight / 10;
        int tempoTotQuarotia;
        int tempoSezioneQuarotia;
        if (App.instance.currentQuarotia.isRunning()) {
             // Integer division truncates, so 1999 ms left shows as 1 second.
             tempoTotQuarotia = (int) (App.instance.currentQuarotia.getCurrentTimeTotMillis() / 1000);
            tempoSezioneQuarotia = App.instance.currentQuarotia.getCurrentTimeSection();
        } else {
            tempoTotQuarotia = (int) (App.instance.currentQuarotia.getTotTimeMillis() / 1000);
            tempoSezioneQuarotia = App.instance.currentQuarotia.getPrepareSec();
        }

        int currentSection = App.instance.currentQuarotia.getCurrentSection();
        // Clearing every row first leaves at most one row coloured after the steps below.
        for (int i = 0; i < sectionViews.length; i++) {
            sectionViews[i].setBackgroundColor(requireContext().getColor(android.R.color.transparent));
        }
        if (currentSection == DEFAULT_SECTION) {
            sectionViews[currentSection].setBackgroundColor(requireContext().getColor(R.color.blue));
        } else {
            // In buildSteps odd rows are work and even rows are rest, so work rows turn red and
            // rest rows green; for example section 3 is odd and turns red. A section past the end
            // of the array colours nothing.
            if (currentSection % 2 == 0 && currentSection < sectionViews.length) {
                sectionViews[currentSection].setBackgroundColor(requireContext().getColor(R.color.green));
            } else {
                if (currentSection < sectionViews.length) {
                    sectionViews[currentSection].setBackgroundColor(requireContext().getColor(R.color.red));
                }
            }
        }

        // Clamped only for the scroll below; lastSection still records the unclamped value.
        if (currentSection >= sectionViews.length) {
            currentSection = sectionViews.length - 1;
        }

        if (lastSection != App.instance.currentQuarotia.getCurrentSection()) {
            scrollView.smoothScrollTo(0, sectionViews[currentSection].getTop() - scrollOffset);
        }

        lastSection = App.instance.currentQuarotia.getCurrentSection();


        String timerTitleString1;
        // Minutes wrap at 60. Examples: 125 s shows as "2:05", 605 s as "10:05", and 3725 s gives
        // hours 1 and minutes 62.08 % 60 = 2, shown as "1:02:05".
        int minutes = (int) ((tempoTotQuarotia / 60.0) % 60);
        if (tempoTotQuarotia < 600) {
            timerTitleString1 = String.format(Locale.getDefault(), "%01d:%02d", minutes, tempoTotQuarotia % 60);
        } else {
            if (tempoTotQuarotia < 3600) {
                timerTitleString1 = String.format(Locale.getDefault(), "%02d:%02d", minutes, tempoTotQuarotia % 60);
            } else {
                timerTitleString1 = String.format(Locale.getDefault(), "%01d:%02d:%02d", (int) ((tempoTotQuarotia / 3600.0)), minutes, tempoTotQuarotia % 60);
            }
        }
        totalTimeTextView.setText(timerTitleString1);
        // Portrait sizes come from the width and landscape sizes from the height, each scaled by
        // fontScale and textScale; a portrait width of 1080 gives 216 px before scaling.
        if (MainActivity.screenWidth < MainActivity.screenHeight) {
            totalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenWidth / 5.0) * MainActivity.fontScale) * textScale));
        } else {
            totalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenHeight / 7.0) * MainActivity.fontScale) * textScale));
        }
        // Under a minute only two-digit seconds are shown, so 7 s is "07", while 90 s is "1:30".
        int sectionMinutes = (int) ((tempoSezioneQuarotia / 60.0) % 60);
        if (tempoSezioneQuarotia < 60) {
            timerTitleString1 = String.format(Locale.getDefault(), "%02d", tempoSezioneQuarotia % 60);
        } else {
            timerTitleString1 = String.format(Locale.getDefault(), "%01d:%02d", sectionMinutes, tempoSezioneQuarotia % 60);
        }
        sectionTimeTextView.setText(timerTitleString1);
        if (MainActivity.screenWidth < MainActivity.screenHeight) {
            // With ten or more minutes the section text has five characters, such as "12:00", so
            // the divisor drops from 2.5 to 3.2; at width 1080 that is 337.5 px instead of 432 px.
            if (sectionMinutes > 9) {
                sectionTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenWidth / 3.2) * MainActivity.fontScale) * textScale));
            } else {
                sectionTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenWidth / 2.5) * MainActivity.fontScale) * textScale));
            }
        } else {
            sectionTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenHeight / 3.5) * MainActivity.fontScale) * textScale));
        }

    }

    /**
     * Moves between three states: idle goes to a fresh start, running goes to paused, and paused
     * goes back to running. Pausing leaves the running flag set, so the first check sends only an
     * idle quarotia to the start branch.
     */
    public void toggleStartPause() {
        if (!App.instance.currentQuarotia.isRunning()) {
            App.instance.currentQuarotia.setRunning(true);
            App.instance.currentQuarotia.setPaused(false);
            App.instance.currentQuarotia.setCurrentSection(DEFAULT_SECTION);
            startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pause, null));
            // On O and later the service is started through ServiceStarter; older levels call
            // startService directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                ServiceStarter.startService(requireContext(), serviceIntent);
            } else {
                requireContext().startService(serviceIntent);
            }
            Calendar c = Calendar.getInstance();
            Date currentDate = c.getTime();
            String timeTextTot = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(currentDate);
            // The start time is stored so that a later buildSteps can report it to MainActivity
            // again.
            App.instance.currentQuarotia.setStartTimeMillis(System.currentTimeMillis());
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("startTime", timeTextTot);
            }
            // Expected end time: now plus the whole quarotia duration
            c.add(Calendar.MILLISECOND, (int) App.instance.currentQuarotia.getTotTimeMillis());
            // For example, a start at 10:00:00 with 175000 ms total gives an end of 10:02:55.
            Date currentDate2 = c.getTime();
            App.instance.currentQuarotia.setEndTimeMillis(currentDate2.getTime());
            timeTextTot = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(currentDate2);
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("endTime", timeTextTot);
            }
            // Without this return, control would fall through into the pause branch and pause the
            // run that was just started.
            return;
        }

        // Pausing leaves the stored end time as it is; only resuming recomputes it.
        if (!App.instance.currentQuarotia.isPaused()) {
            App.instance.currentQuarotia.setPaused(true);
            startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, null));
        } else {
            App.instance.currentQuarotia.setPaused(false);
            startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pause, null));
            // On resume the end becomes now plus the remaining total, which leaves out the time
            // spent paused; 60000 ms left at 10:05:00 gives 10:06:00.
            App.instance.currentQuarotia.setEndTimeMillis(System.currentTimeMillis() + App.instance.currentQuarotia.getCurrentTimeTotMillis());
            Date currentDate = new Date(App.instance.currentQuarotia.getEndTimeMillis());
            String timerTimeEndText = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(currentDate);
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("endTime", timerTimeEndText);
            }
        }
    }

    /**
     * Redraws the countdowns at the sizeFactor MainActivity set for full screen.
     */
    public void refreshDisplay() {
        textScale = sizeFactor;
        updateUi();
    }

    /**
     * Reset from the options dialog: the run stops and the list returns to its first step.
     */
    public void onDialogConfirmed() {
        stopQuarotia();
    }

    /**
     * Clears both flags, goes back to section 0 and row 1, stops the service, then rebuilds and
     * redraws. The run counts as idle afterwards, so updateUi shows the full duration and the
     * preparation time.
     */
    public void stopQuarotia() {
        App.instance.currentQuarotia.setRunning(false);
        App.instance.currentQuarotia.setPaused(false);
        startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, null));

        App.instance.currentQuarotia.setCurrentSection(0);

        scrollView.smoothScrollTo(0, sectionViews[1].getTop() - MainActivity.screenHeight / 10);
        Log.d("TIMER", "fine quarotia stopQuarotia");
        if (App.instance.currentQuarotia != null) {
            // Both flags were cleared above, so this idle check passes and the service is stopped.
            if (!App.instance.currentQuarotia.isRunning() && !App.instance.currentQuarotia.isPaused()) {
                App.instance.currentQuarotia.setCurrentSection(DEFAULT_SECTION);
                requireContext().stopService(serviceIntent);
            }
        }
        buildSteps();
        updateUi();
    }

    /**
     * Recomputes the total duration and the starting section time, inflates one row per step with
     * the current colour, typeface and size, and sets the orientation-dependent layout. It then
     * reports the start and end times, sets the button listeners, and finally calls updateUi,
     * which needs sectionViews to exist.
     */
    public void buildSteps() {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{requireContext().getColor(R.color.colorPrimary), requireContext().getColor(R.color.alpha), requireContext().getColor(R.color.alpha)});
        backgroundView.setBackground(gradient);
        // The palette entries are colour strings parsed with Color.parseColor; the same colour is
        // used for the buttons, the countdowns and every row.
        startPauseButton.setColorFilter(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
        nextButton.setColorFilter(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
        previousButton.setColorFilter(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
        nameTextView.setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
        nameTextView.setTypeface(MainActivity.currentTypeface);
        sectionTimeTextView.setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
        sectionTimeTextView.setTypeface(MainActivity.currentTypeface);
        totalTimeTextView.setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
        totalTimeTextView.setTypeface(MainActivity.currentTypeface);

        // The pause icon is shown whenever the running flag is set, and the play icon otherwise.
        if (App.instance.currentQuarotia != null && App.instance.currentQuarotia.isRunning()) {
            startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pause, null));
        } else {
            startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, null));
        }

        final String nomeTab = getResources().getString(R.string.quarotia);
        String nome = nomeTab;

        // The quarotia's label replaces the default string resource only when it is not empty.
        if (App.instance.currentQuarotia != null && !App.instance.currentQuarotia.getLabel().isEmpty()) {
            nome = App.instance.currentQuarotia.getLabel();
        }
        nameTextView.setText(nome);
        sectionTimeTextView.setOnLongClickListener(new QuarotiaLongClickListener(this));
        // No rest follows the last work step, so the total is prepare + cycles * work + (cycles -
        // 1) * rest; with 10, 30, 15 and 4 cycles that is 10 + 120 + 60 - 15 = 175 s.
        int totSec = App.instance.currentQuarotia.getPrepareSec() + (App.instance.currentQuarotia.getWorkSec() * App.instance.currentQuarotia.getCycles());
        totSec += (App.instance.currentQuarotia.getRestSec() * App.instance.currentQuarotia.getCycles()) - App.instance.currentQuarotia.getRestSec();
        App.instance.currentQuarotia.setTotTimeMillis(totSec * 1_000L);
        App.instance.currentQuarotia.setCurrentTimeSection(App.instance.currentQuarotia.getPrepareSec());
        // One row for preparation, alternating work/rest rows, and blank rows at the end
        sectionViews = new View[(App.instance.currentQuarotia.getCycles() * 2) + 3];
        TextView[] cycleNumberTextView = new TextView[(App.instance.currentQuarotia.getCycles() * 2) + 3];
        TextView[] cycleLabelTextView = new TextView[(App.instance.currentQuarotia.getCycles() * 2) + 3];
        TextView[] cycleDurationTextView = new TextView[(App.instance.currentQuarotia.getCycles() * 2) + 3];
        RelativeLayout[] cycleRelativeLayout = new RelativeLayout[(App.instance.currentQuarotia.getCycles() * 2) + 3];

        // Removing the old rows first keeps repeated rebuilds from adding duplicate rows.
        stepsLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParamsContainer;
        // These layout params are changed in place inside the loop to fit the current orientation.
        layoutParamsContainer = (LinearLayout.LayoutParams) timeContainer.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsQuarotiaLayout = (LinearLayout.LayoutParams) quarotiaLayout.getLayoutParams();
        // Number shown in each row: work rows increase it, so a rest row repeats the number of the
        // work row before it and the preparation row shows 0.
        int count = 0;
        for (int i = 0; i < sectionViews.length; i++) {
            sectionViews[i] = View.inflate(requireContext(), R.layout.model_quarotia_section, null);

            cycleNumberTextView[i] = sectionViews[i].findViewById(R.id.cycleNumber_textView);
            cycleLabelTextView[i] = sectionViews[i].findViewById(R.id.cycleLabel_textView);
            cycleDurationTextView[i] = sectionViews[i].findViewById(R.id.cycleDuration_textView);
            cycleRelativeLayout[i] = sectionViews[i].findViewById(R.id.cycle_layout);


            cycleNumberTextView[i].setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
            cycleNumberTextView[i].setTypeface(MainActivity.currentTypeface);
            cycleLabelTextView[i].setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
            cycleLabelTextView[i].setTypeface(MainActivity.currentTypeface);
            cycleDurationTextView[i].setTextColor(Color.parseColor(MainActivity.colorPalette[MainActivity.colorIndex]));
            cycleDurationTextView[i].setTypeface(MainActivity.currentTypeface);

            String presentation;
            int minutes;

            // With 4 cycles there are 11 rows: row 0 is preparation, odd rows 1–7 are work, even
            // rows 2–6 are rest, and rows 8–10 are blank. This matches the cycles - 1 rests in the
            // total.
            if (i < sectionViews.length - 3) {
                if (i == 0) {
                    cycleLabelTextView[i].setText(getResources().getString(R.string.quarotiaTimePrepareLabel));
                    // Durations use the same format as the section countdown: 5 s shows as "05"
                    // and 90 s as "1:30".
                    minutes = (int) ((App.instance.currentQuarotia.getPrepareSec() / 60.0) % 60);
                    if (App.instance.currentQuarotia.getPrepareSec() < 60) {
                        presentation = String.format(Locale.getDefault(), "%02d", App.instance.currentQuarotia.getPrepareSec() % 60);
                    } else {
                        presentation = String.format(Locale.getDefault(), "%01d:%02d", minutes, App.instance.currentQuarotia.getPrepareSec() % 60);
                    }

                    cycleDurationTextView[i].setText(presentation);

                } else {
                    if (i % 2 == 1) {
                        count++;
                        cycleLabelTextView[i].setText(getResources().getString(R.string.quarotiaTimeWorkLabel));
                        minutes = (int) ((App.instance.currentQuarotia.getWorkSec() / 60.0) % 60);
                        if (App.instance.currentQuarotia.getWorkSec() < 60) {
                            presentation = String.format(Locale.getDefault(), "%02d", App.instance.currentQuarotia.getWorkSec() % 60);
                        } else {
                            presentation = String.format(Locale.getDefault(), "%01d:%02d", minutes, App.instance.currentQuarotia.getWorkSec() % 60);
                        }


                        cycleDurationTextView[i].setText(presentation);
                    } else {
                        cycleLabelTextView[i].setText(getResources().getString(R.string.quarotiaTimeRestLabel));
                        minutes = (int) ((App.instance.currentQuarotia.getRestSec() / 60.0) % 60);
                        if (App.instance.currentQuarotia.getRestSec() < 60) {
                            presentation = String.format(Locale.getDefault(), "%02d", App.instance.currentQuarotia.getRestSec() % 60);
                        } else {
                            presentation = String.format(Locale.getDefault(), "%01d:%02d", minutes, App.instance.currentQuarotia.getRestSec() % 60);
                        }

                        cycleDurationTextView[i].setText(presentation);
                    }
                }
                cycleNumberTextView[i].setText(String.valueOf(count));
            } else {
                // Each field of a trailing row holds a single space.
                cycleNumberTextView[i].setText(" ");
                cycleDurationTextView[i].setText(" ");
                cycleLabelTextView[i].setText(" ");
            }


            // In portrait each row's text is a fifteenth of the width, for example 72 px at width
            // 1080, and the countdowns are stacked above the list with 24 dp side padding
            // converted by density.
            if (MainActivity.screenWidth < MainActivity.screenHeight) {
                cycleNumberTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenWidth / 15.0) * MainActivity.fontScale) * textScale));
                cycleLabelTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenWidth / 15.0) * MainActivity.fontScale) * textScale));
                cycleDurationTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenWidth / 15.0) * MainActivity.fontScale) * textScale));
                quarotiaContainer.setOrientation(LinearLayout.VERTICAL);
                layoutParamsContainer.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParamsContainer.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParamsQuarotiaLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParamsQuarotiaLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                cycleRelativeLayout[i].setPadding((int) (24 * MainActivity.density), 0, (int) (24 * MainActivity.density), 0);

            } else {
                cycleNumberTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenHeight / 12.0) * MainActivity.fontScale) * textScale));
                cycleLabelTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenHeight / 12.0) * MainActivity.fontScale) * textScale));
                cycleDurationTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((MainActivity.screenHeight / 12.0) * MainActivity.fontScale) * textScale));
                quarotiaContainer.setOrientation(LinearLayout.HORIZONTAL);
                // Width 0 with weight 1 on both children makes the horizontal container split its
                // width evenly between the countdowns and the list.
                layoutParamsContainer.width = 0;
                layoutParamsQuarotiaLayout.width = 0;
                layoutParamsContainer.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParamsQuarotiaLayout.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParamsContainer.weight = 1;
                layoutParamsQuarotiaLayout.weight = 1;
                layoutParamsQuarotiaLayout.setMargins(0, (int) (24 * MainActivity.density), (int) (16 * MainActivity.density), 0);

            }
            backgroundView.setVisibility(View.VISIBLE);
            stepsLayout.addView(sectionViews[i]);
        }
        // A stored time of 0 means it was never set, and MainActivity then receives an empty
        // string instead of a formatted time.
        if (App.instance.currentQuarotia.getStartTimeMillis() != 0) {
            String startTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(App.instance.currentQuarotia.getStartTimeMillis());
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("startTime", startTime);
            }
        } else {
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("startTime", "");
            }
        }

        if (App.instance.currentQuarotia.getEndTimeMillis() != 0) {
            String endTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(App.instance.currentQuarotia.getEndTimeMillis());
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("endTime", endTime);
            }
        } else {
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("endTime", "");
            }
        }


        // Only an idle quarotia is scrolled back to the first work row.
        if (!App.instance.currentQuarotia.isRunning() && !App.instance.currentQuarotia.isPaused()) {
            startPauseButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, null));
            scrollView.smoothScrollTo(0, sectionViews[1].getTop() - MainActivity.screenHeight / 10);
        }


        nextButton.setOnClickListener(new DismissGalleryOrSkipClickListener(this, 2));

        previousButton.setOnClickListener(new GalleryOrRewindClickListener(this, 1));


        // updateUi runs only after the rows exist, because it indexes sectionViews.
        updateUi();

        // This comes after the draw above, so that draw still used the previous textScale; in
        // landscape MainActivity is asked to handle "enableDisableFullscreen" instead.
        if (MainActivity.screenHeight > MainActivity.screenWidth) {
            textScale = 1;
        } else {
            if (callback != null) {
                ((MainActivity) callback).handleQuarotiaAction("enableDisableFullscreen", null);
            }
        }
    }

}
