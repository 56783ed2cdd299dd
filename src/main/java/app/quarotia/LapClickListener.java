/*
 * Handles two unrelated clicks, chosen by mode. Mode 0 takes a StopwatchFragment and, while the
 * app's current stopwatch runs, appends a lap: it stores the lap time, rebuilds the top of the lap
 * list and saves all laps as JSON under "savedLaps". Every other mode takes a
 * WeatherDialogAnimationListener, advances its fragment's "units" preference 0 to 1 to 2 and back
 * to 0, and writes the matching text into the clicked-on TextView held in view. The lap list keeps
 * an editable next-lap row at index 0, so each lap removes that row before inserting the finished
 * lap and a fresh next-lap row above it.
 */
package app.quarotia;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;

import tasks.LapAnimationRunnable;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class LapClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for laps, anything else for the units cycle.
     */
    public final int mode;
    /**
     * A StopwatchFragment when mode is 0, otherwise a WeatherDialogAnimationListener; onClick
     * casts it without checking, so a mismatch throws ClassCastException.
     */
    public final Object param;
    /**
     * Supplies the Context for the gray label color in mode 0 and is cast to the units TextView in
     * the other modes.
     */
    public final View view;

    public LapClickListener(int mode, View view, Object target) {
        this.mode = mode;
        param = target;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        switch(mode) {
        case 0:
            StopwatchFragment stopwatch = (StopwatchFragment)param;
            // The lap and reset buttons are shown on every click, even when the stopwatch is
            // stopped and no lap is taken.
            stopwatch.lapButtonLayout.setVisibility(View.VISIBLE);
            stopwatch.resetButtonLayout.setVisibility(View.VISIBLE);
            // No lap is recorded unless the current stopwatch is running.
            if (App.instance.currentStopwatch.isRunning()) {
                FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                // Portrait (width below height) centers the list; landscape, and a square screen
                // too, pins it to the end side.
                if (MainActivity.screenWidth < MainActivity.screenHeight) {
                    listParams.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    listParams.gravity = Gravity.END;
                }

                stopwatch.lapListLayout.setLayoutParams(listParams);
                // First lap only: the surrounding layout is set up once and a spacer goes into the
                // empty list; later rows are inserted at index 0, so the spacer stays last.
                if (stopwatch.laps.size() == 0) {
                    if (MainActivity.screenWidth < MainActivity.screenHeight) {
                        // The scroll view height scales with screen width and font size, for
                        // example 1080 px / 1.5 × fontScale 1.0 = 720 px.
                        RelativeLayout.LayoutParams bpLapScrollView = new RelativeLayout.LayoutParams(WRAP_CONTENT, (int)(MainActivity.screenWidth / 1.5 * MainActivity.fontScale));
                        bpLapScrollView.addRule(RelativeLayout.CENTER_VERTICAL);
                        bpLapScrollView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        bpLapScrollView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        stopwatch.lapScrollView.setLayoutParams(bpLapScrollView);
                        RelativeLayout.LayoutParams bpLapButtonLayout = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                        bpLapButtonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        bpLapButtonLayout.addRule(RelativeLayout.BELOW, R.id.stopwatchLayout);
                        bpLapButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        stopwatch.lapButtonLayout.setLayoutParams(bpLapButtonLayout);
                        // Both button groups share one LayoutParams instance, so they sit in the
                        // same place below the stopwatch layout.
                        stopwatch.resetButtonLayout.setLayoutParams(bpLapButtonLayout);
                        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                        timeParams.gravity = Gravity.BOTTOM;
                        // 12 dp in pixels, for example 24 px at density 2.0, applied on both sides
                        // of each time view.
                        int margin = (int)(MainActivity.density * 12.0F);
                        timeParams.setMargins(margin, 0, margin, 0);
                        stopwatch.primaryTimeView.setLayoutParams(timeParams);
                        stopwatch.secondaryTimeView.setLayoutParams(timeParams);
                        stopwatch.primaryTimeView.setIncludeFontPadding(false);
                        stopwatch.secondaryTimeView.setIncludeFontPadding(false);
                    } else {
                        // In landscape the buttons take a third of the width and the lap list
                        // takes the other two thirds.
                        RelativeLayout.LayoutParams bpLapButtonLayout = new RelativeLayout.LayoutParams(MainActivity.screenWidth / 3, MATCH_PARENT);
                        bpLapButtonLayout.setMargins(16, 20, 16, 4);
                        bpLapButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
                        bpLapButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        bpLapButtonLayout.addRule(RelativeLayout.BELOW, R.id.timeStopwatchSwitch);
                        stopwatch.lapButtonLayout.setLayoutParams(bpLapButtonLayout);
                        stopwatch.resetButtonLayout.setLayoutParams(bpLapButtonLayout);
                        // On a 2400 px wide screen this is 1600 px, beside the 800 px button area.
                        RelativeLayout.LayoutParams bpLapScrollView = new RelativeLayout.LayoutParams(MainActivity.screenWidth * 2 / 3, WRAP_CONTENT);
                        bpLapScrollView.addRule(RelativeLayout.START_OF, R.id.lapStopwatch_scrollView);
                        bpLapScrollView.addRule(RelativeLayout.CENTER_VERTICAL);
                        bpLapScrollView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        stopwatch.lapScrollView.setLayoutParams(bpLapScrollView);
                        stopwatch.lapScrollView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }

                    View spacer = new View(stopwatch.requireActivity());
                    // The spacer is two thirds of the screen wide and 72 dp tall, for example 198
                    // px at density 2.75, leaving room under the oldest lap.
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.screenWidth * 2 / 3, (int)(MainActivity.density * 72.0F)));
                    stopwatch.lapListLayout.addView(spacer);
                }

                // Recorded before the row is built, so laps.size() is this lap's number.
                stopwatch.laps.add(App.instance.currentStopwatch.getCurrentTimeMillis());
                LinearLayout lapRow = new LinearLayout(stopwatch.requireActivity());
                lapRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                rowParams.gravity = Gravity.CENTER;
                lapRow.setLayoutParams(rowParams);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                // One params object serves every cell of both rows; its margins are raw pixels.
                cellParams.setMargins(15, 10, 15, 10);
                cellParams.gravity = Gravity.CENTER;
                // Both strings are computed after the new time is in laps and before any view
                // changes.
                String lapTime = stopwatch.formatStopwatchTime(false);
                String splitTime = stopwatch.formatSplitTime();
                // From the second lap on, index 0 holds the next-lap row built on the previous
                // click, which is dropped here and rebuilt below; on the first lap there is none
                // to remove.
                if (stopwatch.laps.size() > 1) {
                    stopwatch.lapListLayout.removeViewAt(0);
                }

                TextView lapLabel = new TextView(stopwatch.requireActivity());
                lapLabel.setTextColor(view.getContext().getColor(R.color.gray));
                lapLabel.setTypeface(MainActivity.currentTypeface);
                // nLap is a format string filled with the lap count, so the third recorded lap is
                // labelled 3.
                lapLabel.setText(String.format(stopwatch.requireContext().getString(R.string.nLap), stopwatch.laps.size()));
                lapLabel.setLayoutParams(cellParams);
                TextView lapTimeView = new TextView(stopwatch.requireActivity());
                String[] palette = MainActivity.colorPalette;
                // Lap texts take the palette color at the current index; an entry Color.parseColor
                // cannot read makes it throw IllegalArgumentException.
                lapTimeView.setTextColor(Color.parseColor(palette[MainActivity.colorIndex]));
                lapTimeView.setTypeface(MainActivity.currentTypeface);
                lapTimeView.setText(lapTime);
                lapTimeView.setLayoutParams(cellParams);
                TextView splitTimeView = new TextView(stopwatch.requireActivity());
                splitTimeView.setTextColor(Color.parseColor(palette[MainActivity.colorIndex]));
                splitTimeView.setTypeface(MainActivity.currentTypeface);
                splitTimeView.setText(splitTime);
                splitTimeView.setLayoutParams(cellParams);
                lapRow.addView(lapLabel);
                lapRow.addView(lapTimeView);
                // The split column is left out only in landscape with noSpaceLapLand set; the same
                // test decides the delta column of the next-lap row.
                if (MainActivity.screenWidth < MainActivity.screenHeight || !stopwatch.preferences.getBoolean("noSpaceLapLand", false)) {
                    lapRow.addView(splitTimeView);
                }

                // The whole list is serialized and saved on each lap, so the stored value covers
                // every lap taken so far.
                String savedLaps = stopwatch.lapSerializer.toJson(stopwatch.laps);
                stopwatch.preferences.edit().putString("savedLaps", savedLaps).apply();
                // Inserted at the top, above earlier laps; the new next-lap row then lands above
                // it.
                stopwatch.lapListLayout.addView(lapRow, 0);
                TextView nextLapLabel = new TextView(stopwatch.requireActivity());
                nextLapLabel.setTextColor(view.getContext().getColor(R.color.gray));
                nextLapLabel.setTypeface(MainActivity.currentTypeface);
                nextLapLabel.setText(String.format(stopwatch.requireContext().getString(R.string.nLap), stopwatch.laps.size() + 1));
                nextLapLabel.setLayoutParams(cellParams);
                // These two fragment fields are replaced on each lap, so the fragment's references
                // point at the newest next-lap row.
                stopwatch.nextLapTimeView = new TextView(stopwatch.requireActivity());
                stopwatch.nextLapTimeView.setTextColor(Color.parseColor(palette[MainActivity.colorIndex]));
                stopwatch.nextLapTimeView.setTypeface(MainActivity.currentTypeface);
                stopwatch.nextLapTimeView.setLayoutParams(cellParams);
                stopwatch.nextLapDeltaView = new TextView(stopwatch.requireActivity());
                stopwatch.nextLapDeltaView.setTextColor(Color.parseColor(palette[MainActivity.colorIndex]));
                stopwatch.nextLapDeltaView.setTypeface(MainActivity.currentTypeface);
                stopwatch.nextLapDeltaView.setLayoutParams(cellParams);
                LinearLayout nextLapRow = new LinearLayout(stopwatch.requireActivity());
                nextLapRow.addView(nextLapLabel);
                nextLapRow.addView(stopwatch.nextLapTimeView);
                if (MainActivity.screenWidth < MainActivity.screenHeight || !stopwatch.preferences.getBoolean("noSpaceLapLand", false)) {
                    nextLapRow.addView(stopwatch.nextLapDeltaView);
                }

                // The next-lap row slides down as it appears and is numbered one past the last
                // recorded lap.
                nextLapRow.startAnimation(AnimationUtils.loadAnimation(stopwatch.requireActivity(), R.anim.slide_down));
                nextLapRow.setLayoutParams(rowParams);
                // Handler() binds to the current thread's looper; the runnable receives
                // splitTimeView 200 ms later.
                new Handler().postDelayed(new LapAnimationRunnable(stopwatch, 2, splitTimeView), 200L);
                stopwatch.lapListLayout.addView(nextLapRow, 0);
            }

            return;
        default:
            WeatherDialogAnimationListener listener = (WeatherDialogAnimationListener)param;
            TextView unitsLabel = (TextView)view;
            WeatherFragment weather = listener.fragment;
            // Units cycle 0 → 1 → 2 → 0; a stored value outside 0 to 2 matches no branch and is
            // left as it is, and the label always shows the unit just stored.
            if (weather.preferences.getInt("units", 0) == 0) {
                weather.preferences.edit().putInt("units", 1).apply();
                unitsLabel.setText(weather.requireContext().getString(R.string.mPerh));
            } else if (weather.preferences.getInt("units", 0) == 1) {
                weather.preferences.edit().putInt("units", 2).apply();
                unitsLabel.setText(weather.requireContext().getString(R.string.mpers));
            } else if (weather.preferences.getInt("units", 0) == 2) {
                weather.preferences.edit().putInt("units", 0).apply();
                unitsLabel.setText(weather.requireContext().getString(R.string.kmPerh));
            }

            return;
        }
    }
}
