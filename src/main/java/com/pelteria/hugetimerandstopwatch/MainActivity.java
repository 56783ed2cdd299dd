/*
 * Hosts the timer, stopwatch, quarotia and weather screens in one frame and keeps the surrounding
 * views in step with stored preferences. onCreate binds views, builds the four fragments, wires
 * the tab buttons and may ask for notification permission. onResume then reloads saved timers and
 * quarotias from JSON, repairs stored selections, and loads colours, orientation and font into
 * static fields. It shows the fragment named by selectedFrag and ends with refreshDisplay, which
 * reads those statics. The handle*Action methods take an action string and open a settings dialog,
 * set the start or end label, or reapply landscape full screen.
 */
package com.pelteria.hugetimerandstopwatch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.pelteria.hugetimerandstopwatch.models.SavedStopwatch;
import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;
import com.google.gson.Gson;
import com.zipoapps.permissions.PermissionRequester;

import prefs.FloatPrefs;

import core.AppPreferences;
import core.AppServices;
import core.BackPressDialogAction;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.CallbackAdapter;
import callbacks.ListenerAdapter;

import checks.Equality;

import compat.PermissionCompat;

import config.AppConfig;
import config.ValueSource;

import errors.NoMatchingBranchException;

import permission.PermanentDenialListener;


import app.listeners.DismissOrFinishClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.SwitchTabListener;
import app.listeners.TabSelectListener;
import app.listeners.QuarotiaTabListener;
import app.listeners.ToggleListener;
import app.listeners.MultiClickListener;
import app.listeners.AlarmSwitchListener;
import app.listeners.ConfirmDialogListener;
import app.listeners.DismissOrOrientationListener;
import app.listeners.SavedListOpenListener;
import app.listeners.VibrateQuarotiaListener;
import app.listeners.SwitchToggleListener;
import app.listeners.DismissGalleryOrSkipClickListener;
import app.listeners.PreferenceToggleListener;
import app.listeners.FullScreenToggleListener;
import app.listeners.SwitchSettingListener;
import app.listeners.FullScreenSwitchListener;
import app.listeners.SetTimerDialogListener;
import app.listeners.DialogOpenListener;
import app.listeners.LoadTimerListener;
import app.listeners.ResetQuarotiaListener;

import app.quarotia.StopwatchFragment;
import app.quarotia.QuarotiaFragment;
import app.quarotia.TimerFragment;
import app.quarotia.WeatherFragment;

import rating.RateHelper;

import app.util.ValueValidator;

import cache.WeatherCache;

/**
 * Implements the callback interfaces of the four fragments; onCreate hands this activity to each
 * fragment through its callback, listener or host field.
 */
public class MainActivity extends AppCompatActivity implements QuarotiaFragment.Callback, StopwatchFragment.StopwatchFragmentListener, TimerFragment.TimerCallback, WeatherFragment.WeatherHost, WeatherCache {

    /**
     * weatherSwitch is bound only in portrait, so it stays null while the activity runs in
     * landscape.
     */
    public RadioButton timerSwitch, stopwatchSwitch, quarotiaSwitch, weatherSwitch;
    public LoadTimerSheet loadSheet;

    /**
     * App display area from Display.getSize, taken once in onCreate. The test screenWidth >
     * screenHeight is the landscape check used by the dialogs and the full-screen methods.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * System display density. It is multiplied by 20 and fontScale to give the pixel size of the
     * start/end labels and the clock.
     */
    public static float density;

    /**
     * Rebuilt from the savedTimers JSON string on every onResume, which adds a default entry, so
     * the list is never empty after a resume.
     */
    public final ArrayList<SavedTimer> savedTimers = new ArrayList<>();
    /**
     * Rebuilt from savedQuarotia on every onResume; entries with zero work seconds are dropped and
     * a default is added if none remain.
     */
    public final ArrayList<SavedQuarotia> savedTabatas = new ArrayList<>();

    public final Gson gson = new Gson();

    public TimerFragment timerFragment;
    public StopwatchFragment stopwatchFragment;
    public QuarotiaFragment quarotiaFragment;
    public WeatherFragment weatherFragment;
    public TextView startTimeView, endTimeView, startTimeLabel, endTimeLabel;
    public SegmentedGroup modeSwitch;
    public ImageView prefsButton, galleryBackground;
    public TextClock clock;
    public RelativeLayout bigContainer, startStopLayout;
    /**
     * These are static indices into the four palettes, read from preferences in onResume. Because
     * they are static, anything that reads MainActivity.colorIndex sees the same value.
     */
    public static int colorIndex, colorFlowIndex, colorCentsIndex, colorPointIndex;

    public String savedTimerText, savedTimerTextWithHours;
    /**
     * Full physical pixel size from getRealMetrics, refreshed in onResume; refreshDisplay compares
     * them to choose the landscape or portrait gallery image.
     */
    public int screenHeightPixels, screenWidthPixels;

    /**
     * Set in onResume from the font preference. fontScale is the font's base factor times its
     * fixFont correction.
     */
    public static Typeface currentTypeface;
    public static float fontScale;

    public SharedPreferences preferences;
    /**
     * Entries 0 to 6 never change. onResume overwrites slot 7 with the picked int colour, or slot
     * 8 with the typed string, when the stored index selects that slot. The same rule holds for
     * the other three palettes. The array references are final but their elements are not.
     */
    public static final String[] colorPalette = {"#FF0000", "#00FF00", "#FFFF00", "#008BFF", "#FF00FF", "#FFFFFF", "#00BCD4", "#FF0000", "#FF0000"};
    public static final String[] colorPaletteFlow = {"#FF0000", "#00FF00", "#FFFF00", "#008BFF", "#FF00FF", "#FFFFFF", "#00BCD4", "#FF0000", "#FF0000"};
    public static final String[] colorPaletteCents = {"#FF0000", "#00FF00", "#FFFF00", "#008BFF", "#FF00FF", "#FFFFFF", "#00BCD4", "#FF0000", "#FF0000"};
    public static final String[] colorPalettePoint = {"#FF0000", "#00FF00", "#FFFF00", "#008BFF", "#FF00FF", "#FFFFFF", "#00BCD4", "#FF0000", "#FF0000"};
    public static final String[] timeLabelFormats = {"1 %s", "2 %s", "5 %s", "10 %s", "15 %s", "20 %s", "30 %s", "45 %s", "1 %s", "2 %s", "5 %s", "10 %s", "15 %s", "20 %s", "30 %s", "45 %s"};

    public final PermissionRequester permissionRequester = new PermissionRequester(this);

    /**
     * AnimationEndListener reads and clears launchPending. It starts launchIntent once when an
     * animation ends while the flag is true.
     */
    public boolean launchPending;
    public Intent launchIntent;

    /**
     * The rationale and permanent-denial handlers are attached to the requester at construction,
     * before any lifecycle callback runs.
     */
    public MainActivity() {
        this.permissionRequester.onRationale = new CallbackAdapter(new ValueValidator(2));
        this.permissionRequester.onPermanentlyDenied = new ListenerAdapter(new PermanentDenialListener(2));
    }

    /**
     * Applies visibility, colour, typeface and size to the start/end labels, the clock and the
     * background, using preferences plus the statics set in onResume. It must therefore run after
     * onResume has filled colorIndex, currentTypeface and fontScale. The weather screen
     * (selectedFrag 3) hides the labels and the settings button and forces the primary-colour
     * background with no image.
     */
    public final void refreshDisplay() {

        if (preferences.getInt("selectedFrag", 0) == 3) {
            startTimeView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            startTimeLabel.setVisibility(View.GONE);
            endTimeLabel.setVisibility(View.GONE);
            prefsButton.setVisibility(View.GONE);
        } else {
            if (preferences.getBoolean("showStartEnd", true)) {
                prefsButton.setVisibility(View.VISIBLE);
                startTimeView.setVisibility(View.VISIBLE);
                endTimeView.setVisibility(View.VISIBLE);

                startTimeLabel.setVisibility(View.VISIBLE);
                endTimeLabel.setVisibility(View.VISIBLE);
                startTimeView.setTextColor(Color.parseColor(colorPalette[colorIndex]));
                startTimeView.setTypeface(currentTypeface);
                // With density 2.0 and font 0 (fontScale 0.55 × 1.0), the text size is 20 × 2.0 ×
                // 0.55 = 22 px; the clock uses the same formula.
                startTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (20 * density) * fontScale);

                startTimeLabel.setTextColor(Color.parseColor(colorPalette[colorIndex]));
                startTimeLabel.setTypeface(currentTypeface);
                startTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (20 * density) * fontScale);

                endTimeView.setTextColor(Color.parseColor(colorPalette[colorIndex]));
                endTimeView.setTypeface(currentTypeface);
                endTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (20 * density) * fontScale);

                endTimeLabel.setTextColor(Color.parseColor(colorPalette[colorIndex]));
                endTimeLabel.setTypeface(currentTypeface);
                endTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (20 * density) * fontScale);

            } else {
                // With start/end turned off, the settings button still shows; only the weather
                // screen hides it.
                prefsButton.setVisibility(View.VISIBLE);
                startTimeView.setVisibility(View.GONE);
                endTimeView.setVisibility(View.GONE);
                startTimeLabel.setVisibility(View.GONE);
                endTimeLabel.setVisibility(View.GONE);
            }
        }

        if (preferences.getBoolean("showTextClock", false)) {
            clock.setVisibility(View.VISIBLE);
            clock.setTextColor(Color.parseColor(colorPalette[colorIndex]));
            clock.setTypeface(currentTypeface);
            clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, (20 * density) * fontScale);
            clock.setFormat24Hour("HH:mm:ss");
        } else {
            clock.setVisibility(View.GONE);
        }

        // colorBack selects the background: 0 is the primary colour, 1 a picked colour int, 2 a
        // typed hex string and 3 a gallery image. Any other value leaves the background as it was.
        // Each colour mode clears the image so an earlier gallery picture does not stay on screen.
        if (preferences.getInt("selectedFrag", 0) == 3) {
            bigContainer.setBackgroundColor(getColor(R.color.colorPrimary));
            galleryBackground.setImageBitmap(null);
        } else {
            //check the back
            if (preferences.getInt("colorBack", 0) == 1) {
                // A picked white is drawn as black. For any other colour, the mask drops the alpha
                // byte and the format gives six hex digits, so the colour is opaque: 0x80123456
                // becomes "#123456".
                int colorInt = preferences.getInt("customColorBack", Color.BLACK); // Black as default
                if (colorInt == Color.WHITE) {
                    bigContainer.setBackgroundColor(Color.BLACK);
                } else
                    bigContainer.setBackgroundColor(Color.parseColor(String.format("#%06X", 0xFFFFFF & colorInt)));
                galleryBackground.setImageBitmap(null);
            } else if (preferences.getInt("colorBack", 0) == 0) {
                bigContainer.setBackgroundColor(getColor(R.color.colorPrimary));
                galleryBackground.setImageBitmap(null);
            } else if (preferences.getInt("colorBack", 0) == 2) {
                // The typed value may be stored with or without a leading '#', and one is added
                // when it is missing. So "1A2B3C" and "#1A2B3C" both parse, and the default
                // "000000" becomes "#000000".
                if (preferences.getString("manualColorBack", "000000").contains("#"))
                    bigContainer.setBackgroundColor(Color.parseColor(preferences.getString("manualColorBack", "000000")));
                else
                    bigContainer.setBackgroundColor(Color.parseColor("#" + preferences.getString("manualColorBack", "000000")));
                galleryBackground.setImageBitmap(null);
            } else if (preferences.getInt("colorBack", 0) == 3) {
                bigContainer.setBackgroundColor(getColor(R.color.colorPrimary));

                // Both paths are read, but only the one that matches the current screen shape is
                // handed to Glide.
                String imgBackL = preferences.getString("backGalleryLand", "");
                String imgBackP = preferences.getString("backGalleryPortrait", "");

                // The screen counts as landscape when the real width exceeds the height. The
                // max-size switch picks centerCrop, which fills the view and crops the edges, over
                // fitCenter, which shows the whole image.
                if (screenWidthPixels > screenHeightPixels) {
                    if (preferences.getBoolean("galleryLandMaxSize", true)) {
                        Glide.with(this).asDrawable()
                                .centerCrop().load(imgBackL).into(galleryBackground);
                    } else {
                        Glide.with(this).asDrawable()
                                .fitCenter().load(imgBackL).into(galleryBackground);
                    }
                    // The stored alpha is a percentage, so the default 50 becomes 0.5f.
                    galleryBackground.setAlpha(preferences.getInt("galleryLandAlpha", 50) / 100f);
                } else {
                    if (preferences.getBoolean("galleryPortraitMaxSize", true)) {
                        Glide.with(this).asDrawable()
                                .centerCrop().load(imgBackP).into(galleryBackground);
                    } else {
                        Glide.with(this).asDrawable()
                                .fitCenter().load(imgBackP).into(galleryBackground);
                    }
                    galleryBackground.setAlpha(preferences.getInt("galleryPortraitAlpha", 50) / 100f);
                }
            }
        }
    }

    /**
     * Binds views and creates the four fragment instances once per activity instance, giving each
     * a reference back to this activity, then wires the tab buttons. Nothing is shown here unless
     * the launch intent names a screen; onResume, which always follows, shows the screen stored in
     * selectedFrag.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get SharedPrefs
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Must come before every findViewById below, since the views only exist once the layout is
        // inflated.
        setContentView(R.layout.activity_main);


        // Keeps the display from sleeping for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setNavigationBarColor(getColor(R.color.colorPrimary));
        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));

        // getSize gives the app area, which can leave out system bars, unlike the getRealMetrics
        // values read in onResume.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // Density comes from the system resources, not from this activity's resources.
        density = Resources.getSystem().getDisplayMetrics().density;

        bigContainer = findViewById(R.id.bigContainer);
        galleryBackground = findViewById(R.id.galleryBackground);
        startTimeLabel = findViewById(R.id.startTimeText);
        endTimeLabel = findViewById(R.id.endTimeText);
        startTimeView = findViewById(R.id.startTime);
        endTimeView = findViewById(R.id.endTime);

        modeSwitch = findViewById(R.id.timeStopwatchSwitch);
        timerSwitch = findViewById(R.id.timerSwitch);
        stopwatchSwitch = findViewById(R.id.stopwatchSwitch);
        quarotiaSwitch = findViewById(R.id.quarotiaSwitch);

        prefsButton = findViewById(R.id.pref2);

        startStopLayout = findViewById(R.id.startStopLayout);

        clock = findViewById(R.id.textClock);

        // Timer fragment
        timerFragment = new TimerFragment();
        // Each fragment gets its link back to this activity before it is ever attached.
        timerFragment.callback = this;

        // Stopwatch fragment
        stopwatchFragment = new StopwatchFragment();
        stopwatchFragment.listener = this;

        // Quarotia fragment
        quarotiaFragment = new QuarotiaFragment();
        quarotiaFragment.callback = this;

        // Weather fragment
        weatherFragment = new WeatherFragment();
        weatherFragment.host = this;

        prefsButton.setOnClickListener(new MainMenuClickListener(this, 0));

        timerSwitch.setOnClickListener(new SwitchTabListener(this, 0));

        stopwatchSwitch.setOnClickListener(new TabSelectListener(this, 0));

        quarotiaSwitch.setOnClickListener(new QuarotiaTabListener(this, 0));
        // weatherSwitch exists only in the portrait layout, so it is looked up only in portrait.
        // showFragment checks the orientation before it touches it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            weatherSwitch = findViewById(R.id.weatherSwitch);
            weatherSwitch.setOnClickListener(new MultiClickListener(this, 0));
        }

        //open the fragment requested by the launching intent
        String mainFrag = getIntent().getStringExtra("openMainIntent");
        // timerFragment is passed whatever the extra names, and the tab and selectedFrag that
        // showFragment stores are what count. onResume then shows the fragment selectedFrag names.
        // A "weather" extra in landscape is redirected to the timer.
        if (mainFrag != null)
            showFragment(timerFragment, mainFrag);

        // Runtime notification permission exists only from API 33. When a rationale is due, a
        // dialog explains first and its OK button goes to ConfirmDialogListener. Otherwise the
        // system request is made directly with code 1234, which onRequestPermissionsResult
        // answers.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (PermissionCompat.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.PreferencesTheme);
                    builder.P.mTitle = getResources().getString(android.R.string.dialog_alert_title);
                    builder.P.mMessage = getResources().getString(R.string.askNotificationPermission);
                    builder.setPositiveButton(getResources().getString(android.R.string.ok), new ConfirmDialogListener(this, 0));
                    builder.show();
                } else {
                    PermissionCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS},1234);
                }
            }
        }
    }

    /**
     * Handles only request code 1234, and an empty result array from a cancelled request counts as
     * not granted. While the user can still be asked, a dialog explains the refusal and its button
     * does nothing more; after a permanent refusal only a log line is written.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234) {
            if (grantResults.length > 0  && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("TIMER", "now I can show notifications");
            } else if (PermissionCompat.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.PreferencesTheme);
                builder.P.mTitle = getResources().getString(android.R.string.dialog_alert_title);
                builder.P.mMessage = getResources().getString(R.string.notAllowedNotificationPermission);
                builder.setPositiveButton(getResources().getString(android.R.string.ok), null);
                builder.show();
            } else {
                Log.d("TIMER", "already said no");
            }
        }
    }
    /**
     * Reloads all saved state and appearance on every return to the foreground, in an order that
     * matters. The lists are loaded and repaired before the selection indices are clamped, the
     * indices before the current entries are picked, and the statics before refreshDisplay reads
     * them at the end.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onResume() {
        super.onResume();

        //LOAD SAVED TIMERS
        savedTimers.clear();
        // An empty string means nothing was saved. If the string fails to parse, the error is
        // logged and any entries read before the failure stay in the list.
        String jsonSavedTimers = preferences.getString("savedTimers", "");
        Log.d("TIMER", "jsonSavedTimers " + jsonSavedTimers);

        if (!jsonSavedTimers.isEmpty()) {

            try {
                JSONArray array = new JSONArray(jsonSavedTimers);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Each array element is turned back into JSON text and read by Gson as a
                    // SavedTimer.
                    SavedTimer newSavedTimer = gson.fromJson(object.toString(), SavedTimer.class);
                    savedTimers.add(newSavedTimer);
                }
            } catch (JSONException e) {
                Log.d("TIMER", "problem parsing JSONObject " + e);
            }
        }

        //Add default timer
        if (savedTimers.isEmpty()) {
            // An existing App.instance.currentTimer becomes the single default entry; otherwise a
            // new one named by R.string.timer is made. The one-entry list is written back at once
            // so the next load finds it.
            Log.d("TIMER", "I didn't have any timer, I create it");
            if (App.instance.currentTimer == null)
                App.instance.currentTimer = new SavedTimer(getResources().getString(R.string.timer), 0, 0, 30 * 1000, 30, false, false);
            savedTimers.add(App.instance.currentTimer);
            String newJsonSavedTimers = gson.toJson(savedTimers);
            preferences.edit().putString("savedTimers", newJsonSavedTimers).apply();
        }

        // Clamps a stored selection that no longer fits the list; for example, index 3 with two
        // saved timers becomes 0. The list cannot be empty here, so 0 is a valid index.
        if (preferences.getInt("useSavedTimer", 0) < 0 || preferences.getInt("useSavedTimer", 0) >= savedTimers.size()) {
            preferences.edit().putInt("useSavedTimer", 0).apply();
        }

        // Fills in the current timer only when none is held. A timer already in App.instance
        // survives the reload even if it differs from the stored selection.
        if (App.instance.currentTimer == null && !savedTimers.isEmpty())
            App.instance.currentTimer = savedTimers.get(preferences.getInt("useSavedTimer", 0));

        if (App.instance.currentStopwatch == null) {
            // A new stopwatch is made only when none exists, so an existing one keeps its state
            // across resumes.
            App.instance.currentStopwatch = new SavedStopwatch(0,0, 0, false, false);
        }

        //LOAD SAVED QUAROTIA
        savedTabatas.clear();
        // Same load-and-parse steps as for timers, under the savedQuarotia key.
        String jsonSavedTabatas = preferences.getString("savedQuarotia", "");


        if (!jsonSavedTabatas.isEmpty()) {

            try {
                JSONArray array = new JSONArray(jsonSavedTabatas);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    SavedQuarotia newSavedQuarotia = gson.fromJson(object.toString(), SavedQuarotia.class);
                    savedTabatas.add(newSavedQuarotia);
                }
            } catch (JSONException e) {
                Log.d("TIMER", "problem parsing JSONObject " + e);
            }
        }

        // Walks from the end, so removing entry i does not shift the entries still to be checked.
        for (int i = savedTabatas.size() - 1; i >= 0; i--) {
            //if there is a quarotia without work time
            if (savedTabatas.get(i).getWorkSec() == 0) {
                Log.d("TIMER", "cancel " + savedTabatas.get(i));
                // Removal shifts every later index, so a stored selection may now name a different
                // quarotia or none at all.
                savedTabatas.remove(savedTabatas.get(i));
                //reset the selection to the first one
                preferences.edit().putInt("useSavedQuarotia", 0).apply();
            }
        }

        //Add default quarotia
        if (savedTabatas.isEmpty()) {
            // An existing currentQuarotia becomes the single default entry; otherwise a new one is
            // made under the R.string.quarotia name. It is persisted at once, and the selection can
            // only be 0.
            if (App.instance.currentQuarotia == null)
                App.instance.currentQuarotia = new SavedQuarotia(5, 30, 10, 10, getResources().getString(R.string.quarotia), 0, 0, 0, 0, 0, 0, false, false);
            savedTabatas.add(App.instance.currentQuarotia);
            String newJsonSavedTabatas = gson.toJson(savedTabatas);
            preferences.edit().putString("savedQuarotia", newJsonSavedTabatas).apply();
            preferences.edit().putInt("useSavedQuarotia", 0).apply();
        }


        //Sanitize saved quarotia
        if (preferences.getInt("useSavedQuarotia", 0) < 0 || preferences.getInt("useSavedQuarotia", 0) >= savedTabatas.size()) {
            preferences.edit().putInt("useSavedQuarotia", 0).apply();
        }

        // Same rule as for the timer: an existing currentQuarotia is kept across resumes.
        if (App.instance.currentQuarotia == null && !savedTabatas.isEmpty())
            App.instance.currentQuarotia = savedTabatas.get(preferences.getInt("useSavedQuarotia", 0));


        // The values match those showFragment stores: 0 timer, 1 stopwatch, 2 quarotia, 3 weather.
        // Any other value shows nothing.
        switch (preferences.getInt("selectedFrag", 0)) {
            case 0:
                showFragment(timerFragment, "timer");
                break;

            case 1:
                showFragment(stopwatchFragment, "stopwatch");
                break;

            case 2:
                showFragment(quarotiaFragment, "quarotia");
                break;

            case 3:
                showFragment(weatherFragment, "weather");
                break;

            default:
                break;
        }

        // Real metrics include the system bars, unlike the getSize values taken in onCreate.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);

        screenHeightPixels = realDisplayMetrics.heightPixels;
        screenWidthPixels = realDisplayMetrics.widthPixels;

        // orPref 0 locks portrait, 1 locks landscape and 2 (the default) follows the sensor; other
        // values leave the requested orientation unchanged.
        switch (preferences.getInt("orPref", 2)) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;

            default:
                break;

        }


        //load color for the big number of the timer
        MainActivity.colorIndex = preferences.getInt("color", 5);

        // Slot 7 takes the picked int colour as eight hex digits including alpha ("#AARRGGBB"),
        // which Color.parseColor accepts. Slot 8 takes the typed string exactly as stored, with no
        // '#' added.
        if (MainActivity.colorIndex == 7)
            MainActivity.colorPalette[7] = String.format("#%08X", preferences.getInt("customColor", Color.RED));

        if (MainActivity.colorIndex == 8)
            MainActivity.colorPalette[8] = preferences.getString("manualColor", "#000000");

        //load color for the time flow
        MainActivity.colorFlowIndex = preferences.getInt("color2", 3);

        // Same slot 7 and 8 rule, for colorPaletteFlow.
        if (MainActivity.colorFlowIndex == 7 )
            MainActivity.colorPaletteFlow[7] = String.format("#%08X", preferences.getInt("customColor2", Color.RED));

        if (MainActivity.colorFlowIndex == 8)
            MainActivity.colorPaletteFlow[8] = preferences.getString("manualColor2", "#000000");

        //load color for the append numbers
        MainActivity.colorCentsIndex = preferences.getInt("color3", 4);

        // Same slot 7 and 8 rule, for colorPaletteCents.
        if (MainActivity.colorCentsIndex == 7 )
            MainActivity.colorPaletteCents[7] = String.format("#%08X", preferences.getInt("customColor3", Color.RED));

        if (MainActivity.colorCentsIndex == 8)
            MainActivity.colorPaletteCents[8] = preferences.getString("manualColor3", "#000000");


        //load color for the point
        MainActivity.colorPointIndex = preferences.getInt("colorPoint", 5);

        if (MainActivity.colorPointIndex == 7)
            MainActivity.colorPalettePoint[7] = String.format("#%08X", preferences.getInt("customColorPoint", Color.RED));

        if (MainActivity.colorPointIndex == 8)
            MainActivity.colorPalettePoint[8] = preferences.getString("manualColorPoint", "#000000");

        //fixed font size corrections
        FloatPrefs.putFloat(preferences, "fixFont0", 1.0F);
        // FloatPrefs.putFloat is called with 1.0 for each fixFontN key, the one above included,
        // before the font switch below reads the key of the chosen font.
        FloatPrefs.putFloat(preferences, "fixFont1", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont2", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont3", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont4", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont5", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont6", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont7", 1.0F);
        FloatPrefs.putFloat(preferences, "fixFont8", 1.0F);

        // Each font pairs a typeface with a base scale times its fixFont correction; for example,
        // font 2 gives 0.8 × 1.0 = 0.8. Fonts 4, 7 and 8 use the correction alone. An unknown
        // value keeps the earlier static typeface and scale, which stay null and 0 if nothing set
        // them in this process.
        switch (preferences.getInt("font", 4)) {
            case 0:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "FUTRFW.TTF");
                MainActivity.fontScale = 0.55F * preferences.getFloat("fixFont0", 1.0F);
                break;

            case 1:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "monofonto.ttf");
                MainActivity.fontScale = 0.9F * preferences.getFloat("fixFont1", 1.0F);
                break;

            case 2:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "whitrabt.ttf");
                MainActivity.fontScale = 0.8F * preferences.getFloat("fixFont2", 1.0F);
                break;

            case 3:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "UbuntuMono-Regular.ttf");
                MainActivity.fontScale = 0.95F * preferences.getFloat("fixFont3", 1.0F);
                break;

            case 4:
                MainActivity.currentTypeface = Typeface.DEFAULT;
                MainActivity.fontScale = preferences.getFloat("fixFont4", 1.0F);
                break;

            case 5:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "B612Mono-Regular.ttf");
                MainActivity.fontScale = 0.8F * preferences.getFloat("fixFont5", 1.0F);
                break;

            case 6:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "CourierPrime-Regular.ttf");
                MainActivity.fontScale = 0.85F * preferences.getFloat("fixFont6", 1.0F);
                break;

            case 7:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "digital-7 (mono).ttf");
                MainActivity.fontScale = preferences.getFloat("fixFont7", 1.0F);
                break;

            case 8:
                MainActivity.currentTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
                MainActivity.fontScale = preferences.getFloat("fixFont8", 1.0F);
                break;

            default:
                break;
        }

        // The tint fields are assigned directly, so updateBackground has to run for the control to
        // redraw with them.
        modeSwitch.mUnCheckedTintColor = Color.WHITE;
        modeSwitch.mTintColor = Color.parseColor("#008BFF");
        modeSwitch.updateBackground();

        prefsButton.setColorFilter(Color.parseColor(colorPalette[colorIndex]));

        // Runs last because it reads colorIndex, currentTypeface and fontScale, all set above.
        refreshDisplay();
    }

    /**
     * Refreshes the surrounding views, then acts on the action string. "timerSettings" opens the
     * settings dialog, "startTime" and "endTime" put text into the matching label, and
     * "enableDisableFullscreen" reapplies full screen. text is used only by the two label actions,
     * and unknown actions do nothing.
     */
    public final void handleTimerAction(String action, String text) {
        refreshDisplay();

        switch (action) {
            case "timerSettings":

                final AppCompatDialog dialogTimer = new AppCompatDialog(MainActivity.this, R.style.PreferencesTheme);
                dialogTimer.setCanceledOnTouchOutside(true);
                dialogTimer.setContentView(R.layout.dialog_timer_main);

                // The dialog window fills the screen with a transparent background, and clicks on
                // containerDialog go to DismissOrFinishClickListener.
                dialogTimer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RelativeLayout containerTimer = dialogTimer.findViewById(R.id.containerDialog);
                containerTimer.setOnClickListener(new DismissOrFinishClickListener(dialogTimer, 0));

                TextView setTimerTextView, saveTimer, loadTimer;
                setTimerTextView = dialogTimer.findViewById(R.id.setTimer);

                // Splits the total seconds for display. 3725 s gives 1 h 2 min 5 s and "1:02:05";
                // 90 s gives 0 h and "1:30", since minutes are not zero-padded when there are no
                // hours.
                int totTimerSec = App.instance.currentTimer.getTotTimeSec();
                int hours = totTimerSec / 3600;
                int minutes = ((totTimerSec) / 60) % 60;
                int seconds = (totTimerSec) % 60;

                if (hours < 1) {
                    savedTimerText = String.format(Locale.getDefault(), "%01d:" + "%02d", minutes, seconds);
                } else {
                    savedTimerText = String.format(Locale.getDefault(), "%d:" + "%02d:" + "%02d", hours, minutes, seconds);
                }
                // The listener receives the split values as they were when the dialog was built.
                setTimerTextView.setOnClickListener(new SetTimerDialogListener(this, hours, minutes, seconds));

                saveTimer = dialogTimer.findViewById(R.id.saveTimer);
                saveTimer.setOnClickListener(new DialogOpenListener(this, 0));

                loadTimer = dialogTimer.findViewById(R.id.loadTimer);
                loadTimer.setOnClickListener(new LoadTimerListener(this, 0));

                AppCompatCheckBox vibrateCheck = dialogTimer.findViewById(R.id.vibrateCheck);
                vibrateCheck.setHighlightColor(getColor(R.color.colorController));
                // Vibration and alarm both default to on when they were never set.
                vibrateCheck.setChecked(preferences.getBoolean("vibrate", true));
                vibrateCheck.setOnCheckedChangeListener(new ToggleListener(this, 0));

                CompoundButton alarmCheck = dialogTimer.findViewById(R.id.alarmCheck);
                alarmCheck.setChecked(preferences.getBoolean("alarm", true));
                alarmCheck.setOnCheckedChangeListener(new SwitchSettingListener(this, 0));

                AppCompatCheckBox fullScreenCheck = dialogTimer.findViewById(R.id.fullScreen_checkBox);
                // Full screen is offered only when the app area is wider than tall, the same test
                // updateTimerFullScreen applies.
                if (MainActivity.screenWidth > MainActivity.screenHeight) {
                    fullScreenCheck.setVisibility(View.VISIBLE);
                    fullScreenCheck.setChecked(preferences.getBoolean("fullScreenTimer", false));
                    fullScreenCheck.setOnCheckedChangeListener(new FullScreenSwitchListener(this, 0));
                } else {
                    fullScreenCheck.setVisibility(View.GONE);
                }

                dialogTimer.show();
                break;

            case "startTime":
                startTimeView.setText(text);
                break;

            case "endTime":
                endTimeView.setText(text);
                break;

            case "enableDisableFullscreen":
                updateTimerFullScreen();
                break;

            default:
                break;
        }
    }

    /**
     * Same shape as handleTimerAction. Vibration defaults to off here, and the full-screen key is
     * fullScreenQuarotia.
     */
    public final void handleQuarotiaAction(String action, String text) {
        refreshDisplay();

        switch (action) {
            case "quarotiaSettings":

                final AppCompatDialog dialogQuarotia = new AppCompatDialog(MainActivity.this, R.style.PreferencesTheme);
                dialogQuarotia.setCanceledOnTouchOutside(true);
                dialogQuarotia.setContentView(R.layout.dialog_quarotia_main);

                dialogQuarotia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogQuarotia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RelativeLayout containerQuarotia = dialogQuarotia.findViewById(R.id.containerDialog);
                containerQuarotia.setOnClickListener(new DismissOrOrientationListener(dialogQuarotia, 0));

                TextView loadQuarotia;
                TextView resetQuarotia;

                loadQuarotia = dialogQuarotia.findViewById(R.id.loadQuarotia);
                resetQuarotia = dialogQuarotia.findViewById(R.id.resetQuarotia);

                AppCompatCheckBox vibrateQuarotiaCheck = dialogQuarotia.findViewById(R.id.vibrateQuarotiaCheck);
                CompoundButton alarmQuarotiaCheck = dialogQuarotia.findViewById(R.id.alarmQuarotiaCheck);
                AppCompatCheckBox fullScreenCheck = dialogQuarotia.findViewById(R.id.fullScreen_checkBox);

                loadQuarotia.setOnClickListener(new SavedListOpenListener(this, dialogQuarotia, 0));
                resetQuarotia.setOnClickListener(new ResetQuarotiaListener(this, dialogQuarotia));

                vibrateQuarotiaCheck.setChecked(preferences.getBoolean("vibrateQuarotia", false));
                vibrateQuarotiaCheck.setOnCheckedChangeListener(new VibrateQuarotiaListener(this));

                alarmQuarotiaCheck.setChecked(preferences.getBoolean("alarmQuarotia", true));
                alarmQuarotiaCheck.setOnCheckedChangeListener(new AlarmSwitchListener(this, 0));

                if (MainActivity.screenWidth > MainActivity.screenHeight) {
                    fullScreenCheck.setVisibility(View.VISIBLE);
                    fullScreenCheck.setChecked(preferences.getBoolean("fullScreenQuarotia", false));
                    fullScreenCheck.setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
                } else {
                    fullScreenCheck.setVisibility(View.GONE);
                }

                dialogQuarotia.show();
                break;

            case "startTime":
                startTimeView.setText(text);
                break;

            case "endTime":
                endTimeView.setText(text);
                break;

            case "enableDisableFullscreen":
                updateQuarotiaFullScreen();
                break;

            default:
                break;
        }
    }

    /**
     * Same dispatch as the timer and quarotia handlers, with "stopwatchSettings" as its dialog
     * action. Its dialog holds only the cents and full-screen options.
     */
    public final void handleStopwatchAction(String action, String text) {
        refreshDisplay();

        switch (action) {
            case "startTime":
                startTimeView.setText(text);
                break;

            case "endTime":
                endTimeView.setText(text);
                break;

            case "enableDisableFullscreen":
                updateStopwatchFullScreen();
                break;

            case "stopwatchSettings":
                final AppCompatDialog dialogStopwatch = new AppCompatDialog(MainActivity.this, R.style.PreferencesTheme);
                dialogStopwatch.setCanceledOnTouchOutside(true);
                dialogStopwatch.setContentView(R.layout.dialog_stopwatch_main);

                dialogStopwatch.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogStopwatch.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RelativeLayout container = dialogStopwatch.findViewById(R.id.containerDialog);
                container.setOnClickListener(new DismissGalleryOrSkipClickListener(dialogStopwatch, 0));

                AppCompatCheckBox showCentsCheck = dialogStopwatch.findViewById(R.id.showCentsCheck);
                // Cents are shown unless the user turns them off.
                showCentsCheck.setChecked(preferences.getBoolean("showCents", true));
                showCentsCheck.setOnCheckedChangeListener(new PreferenceToggleListener(this, 0));

                AppCompatCheckBox fullScreenCheck = dialogStopwatch.findViewById(R.id.fullScreen_checkBox);
                if (MainActivity.screenWidth > MainActivity.screenHeight) {
                    fullScreenCheck.setVisibility(View.VISIBLE);
                    fullScreenCheck.setChecked(preferences.getBoolean("fullScreenStopwatch", false));
                    fullScreenCheck.setOnCheckedChangeListener(new FullScreenToggleListener(this));
                } else {
                    fullScreenCheck.setVisibility(View.GONE);
                }

                dialogStopwatch.show();
                break;

            default:
                break;
        }
    }

    /**
     * When the rate dialog is enabled, RATE_MODE decides whether to show it. VALIDATE_INTENT shows
     * it only when the stored rate_intent equals "positive", ALL always shows it, NONE never does,
     * and any other mode throws. If the dialog is shown, finish stays false and the default back
     * behaviour is not run here. Otherwise backPressHandler decides, and only a true result lets
     * it run.
     */
    @Override
    public final void onBackPressed() {
        AppServices services = AppServices.Companion.getInstance();
        RateHelper rateHelper = services.rateHelper;
        AppConfig.Param.BooleanParam rateParam = AppConfig.RATE_DIALOG_ENABLED;
        AppConfig config = rateHelper.config;
        boolean rateEnabled = config.getBoolean(rateParam).booleanValue();
        boolean finish = false;
        boolean showRate;
        if (rateEnabled) {
            RateHelper.RateMode mode = config.getValue(AppConfig.RATE_MODE);
            showRate = true;
            switch (mode) {
                case VALIDATE_INTENT: {
                    AppPreferences appPreferences = rateHelper.preferences;
                    showRate = Equality.areEqual(ValueSource.DefaultImpls.getString(appPreferences, "rate_intent", ""), "positive");
                    break;
                }
                case ALL:
                    break;
                case NONE:
                    showRate = false;
                    break;
                default:
                    throw new NoMatchingBranchException();
            }
        } else {
            showRate = false;
        }
        if (showRate) {
            RateHelper.showRateDialog(this, new BackPressDialogAction(this, services));
        } else {
            finish = services.backPressHandler.handleBackPress(this);
        }
        if (finish) {
            super.onBackPressed();
        }
    }

    /**
     * Acts only while the app area is wider than tall; in portrait nothing changes, so views
     * hidden earlier stay hidden until the next landscape call. The fragment's views are touched
     * only when its preferences, controls and header fields are all non-null.
     */
    public final void updateTimerFullScreen() {
        if (MainActivity.screenHeight < MainActivity.screenWidth) {
            View view = getWindow().getDecorView();

            TimerFragment fragment = timerFragment;
            SharedPreferences fragmentPreferences = fragment.preferences;
            if (fragmentPreferences != null && fragment.controlsView != null && fragment.headerView != null) {
                if (fragmentPreferences.getBoolean("fullScreenTimer", false)) {
                    fragment.controlsView.setVisibility(View.GONE);
                    fragment.headerView.setVisibility(View.GONE);
                    // sizeFactor becomes 1.3, and updateDisplay is called with the current total
                    // seconds so the fragment redraws with the new factor at once.
                    fragment.sizeFactor = 1.3F;
                } else {
                    fragment.controlsView.setVisibility(View.VISIBLE);
                    fragment.headerView.setVisibility(View.VISIBLE);
                    fragment.sizeFactor = 1.0F;
                }
                fragment.updateDisplay(App.instance.currentTimer.getTotTimeSec());
            }

            if (preferences.getBoolean("fullScreenTimer", false)) {
                startStopLayout.setVisibility(View.GONE);
                modeSwitch.setVisibility(View.GONE);

                // Sticky immersive mode hides the status and navigation bars; a swipe shows them
                // briefly before they hide again. The layout flags let content draw where the bars
                // were.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiOptions);
            } else {
                startStopLayout.setVisibility(View.VISIBLE);
                modeSwitch.setVisibility(View.VISIBLE);
                // SYSTEM_UI_FLAG_VISIBLE clears all the flags set in the other branch, so the bars
                // come back.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Same steps as updateTimerFullScreen, but it also hides the footer, scales by 1.5 and redraws
     * through the fragment's own refreshDisplay.
     */
    public final void updateQuarotiaFullScreen() {
        if (MainActivity.screenHeight < MainActivity.screenWidth) {
            View view = getWindow().getDecorView();

            QuarotiaFragment fragment = quarotiaFragment;
            SharedPreferences fragmentPreferences = fragment.preferences;
            if (fragmentPreferences != null) {
                if (fragmentPreferences.getBoolean("fullScreenQuarotia", false)) {
                    fragment.controlsView.setVisibility(View.GONE);
                    fragment.headerView.setVisibility(View.GONE);
                    fragment.footerView.setVisibility(View.GONE);
                    fragment.sizeFactor = 1.5F;
                } else {
                    fragment.controlsView.setVisibility(View.VISIBLE);
                    fragment.headerView.setVisibility(View.VISIBLE);
                    fragment.footerView.setVisibility(View.VISIBLE);
                    fragment.sizeFactor = 1.0F;
                }
                fragment.refreshDisplay();
            }
            if (preferences.getBoolean("fullScreenQuarotia", false)) {
                startStopLayout.setVisibility(View.GONE);
                modeSwitch.setVisibility(View.GONE);

                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiOptions);
            } else {
                startStopLayout.setVisibility(View.VISIBLE);
                modeSwitch.setVisibility(View.VISIBLE);
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Same steps as updateTimerFullScreen, hiding the lap header and list as well and scaling by
     * 1.3. It redraws from the current stopwatch time in milliseconds.
     */
    public final void updateStopwatchFullScreen() {
        if (MainActivity.screenHeight < MainActivity.screenWidth) {
            View view = getWindow().getDecorView();

            StopwatchFragment fragment = stopwatchFragment;
            SharedPreferences fragmentPreferences = fragment.preferences;
            if (fragmentPreferences != null && fragment.controlsView != null) {
                if (fragmentPreferences.getBoolean("fullScreenStopwatch", false)) {
                    fragment.controlsView.setVisibility(View.GONE);
                    fragment.lapsHeader.setVisibility(View.GONE);
                    fragment.lapsList.setVisibility(View.GONE);
                    fragment.sizeFactor = 1.3F;
                } else {
                    fragment.controlsView.setVisibility(View.VISIBLE);
                    fragment.sizeFactor = 1.0F;
                    // lap views are shown only when there are laps
                    if (fragment.laps.size() > 0) {
                        fragment.lapsHeader.setVisibility(View.VISIBLE);
                        fragment.lapsList.setVisibility(View.VISIBLE);
                    }
                }
                fragment.updateDisplay(App.instance.currentStopwatch.getCurrentTimeMillis());
            }
            if (preferences.getBoolean("fullScreenStopwatch", false)) {
                startStopLayout.setVisibility(View.GONE);
                modeSwitch.setVisibility(View.GONE);

                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiOptions);
            } else {
                startStopLayout.setVisibility(View.VISIBLE);
                modeSwitch.setVisibility(View.VISIBLE);
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * A successful result for request 42 starts this activity as the root of a new, cleared task,
     * so the whole task, this instance included, is replaced and onCreate runs again. Any other
     * result is only logged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Log.d("TIMER", "onActivityResult di update " + result);

        if (requestCode == 42 && resultCode == RESULT_OK) {
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Replaces whatever is in frameLayout with the given fragment, then checks the matching tab
     * and stores its number in selectedFrag for onResume and refreshDisplay. A null fragment does
     * nothing. An unknown nav name still replaces the fragment but changes neither the tab nor the
     * preference.
     */
    public final void showFragment(Fragment fragment, String nav) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // The transaction is built on the manager directly and committed without a back-stack
            // entry, so back does not step through screens. commit is asynchronous, so the
            // fragment is attached later.
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();

            switch (nav) {

                case "quarotia":
                    quarotiaSwitch.setChecked(true);
                    preferences.edit().putInt("selectedFrag", 2).apply();
                    break;

                case "timer":
                    timerSwitch.setChecked(true);
                    preferences.edit().putInt("selectedFrag", 0).apply();
                    break;

                case "weather":
                    // Weather has no tab in landscape. The timer tab and selectedFrag 0 are set,
                    // and the method calls itself with the timer, replacing the weather fragment
                    // committed above.
                    if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                        timerSwitch.setChecked(true);
                        preferences.edit().putInt("selectedFrag", 0).apply();
                        showFragment(timerFragment, "timer");
                        break;
                    }
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        weatherSwitch.setChecked(true);
                    // hostActivity is set only when the instance really is a WeatherFragment,
                    // since any Fragment can be passed under the "weather" name, as onCreate does
                    // with timerFragment.
                    if (fragment instanceof WeatherFragment) {
                        ((WeatherFragment) fragment).hostActivity = this;
                    }
                    preferences.edit().putInt("selectedFrag", 3).apply();
                    break;

                case "stopwatch":
                    stopwatchSwitch.setChecked(true);
                    preferences.edit().putInt("selectedFrag", 1).apply();
                    break;

                default:
                    break;
            }
        }
    }
}
