/*
 * Stand-in for Material's dropdown end-icon delegate (served only as an AAR): dropdownPopupDirty
 * tells whether the dropdown was just dismissed, dropdownPopupActivatedAt when, and
 * showHideDropdown() shows or hides the dropdown. The app makes none; it only names it in a
 * shared touch listener.
 */
package com.google.android.material.textfield;

public abstract class DropdownMenuEndIconDelegate {

    public boolean dropdownPopupDirty;
    public long dropdownPopupActivatedAt;

    public abstract void showHideDropdown();
}
