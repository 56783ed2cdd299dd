/*
 * Stand-in for AndroidX's BackStackRecord, the fragment transaction (served only as an AAR):
 * commit runs on the main thread's next turn, as AndroidX's does, so the caller's own code runs
 * first.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {

    private final FragmentManager manager;
    private final List<Object[]> replacements = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord replace(int containerViewId, Fragment fragment) {
        replacements.add(new Object[]{containerViewId, fragment});
        return this;
    }

    public int commit() {
        final List<Object[]> committed = new ArrayList<>(replacements);
        replacements.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object[] replacement : committed) {
                manager.replace((Integer) replacement[0], (Fragment) replacement[1]);
            }
        });
        return 0;
    }
}
