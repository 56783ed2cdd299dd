/*
 * Stand-in for AndroidX's Fragment (served only as an AAR): the members this app calls, with a
 * small lifecycle driven by FragmentManager on the framework's views.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity host;
    View view;
    /** mView: the fragment's view while it has one (FragmentManager keeps it with view). */
    public View G;
    int state;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** The letter-named resume step, run right after onResume. */
    public void E() {
    }

    public void onPause() {
    }

    /** The letter-named pause step, run right after onPause. */
    public void D() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    /** requireActivity. */
    public final FragmentActivity N() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return N();
    }

    /** requireContext. */
    public final Context m() {
        return N();
    }

    public final Resources getResources() {
        return N().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return view;
    }

    /** isHidden: this stand-in never hides a fragment. */
    public final boolean s() {
        return false;
    }

    public final boolean isAdded() {
        return host != null;
    }

    /** isAdded. */
    public final boolean r() {
        return isAdded();
    }

    public void startActivity(android.content.Intent intent) {
        N().startActivity(intent);
    }

    public final boolean isResumed() {
        return state == FragmentManager.RESUMED;
    }
}
