/*
 * Stand-in for Material's date utilities (served only as an AAR): b formats a date in the
 * default locale.
 */
package com.google.android.material.datepicker;

import java.text.DateFormat;
import java.util.Date;

public final class e_2 {

    public static String b(long millis) {
        return DateFormat.getDateInstance().format(new Date(millis));
    }
}
