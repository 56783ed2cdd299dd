/*
 * Stand-in for Material's clear-text end icon delegate (served only as an AAR): the members
 * ResetClickListener's other mode reads; refreshIconState() refreshes nothing here.
 */
package com.google.android.material.textfield;

import android.widget.EditText;

public class ClearTextEndIconDelegate {

    /** The EditText the icon clears. */
    public EditText editText;

    public void refreshIconState() {
    }
}
