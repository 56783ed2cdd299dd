/*
 * Stand-in for Material's BottomSheetDialogFragment (served only as an AAR): a dialog fragment
 * whose dialog is a BottomSheetDialog.
 */
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

public class BottomSheetDialogFragment extends androidx.fragment.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getActivity());
    }
}
