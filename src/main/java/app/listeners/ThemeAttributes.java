/*
 * Holds one shared static array of five int values for use elsewhere.
 */
package app.listeners;

public final class ThemeAttributes {

    public static final int[] attributes = {2130969438, 2130969454, 2130969613, 2130969616, 2130969617};
}
