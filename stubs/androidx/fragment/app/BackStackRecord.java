/*
 * Stand-in for AndroidX's BackStackRecord, the fragment transaction (served only as an AAR):
 * d(..) is replace and f(..) is commit, which runs at once.
 */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {

    private final FragmentManager manager;
    private final List<Object[]> replacements = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** replace(containerViewId, fragment). */
    public BackStackRecord d(int containerViewId, Fragment fragment) {
        replacements.add(new Object[]{containerViewId, fragment});
        return this;
    }

    /** commit; allowStateLoss changes nothing here. */
    public int f(boolean allowStateLoss) {
        for (Object[] replacement : replacements) {
            manager.replace((Integer) replacement[0], (Fragment) replacement[1]);
        }
        replacements.clear();
        return 0;
    }
}
