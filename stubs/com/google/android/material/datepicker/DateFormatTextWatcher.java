/*
 * Stand-in for Material's date text watcher (served only as an AAR): the members
 * StopwatchFontShrinkRunnable's other mode reads. outOfRange is the error format, textInputLayout the
 * field that shows it.
 */
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

public class DateFormatTextWatcher {

    public String outOfRange;
    public TextInputLayout textInputLayout;

    public void onInvalidDate() {
    }
}
