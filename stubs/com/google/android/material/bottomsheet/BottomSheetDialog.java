/*
 * Stand-in for Material's BottomSheetDialog (served only as an AAR): a full-width dialog at the
 * bottom of the window. h is its behavior, which e() creates.
 */
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheetDialog extends AppCompatDialog {

    public BottomSheetBehavior h;

    public BottomSheetDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** ensureContainerAndBehavior. */
    public void e() {
        if (h == null) {
            h = new BottomSheetBehavior();
        }
    }
}
