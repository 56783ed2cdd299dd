/*
 * Stand-in for Material's date picker (served only as an AAR, plain stand-in): the header toggle
 * between calendar and text input that DialogActionListener drives.
 */
package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.CompoundButton;

public class MaterialDatePicker {

    public interface DateSelector {
        boolean isSelectionComplete();
    }

    public Button confirmButton;
    public CompoundButton headerToggleButton;
    public int inputMode;
    public DateSelector dateSelector;

    public DateSelector getDateSelector() {
        return dateSelector;
    }

    public void updateToggleContentDescription(CompoundButton toggle) {
        toggle.setContentDescription(inputMode == 1 ? "text input" : "calendar");
    }

    /**
     * Swaps in no picker view, unlike Material's, which replaces the calendar with text input or
     * back.
     */
    public void startPickerFragment() {
    }
}
