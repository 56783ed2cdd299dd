/*
 * Stand-in for AndroidX's FragmentManager (served only as an AAR): it puts each fragment's view
 * in its container and moves the fragments through their lifecycle with the host's.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {

    static final int GONE = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    final FragmentActivity host;
    private final Map<Integer, Fragment> shown = new LinkedHashMap<>();
    private int state = CREATED;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** Shows fragment in the container, taking the place of the one there before. */
    void replace(int containerId, Fragment fragment) {
        Fragment old = shown.get(containerId);
        if (old == fragment) {
            return;
        }
        if (old != null) {
            remove(old, containerId);
        }
        shown.put(containerId, fragment);
        fragment.host = host;
        fragment.state = CREATED;
        fragment.onAttach(host);
        fragment.onCreate(null);
        // A missing container gives null here and then a NullPointerException at addView, while
        // AndroidX throws an IllegalArgumentException naming the id.
        ViewGroup container = host.findViewById(containerId);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view, null);
        }
        bringUp(fragment, state);
    }

    private void remove(Fragment fragment, int containerId) {
        bringDown(fragment, CREATED);
        fragment.onDestroyView();
        if (fragment.view != null) {
            ((ViewGroup) host.findViewById(containerId)).removeView(fragment.view);
            fragment.view = null;
        }
        fragment.onDestroy();
        fragment.onDetach();
        fragment.host = null;
        shown.remove(containerId);
    }

    void removeFragment(Fragment fragment) {
        for (Map.Entry<Integer, Fragment> entry : shown.entrySet()) {
            if (entry.getValue() == fragment) {
                remove(fragment, entry.getKey());
                return;
            }
        }
    }

    void moveTo(int newState) {
        if (newState == GONE) {
            for (Integer id : shown.keySet().toArray(new Integer[0])) {
                remove(shown.get(id), id);
            }
        } else {
            for (Fragment fragment : shown.values().toArray(new Fragment[0])) {
                if (newState > state) {
                    bringUp(fragment, newState);
                } else {
                    bringDown(fragment, newState);
                }
            }
        }
        state = newState;
    }

    private void bringUp(Fragment fragment, int to) {
        if (fragment.state < STARTED && to >= STARTED) {
            fragment.state = STARTED;
            fragment.onStart();
        }
        if (fragment.state < RESUMED && to == RESUMED) {
            fragment.state = RESUMED;
            fragment.onResume();
        }
    }

    private void bringDown(Fragment fragment, int to) {
        if (fragment.state == RESUMED && to < RESUMED) {
            fragment.state = STARTED;
            fragment.onPause();
        }
        if (fragment.state == STARTED && to < STARTED) {
            fragment.state = CREATED;
            fragment.onStop();
        }
    }
}
