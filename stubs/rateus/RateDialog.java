/*
 * Stand-in for the premium helper library's rate dialog: one button, the positive answer, which
 * MultiActionClickListener handles. h holds the arguments.
 */
package rateus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listeners.MultiActionClickListener;

public class RateDialog extends androidx.fragment.app.DialogFragment {

    public Bundle h;
    public boolean positiveButtonClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Button rate = new Button(inflater.getContext());
        rate.setText("Rate");
        rate.setOnClickListener(new MultiActionClickListener(this, 2));
        return rate;
    }
}
