/*
 * Stand-in for Material's BottomSheetBehavior (served only as an AAR): hideable, which lets a
 * dismiss animate; nothing here animates.
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {

    public boolean hideable;
}
