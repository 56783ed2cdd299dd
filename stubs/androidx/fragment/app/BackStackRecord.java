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
    private final List<Runnable> replacements = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord replace(int containerViewId, Fragment fragment) {
        replacements.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    public int commit() {
        final List<Runnable> committed = new ArrayList<>(replacements);
        replacements.clear();
        new Handler(Looper.getMainLooper()).post(() -> committed.forEach(Runnable::run));
        // Always 0 here, while AndroidX returns a negative number unless addToBackStack was
        // called.
        return 0;
    }
}
