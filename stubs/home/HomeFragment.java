/*
 * Stand-in for a dialog fragment of a bundled library (plain stand-in): W() is dismiss.
 */
package home;

public class HomeFragment extends androidx.fragment.app.l_2 {
}
