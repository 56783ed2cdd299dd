/*
 * Holds one listed app's title, icon resource, description and package id, all fixed at
 * construction. AppListAdapter binds the first three to a row and appends the package id to a
 * prefix taken from this app's own package to build a store link.
 */
package applist;

/**
 * One of the maker's other apps, as a row of the other apps list.
 */
public class AppInfo {

    /** The Title. */
    public final String title;
    /** The Icon drawable resource. */
    public final int icon;
    /** The Description. */
    public final String description;
    /** The Package id. */
    public final String packageId;

    /**
     * Instantiates a new App info.
     *
     * @param title       the title
     * @param icon        the icon drawable resource
     * @param description the description
     * @param packageId   the package id
     */
    public AppInfo(String title, int icon, String description, String packageId) {
        this.title = title;
        this.icon = icon;
        this.description = description;
        this.packageId = packageId;
    }
}
