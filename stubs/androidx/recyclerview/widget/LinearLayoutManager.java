/*
 * Stand-in for AndroidX's LinearLayoutManager (served only as an AAR): RecyclerView's stand-in
 * always lays its rows out as a vertical list.
 */
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays nothing out, unlike AndroidX's LinearLayoutManager, which positions and recycles the rows
 * itself.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
