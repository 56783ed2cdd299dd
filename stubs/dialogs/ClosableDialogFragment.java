/*
 * Stand-in for the premium helper library's closable dialog: a plain dialog fragment.
 */
package dialogs;

public class ClosableDialogFragment extends androidx.fragment.app.DialogFragment {
}
