/*
 * Stand-in for Material's clear-text end icon delegate (served only as an AAR): the members
 * ResetClickListener's other mode reads; q() refreshes nothing here.
 */
package com.google.android.material.textfield;

import android.widget.EditText;

public class f_2 {

    /** The EditText the icon clears. */
    public EditText i;

    public void q() {
    }
}
