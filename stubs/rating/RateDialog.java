/*
 * Stand-in for the premium helper library's rate dialog: a plain dialog fragment. The stand-in
 * never shows it (see RateHelper).
 */
package rating;

public class RateDialog extends androidx.fragment.app.DialogFragment {
}
