/*
 * Stand-in for a runnable of the build: kind 3 puts the weather page in its
 * missing-permission state, the grant button in place of the search spinner.
 */
package runnables;

import android.view.View;

import app.quarotia.WeatherFragment;
import com.pelteria.hugetimerandstopwatch.R;

public final class MissingPermissionRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public MissingPermissionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        WeatherFragment fragment = (WeatherFragment) target;
        fragment.rootView.findViewById(R.id.missingPermissionLayout).setVisibility(View.VISIBLE);
        fragment.searchingText.setVisibility(View.GONE);
        fragment.spinner.setVisibility(View.GONE);
    }
}
