/*
 * Builds a screen that lists other apps. On creation it tints the navigation bar and title, sets
 * the action bar title, and inflates the layout. It then assembles AppInfo entries from string and
 * drawable resources, each with an identifier string, and hands the list to an AppListAdapter
 * shown in a vertical RecyclerView.
 */
package com.pelteria.hugetimerandstopwatch.OtherApps;

import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.hugetimerandstopwatch.R;

import compat.CompatActionBar;
import compat.CompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import applist.AppInfo;
import applist.AppListAdapter;

public class MyOtherAppsActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setNavigationBarColor exists only from API 21, so older devices skip it and keep
        // the default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setTitleColor(getResources().getColor(R.color.colorAccent));

        CompatActionBar actionBar = getCompatActionBar();
        // Fails fast with a NullPointerException if the activity has no compat action bar, before
        // setTitle is reached.
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(getResources().getText(R.string.myOtherApps));

        // The layout must be inflated here, before findViewById below, or the RecyclerView lookup
        // would return null.
        setContentView(R.layout.activity_myotherapps);

        // Insertion order is the order the adapter receives, and so the order rows appear on
        // screen.
        ArrayList<AppInfo> apps = new ArrayList<>();
        apps.add(new AppInfo(getResources().getString(R.string.ClockTitle),R.drawable.clock_eng,getResources().getString(R.string.ClockDesc),"app.huge80sclock"));
        apps.add(new AppInfo(getResources().getString(R.string.analogTitle),R.drawable.analog,getResources().getString(R.string.analogDesc),"hugeanalogclock"));

        // These three entries are added only on API 23 and above, so the list holds 13 entries
        // there and 10 on older devices, with the later entries shifted up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            apps.add(new AppInfo(getResources().getString(R.string.LockTitle),R.drawable.lockicon,getResources().getString(R.string.LockDesc),"app.hugelockscreenclock"));
            apps.add(new AppInfo(getResources().getString(R.string.meteoTitle),R.drawable.meteo,getResources().getString(R.string.meteDesc),"app.hugedigitalmeteowidget"));
            apps.add(new AppInfo(getResources().getString(R.string.tachyTitle),R.drawable.tachy,getResources().getString(R.string.tachyDesc),"app.digispeedometer"));
        }

        apps.add(new AppInfo(getResources().getString(R.string.formularioTitle),R.drawable.formulario,getResources().getString(R.string.formularioDesc),"app.formulario"));
        apps.add(new AppInfo(getResources().getString(R.string.formularioProTitle),R.drawable.formulario_pro,getResources().getString(R.string.formularioProDesc),"app.formulariopro"));

        apps.add(new AppInfo(getResources().getString(R.string.PuzzleKTitle),R.drawable.puzzlek,getResources().getString(R.string.PuzzleKDesc),"app.misterkthetile"));
        apps.add(new AppInfo(getResources().getString(R.string.kkTitle),R.drawable.kk,getResources().getString(R.string.kkDesc),"app.plus2k48"));
        apps.add(new AppInfo(getResources().getString(R.string.teamsTitle),R.drawable.team,getResources().getString(R.string.teamsDesc),"app.TeamMaker"));

        apps.add(new AppInfo(getResources().getString(R.string.VibrationTitle),R.drawable.vib,getResources().getString(R.string.VibrationDesc),"app.vibratebutton"));
        apps.add(new AppInfo(getResources().getString(R.string.UselessTitle),R.drawable.useless,getResources().getString(R.string.UselessDesc),"app.ultimateuselessbutton"));
        apps.add(new AppInfo(getResources().getString(R.string.TalkingTitle),R.drawable.talk,getResources().getString(R.string.TalkingDesk),"talkingbutton"));

        RecyclerView rvItems = findViewById(R.id.listApp);
        AppListAdapter adapter = new AppListAdapter(apps);
        rvItems.setAdapter(adapter);
        // Without a layout manager, RecyclerView lays out no rows; LinearLayoutManager stacks them
        // vertically by default.
        rvItems.setLayoutManager(new LinearLayoutManager(this));
    }

}
