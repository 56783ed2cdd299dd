/*
 * Stand-in for Material's date text watcher (served only as an AAR): the members
 * FontShrinkRunnable's other mode reads. g is the error format, c the field that shows it.
 */
package com.google.android.material.datepicker;

import android.widget.TextView;

public class c_2 {

    public String g;
    public TextView c;

    public void a() {
    }
}
