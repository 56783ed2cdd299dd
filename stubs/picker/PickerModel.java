/*
 * Stand-in for a bundled library's picker model (plain stand-in): its config and current picker.
 */
package picker;

public class PickerModel {
    public Object config;
    public Object picker;

    public void setPicker(Object picker) {
        this.picker = picker;
    }
}
