/*
 * Stand-in for AndroidX's DialogFragment (served only as an AAR): W() is dismiss.
 */
package androidx.fragment.app;

public class l_2 extends Fragment {

    /** dismiss: takes the fragment out of its host. */
    public void W() {
        if (host != null) {
            host.getSupportFragmentManager().removeFragment(this);
        }
    }
}
