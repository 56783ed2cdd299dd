/*
 * Stand-in for Material's date strings (served only as an AAR): getDateString formats a date in
 * the default locale.
 */
package com.google.android.material.datepicker;

import java.text.DateFormat;
import java.util.Date;

public final class DateStrings {

    public static String getDateString(long millis) {
        // Always includes the year, unlike Material's, which leaves it out for dates in the
        // current year.
        return DateFormat.getDateInstance().format(new Date(millis));
    }
}
