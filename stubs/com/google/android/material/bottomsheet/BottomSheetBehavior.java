/*
 * Stand-in for Material's BottomSheetBehavior (served only as an AAR): K is its
 * dismiss-with-animation flag, which nothing here animates.
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {

    public boolean K;
}
