/*
 * Shows a list of AppInfo entries in a RecyclerView. onCreateViewHolder inflates a row into an
 * AppHolder, which looks up its three views once. onBindViewHolder then fills them from the
 * AppInfo at that position and sets a click listener. The listener builds a market link from this
 * app's package prefix and the row's package id.
 */
package applist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.hugetimerandstopwatch.R;

import java.util.ArrayList;

/**
 * Adapter of the other apps list: one row with icon, title and description per app. A tap on a
 * row opens that app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

    /** The Apps, in display order. */
    private final ArrayList<AppInfo> apps;

    /**
     * Instantiates a new App list adapter.
     *
     * @param apps the apps
     */
    public AppListAdapter(ArrayList<AppInfo> apps) {
        // The list is kept, not copied, and getItemCount reads its size on each call.
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_row, parent, false);
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.icon.setImageResource(app.icon);
        holder.title.setText(app.title);
        holder.description.setText(app.description);
        holder.itemView.setOnClickListener(v -> {
            // The package ids leave out the maker's prefix, the first two parts of this app's own
            // package: "com.pelteria".
            Context context = v.getContext();
            String ownPackage = context.getPackageName();
            // This cuts at the second dot. For the package a.b.c, the inner indexOf finds the
            // first dot at 1, and the outer search from 2 finds the next at 3, so the prefix is
            // a.b.
            String maker = ownPackage.substring(0, ownPackage.indexOf('.', ownPackage.indexOf('.') + 1));
            // With ACTION_VIEW, a market: URI opens the store page for the id; for example, a.b
            // plus the id timer gives a.b.timer.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + maker + "." + app.packageId)));
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holder of one app row.
     */
    public static class AppHolder extends RecyclerView.ViewHolder {

        /** The Icon. */
        final ImageView icon;
        /** The Title. */
        final TextView title;
        /** The Description. */
        final TextView description;

        /**
         * Instantiates a new App holder.
         *
         * @param view the row view
         */
        AppHolder(View view) {
            // The view ids must exist in app_list_row; findViewById gives null otherwise.
            super(view);
            icon = view.findViewById(R.id.appIcon);
            title = view.findViewById(R.id.appTitle);
            description = view.findViewById(R.id.appDescription);
        }
    }
}
