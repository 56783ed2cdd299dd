/*
 * Stand-in for the AppCompat action bar helper, handing on to the framework's.
 */
package compat;

public class CompatActionBar {

    private final android.app.ActionBar bar;

    CompatActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
