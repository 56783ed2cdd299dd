/*
 * Three callbacks: a refresh, being hidden, and having a view attached.
 */
package app.ads;

import android.view.View;

public interface ViewEventListener {
    void onRefresh();

    void onHidden();

    void onViewAttached(View view);
}
