/*
 * Stand-in for a bundled library's picker factory (plain stand-in): a new picker is its config.
 */
package picker;

public final class PickerFactory {

    public static Object create(Object config, boolean reset, int year, int month, Object min, Object max, int mask) {
        return config;
    }
}
