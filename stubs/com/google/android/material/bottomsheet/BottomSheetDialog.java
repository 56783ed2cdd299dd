/*
 * Stand-in for Material's BottomSheetDialog (served only as an AAR): a full-width dialog at the
 * bottom of the window. behavior is made by ensureContainerAndBehavior().
 */
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheetDialog extends AppCompatDialog {

    public BottomSheetBehavior behavior;

    public BottomSheetDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void show() {
        super.show();
        // Nothing slides in and no drag dismisses it, unlike Material's sheet, which animates up
        // and can be swiped down.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void ensureContainerAndBehavior() {
        if (behavior == null) {
            behavior = new BottomSheetBehavior();
        }
    }
}
