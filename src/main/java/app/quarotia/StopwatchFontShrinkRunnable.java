/*
 * Runs one of two unrelated jobs, chosen by mode. In mode 0 it runs after a StopwatchFragment
 * redraw. While either time view wraps, it shrinks two values by a tenth: the scale stored for the
 * chosen typeface and the shared MainActivity.fontScale. It then redraws, and that redraw posts
 * another run, so the font keeps shrinking until the time fits on one line. Any other mode shows a
 * date as an out-of-range error on a datepicker field.
 */
package app.quarotia;

import com.pelteria.hugetimerandstopwatch.MainActivity;

public final class StopwatchFontShrinkRunnable implements Runnable {
    public final int mode;
    public final Object param;
    /**
     * In mode 0 these are the elapsed milliseconds to redraw with. In other modes they are the
     * date in milliseconds that the error message shows.
     */
    public final long timeMs;

    /**
     * The arguments come in the order target, time, mode, not the order of the fields.
     */
    public StopwatchFontShrinkRunnable(Object target, long time, int m) {
        mode = m;
        param = target;
        timeMs = time;
    }

    @Override
    public void run() {
        switch(mode) {
        case 0:
            // Mode 0: param is a StopwatchFragment. Other modes: param is a datepicker DateFormatTextWatcher, and
            // timeMs is formatted as a date for an error.
            StopwatchFragment stopwatchFragment = (StopwatchFragment)param;
            // Shrink the font for the current typeface while the time text wraps.
            if (stopwatchFragment.primaryTimeView.getLineCount() > 1
                    || stopwatchFragment.secondaryTimeView.getLineCount() > 1) {
                // The factor is stored per typeface under fixFont<n>, where n is the font
                // preference (default 5). A font outside 0..8 stores nothing, but the global scale
                // below still shrinks.
                switch (stopwatchFragment.preferences.getInt("font", 5)) {
                    case 0:
                        // Each run multiplies the factor by 0.9: 1.0 -> 0.9 -> 0.81.
                        stopwatchFragment.preferences.edit().putFloat("fixFont0", stopwatchFragment.preferences.getFloat("fixFont0", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 1:
                        stopwatchFragment.preferences.edit().putFloat("fixFont1", stopwatchFragment.preferences.getFloat("fixFont1", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 2:
                        stopwatchFragment.preferences.edit().putFloat("fixFont2", stopwatchFragment.preferences.getFloat("fixFont2", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 3:
                        stopwatchFragment.preferences.edit().putFloat("fixFont3", stopwatchFragment.preferences.getFloat("fixFont3", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 4:
                        stopwatchFragment.preferences.edit().putFloat("fixFont4", stopwatchFragment.preferences.getFloat("fixFont4", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 5:
                        stopwatchFragment.preferences.edit().putFloat("fixFont5", stopwatchFragment.preferences.getFloat("fixFont5", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 6:
                        stopwatchFragment.preferences.edit().putFloat("fixFont6", stopwatchFragment.preferences.getFloat("fixFont6", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 7:
                        stopwatchFragment.preferences.edit().putFloat("fixFont7", stopwatchFragment.preferences.getFloat("fixFont7", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    case 8:
                        stopwatchFragment.preferences.edit().putFloat("fixFont8", stopwatchFragment.preferences.getFloat("fixFont8", 1.0F) * 9.0F / 10.0F).apply();
                        break;
                    default:
                        break;
                }
                // The global scale shrinks by the same 0.9. The display is then redrawn for the
                // same timeMs.
                MainActivity.fontScale = MainActivity.fontScale * 9.0F / 10.0F;
                // updateDisplay posts a fresh instance of this class, so the wrap check repeats
                // after each shrink.
                stopwatchFragment.updateDisplay(timeMs);
            }
            // Once both views fit on one line, nothing is stored and nothing is posted, which ends
            // the loop.
            return;

        default:
            com.google.android.material.datepicker.DateFormatTextWatcher watcher = (com.google.android.material.datepicker.DateFormatTextWatcher)param;
            String str = com.google.android.material.datepicker.DateStrings.getDateString(timeMs);
            // Non-breaking spaces keep the date from wrapping at its spaces.
            str = str.replace(' ', '\u00a0');
            // outOfRange serves as the format pattern, and the date string is its only argument.
            str = String.format(watcher.outOfRange, str);
            // The message appears on the watcher's input layout before the watcher is told the
            // date is invalid.
            watcher.textInputLayout.setError(str);
            watcher.onInvalidDate();
            return;
        }
    }
}
