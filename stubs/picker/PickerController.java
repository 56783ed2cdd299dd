/*
 * Stand-in for a bundled library's picker controller (plain stand-in): it holds its model.
 */
package picker;

public class PickerController {
    public PickerModel model = new PickerModel();
}
