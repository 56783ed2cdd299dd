/*
 * Stand-in for Material's dropdown end-icon delegate (served only as an AAR): m tells whether the
 * dropdown was just dismissed, o when, and u() shows or hides the dropdown. The app makes none; it
 * only names it in a shared touch listener.
 */
package com.google.android.material.textfield;

public abstract class m_2 {

    public boolean m;
    public long o;

    public abstract void u();
}
