/*
 * Stand-in for a dialog fragment of a bundled library (plain stand-in).
 */
package home;

public class HomeFragment extends androidx.fragment.app.DialogFragment {
}
