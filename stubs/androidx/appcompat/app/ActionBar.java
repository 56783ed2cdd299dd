/*
 * Stand-in for AppCompat's ActionBar (served only as an AAR), handing on to the framework's.
 */
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
