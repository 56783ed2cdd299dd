/*
 * Stand-in for a runnable of the build: kind 1 tells the user, in a short toast,
 * that the weather page is looking for the device's position.
 */
package notices;

import android.widget.Toast;

import app.quarotia.WeatherFragment;
import com.pelteria.hugetimerandstopwatch.R;

public final class ToastRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public ToastRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        WeatherFragment fragment = (WeatherFragment) target;
        Toast.makeText(fragment.requireContext(), R.string.searchGPSPosition, Toast.LENGTH_SHORT).show();
    }
}
