/*
 * Builds the settings screen: onCreate reads each value from the default SharedPreferences, writes
 * its summary text or checked state, and attaches a listener to every row, each listener receiving
 * the activity itself. Saved timers and Quarotia sets are stored as JSON arrays in preferences and
 * parsed with Gson. Gallery images and ringtones come back through activity result launchers
 * registered during construction, and onRequestPermissionsResult reopens the gallery after storage
 * access is granted or updates the notification box. onSelected refreshes the timer or Quarotia
 * summaries after a load selection, and onResume re-syncs the notification box and the premium
 * views.
 */
package com.pelteria.hugetimerandstopwatch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import com.pelteria.hugetimerandstopwatch.models.SavedQuarotia;
import com.pelteria.hugetimerandstopwatch.models.SavedTimer;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.AlarmChoiceClickListener;
import app.listeners.AlarmSwitchListener;
import app.listeners.AlarmToggleListener;
import app.listeners.BackgroundDialogListener;
import app.listeners.BlinkIfPausedListener;
import app.listeners.BlinkIfPausedStopwatchListener;
import app.listeners.ColorsDialogListener;
import app.listeners.DebouncedClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.DialogActionListener;
import app.listeners.DismissOrOrientationListener;
import app.listeners.DialogShowListener;
import app.listeners.FontDialogListener;
import app.listeners.FullScreenSwitchListener;
import app.listeners.GalleryDialogListener;
import app.listeners.GalleryResultCallback;
import app.listeners.IncrementToggleListener;
import app.listeners.MainMenuClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.MultiCallbackAdapter;
import app.listeners.MultiClickListener;
import app.listeners.NotificationPermissionListener;
import app.listeners.PreferenceToggleListener;
import app.listeners.AskForResetOrVibrateListener;
import app.listeners.PurchaseUtils;
import app.listeners.SaveTimerDialogListener;
import app.listeners.SettingsTimerDialogListener;
import app.listeners.SettingsActionListener;
import app.listeners.SettingsOptionListener;
import app.listeners.SupportOrCustomBackgroundListener;
import app.listeners.SettingsResetListener;
import app.listeners.ShowStartEndListener;
import app.listeners.SwitchSettingListener;
import app.listeners.SwitchToggleListener;
import app.listeners.TabSelectListener;
import app.listeners.QuarotiaTabListener;
import app.listeners.TimeSetConfirmListener;
import app.listeners.ToggleListener;
import app.listeners.VibrateToggleListener;

/**
 * Receives load selections through onSelected; its public fields are reachable by the listeners
 * built with this activity, as the color and alpha listeners do with preferences.
 */
public class SettingsActivity extends AppCompatActivity implements LoadTimerSheet.LoadSelectionListener {

    /**
     * Each array maps a stored preference int to a label resource, so the stored value must stay a
     * valid index: the color keys 0..8, colorBack 0..3, font 0..8, orPref 0..2 and alarmChoice
     * 0..3.
     */
    public static final int[] colorNames = new int[]{R.string.red, R.string.green, R.string.yellow, R.string.blue, R.string.fuchsia, R.string.white, R.string.lightBlue, R.string.customColor, R.string.manualColor};
    public static final int[] backgroundColorNames = new int[]{R.string.black, R.string.customColor, R.string.manualColor, R.string.gallery};
    public static final int[] fontNames = new int[]{R.string.font_web, R.string.font_thick, R.string.font_old, R.string.font_ubuntu, R.string.font_android, R.string.font_B612Mono, R.string.font_CourierPrime, R.string.font_segments, R.string.font_roboto};
    public static final int[] orientationNames = new int[]{R.string.portrait, R.string.landscape, R.string.automatic};
    public static final int[] alarmRingNames = new int[]{R.string.alarmRing, R.string.notificationRing, R.string.callRing, R.string.customRing};//0: alarm, 1: notification, 2: call, 3: custom
    /**
     * One Gson instance turns each saved timer and Quarotia JSON object into its model class.
     */
    public final Gson gson = new Gson();
    /**
     * Filled once in onCreate from the savedQuarotia preference and kept for the life of the
     * activity.
     */
    public final ArrayList<SavedQuarotia> savedTabatas = new ArrayList<>();
    public SharedPreferences preferences;
    /**
     * Summary views assigned in onCreate; onSelected and the row listeners write into them
     * afterwards, so they are null until onCreate has run.
     */
    public TextView timerSummary, galleryLandSummary, timerLabelSummary, galleryPortraitSummary, alarmChoiceSummary;
    public TextView quarotiaPrepareSummary, quarotiaWorkSummary, quarotiaRestSummary, quarotiaCyclesSummary;
    public TextView backgroundColorSummary, fontSummary, orientationSummary;
    /**
     * timerText keeps the last formatted timer total, set in onCreate and replaced by onSelected.
     */
    public String timerText, timerTextWithHours;
    public AppCompatCheckBox notificationCheck;
    public NotificationManagerCompat notificationPermissionHelper;
    /**
     * Starts true, so the first notification denial without a rationale only clears it; later such
     * denials open the system settings page.
     */
    public boolean showSettingsPrompt = true;

    /**
     * The share row's listener. DebouncedClickListener reads the activity from this$0.
     */
    public static final class PremiumClickListener extends DebouncedClickListener {
        public final SettingsActivity this$0;

        public PremiumClickListener(SettingsActivity activity) {
            this$0 = activity;
        }
    }

    /**
     * Both gallery launchers are registered in field initialisers, since registerForActivityResult
     * must run before the activity is started; each routes its result to a different callback, so
     * the launcher chosen decides which one handles the picked image.
     */
    public final ActivityResultLauncher<Intent> landGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MultiCallbackAdapter(this));
    public final ActivityResultLauncher<Intent> portraitGalleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new GalleryResultCallback(this));

    /**
     * Formats seconds as m:ss and drops any hour part, which fits the Quarotia dialog's 0..59 minute
     * range. For example, 125 gives "2:05".
     */
    public static void setTimeText(TextView timeSummary, int timerVal) {
        // With %01d the minutes carry no leading zero: 5 seconds gives "0:05", and 3725 seconds
        // gives mm = 62 % 60 = 2, so "2:05".
        final int ss = timerVal % 60;
        final int mm = (timerVal / 60) % 60;
        @SuppressLint("DefaultLocale") final String time = String.format(Locale.getDefault(), "%01d:%02d", mm, ss);
        timeSummary.setText(time);
    }

    @Override
    public final void onSelected(String type) { //deciding to update what summary view depending on the dialog selected
        // Any type other than "quarotia" or "timer" matches no case and leaves every summary
        // unchanged.
        switch (type) {
            case "quarotia":
                // Reads App.instance.currentQuarotia, which has to be set before this case runs,
                // and refreshes all four Quarotia summaries from it.
                final int preparation = App.instance.currentQuarotia.getPrepareSec();
                setTimeText(quarotiaPrepareSummary, preparation);

                final int work = App.instance.currentQuarotia.getWorkSec();
                setTimeText(quarotiaWorkSummary, work);

                final int rest = App.instance.currentQuarotia.getRestSec();
                setTimeText(quarotiaRestSummary, rest);

                final String cycles = String.valueOf(App.instance.currentQuarotia.getCycles());
                quarotiaCyclesSummary.setText(cycles);
                break;
            case "timer":
                // For example 3725 seconds gives hh 1, mm 2, ss 5 and "1:02:05"; 125 seconds stays
                // under an hour and gives "2:05".
                final int hh, mm, ss, timeTimerSeconds = App.instance.currentTimer.getTotTimeSec();

                hh = timeTimerSeconds / 3600;
                mm = (timeTimerSeconds / 60) % 60;
                ss = timeTimerSeconds % 60;

                if (timeTimerSeconds < 3600) {
                    timerText = String.format(Locale.getDefault(), "%01d:%02d", mm, ss);
                } else {
                    timerText = String.format(Locale.getDefault(), "%d:%02d:%02d", hh, mm, ss);
                }
                timerSummary.setText(timerText);

                // A selected timer makes the label visible again even when onCreate hid it for
                // having no saved timer.
                timerLabelSummary.setVisibility(View.VISIBLE);
                timerLabelSummary.setText(" - " + App.instance.currentTimer.getLabel());
                break;
        }
    }

    /**
     * Returns a file path for the image in a picker result, or an empty string when data is null,
     * an empty cursor comes back, or a caught exception stops it before a path is set. Items whose
     * URI contains "mediakey" are decoded to a bitmap and rewritten as a JPEG in the cache
     * directory; others are looked up through the MediaStore DATA column, and the URI path is used
     * when the query returns no cursor.
     */
    public final String getImagePath(Intent data) {
        String imagePath = "";
        try {
            if (data != null) {
                String file_galleryImagePath = "";
                String[] filePath = {MediaStore.Images.Media.DATA};

                // A null URI makes toString throw NullPointerException, which the catch below
                // turns into the empty result.
                Uri imageUri = data.getData();
                if (imageUri.toString().contains("mediakey")) {
                    Log.d("TIMER", "load photo from the cloud");

                    //populate bitmap
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    // The file name comes from the current time in milliseconds, so each such pick
                    // writes a new file in the cache directory.
                    File cacheDir = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Quality 100 keeps the JPEG at maximum quality; the whole encoded image is
                    // held in memory before it is written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapData;
                    bitmapData = bos.toByteArray();

                    //copy the bytes into a temporary file in the cache directory
                    try (FileOutputStream fos = new FileOutputStream(cacheDir)) {
                        fos.write(bitmapData);
                        fos.flush();
                    }
                    // The returned path points at the cache copy, not at the original item.
                    file_galleryImagePath = cacheDir.getPath();
                    Log.d("TIMER", "file_galleryImagePath photo cloud " + file_galleryImagePath);
                    imagePath = file_galleryImagePath;
                } else { //this works with a locally saved image
                    // Only the DATA column is requested, which holds a file path for locally
                    // stored images.
                    Cursor cursor = getContentResolver().query(imageUri, filePath, null, null, null);
                    if (cursor != null) {  //local storage case
                        // An empty cursor has no row to read, and the path stays empty.
                        if (cursor.moveToFirst()) {
                            String columnIndex = filePath[0];
                            String pathImg = cursor.getString(cursor.getColumnIndex(columnIndex));
                            Log.d("TIMER", "filePath image locale " + pathImg);
                            imagePath = pathImg;
                        }
                        // The cursor is closed whether or not it had a row.
                        cursor.close();

                    } else {
                        String uriPath = imageUri.getPath();
                        Log.d("TIMER", "cursor null " + uriPath);
                        imagePath = uriPath;
                    }
                }
            }
        } catch (ActivityNotFoundException | NullPointerException | IOException e) {
            Log.d("TIMER", "problem openGallery " + e);
        }
        return imagePath;
    }

    /**
     * Also registered during construction, as registerForActivityResult requires; its results go
     * to RingtonePickedCallback.
     */
    public final ActivityResultLauncher<Intent> ringtoneLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new RingtonePickedCallback(this));

    /**
     * Opens the system image picker through the given launcher, which decides which callback
     * receives the result; when no app can handle ACTION_PICK, an alert with the noService message
     * is shown instead and nothing is launched.
     */
    public final void launchGalleryPicker(ActivityResultLauncher<Intent> launcher) {
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(android.R.string.dialog_alert_title))
                    .setMessage(getResources().getString(R.string.noService))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Binds one color row to a ColorsDialogListener carrying the main key, its default index, the
     * custom and manual keys and the summary view, for example "color" with default 5,
     * "customColor" and "manualColor".
     */
    public final void setupColorOption(
            final LinearLayout layout,
            final TextView summary,
            final String preferenceKey,
            final int defaultValue,
            final String customPrefKey,
            final String manualPrefKey) {
        layout.setOnClickListener(new ColorsDialogListener(this,
                preferenceKey,
                defaultValue,
                customPrefKey,
                manualPrefKey,
                summary));
    }

    /**
     * Edits one Quarotia phase in minutes and seconds, each 0..59, with the hour picker hidden. An
     * unrecognised key edits the preparation time.
     */
    public final void showTimeDialog(final String key, final String title, final TextView summary) {
        // Tapping outside the dialog dismisses it.
        final AppCompatDialog timesetDialog = new AppCompatDialog(this, R.style.PreferencesTheme);
        timesetDialog.setCanceledOnTouchOutside(true);
        timesetDialog.setContentView(R.layout.dialog_set_timer);

        final TextView tvTitle = timesetDialog.findViewById(R.id.dialog_title);

        final Button ok = timesetDialog.findViewById(R.id.okDialog);
        final NumberPicker hhP = timesetDialog.findViewById(R.id.hhPicker);
        final NumberPicker mmP = timesetDialog.findViewById(R.id.mmPicker);
        final NumberPicker ssP = timesetDialog.findViewById(R.id.ssPicker);

        final TextView hoursTextView = timesetDialog.findViewById(R.id.hhPicker_textView);

        tvTitle.setText(title);
        // Only minutes and seconds are edited, so the hour picker and its caption are removed from
        // the layout.
        hhP.setVisibility(View.GONE);
        hoursTextView.setVisibility(View.GONE);

        //keep the keyboard from opening on the pickers
        mmP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ssP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Both ranges are set before setValue, since NumberPicker clamps a value into its current
        // range.
        mmP.setMinValue(0);
        mmP.setMaxValue(59);

        ssP.setMinValue(0);
        ssP.setMaxValue(59);

        // Sixty labels, one per value 0..59, padded to two digits such as "07"; setDisplayedValues
        // needs at least as many labels as there are values in the range.
        final String[] minuteLabels = new String[60];
        for (int i = 0; i < minuteLabels.length; i++)
            minuteLabels[i] = String.format(Locale.getDefault(), "%02d", i);

        final String[] secondLabels = new String[60];
        for (int i = 0; i < secondLabels.length; i++)
            secondLabels[i] = String.format(Locale.getDefault(), "%02d", i);

        final int phaseSeconds;
        switch (key) {
            case "workQuarotia":
                phaseSeconds = App.instance.currentQuarotia.getWorkSec();
                break;
            case "restQuarotia":
                phaseSeconds = App.instance.currentQuarotia.getRestSec();
                break;
            case "preparationQuarotia":
            default:
                phaseSeconds = App.instance.currentQuarotia.getPrepareSec();
        }

        // Hours are dropped: 3700 seconds gives mm = 61 % 60 = 1 and ss = 40, so the pickers open
        // at 01:40.
        final int mmTimer = (phaseSeconds / 60) % 60;
        final int ssTimer = phaseSeconds % 60;

        mmP.setValue(mmTimer);
        ssP.setValue(ssTimer);

        mmP.setDisplayedValues(minuteLabels);
        ssP.setDisplayedValues(secondLabels);

        ok.setOnClickListener(new TimeSetConfirmListener(this, ssP, mmP, key, summary, timesetDialog));

        timesetDialog.show();
    }

    @SuppressLint("InvalidPermissionCheck")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //create toolbar
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme provides no action bar, before the layout is even
        // set.
        Objects.requireNonNull(actionBar).setTitle(getResources().getText(R.string.settingsTitle));
        setContentView(R.layout.activity_settings);

        // preferences must be assigned here, before any row reads it; listeners such as
        // BackgroundColorListener read it back through the activity later.
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        //setTimer in minutes
        final LinearLayout timerLayout = findViewById(R.id.setTimerLayout);
        timerSummary = findViewById(R.id.setTimerSummary);
        timerLabelSummary = findViewById(R.id.setTimerSummaryLabel);

        //show how many minutes can have the timer
        final int hh, mm, ss, sec = (App.instance.currentTimer != null ? App.instance.currentTimer.getTotTimeSec() : 0);

        hh = sec / 3600;
        mm = (sec / 60) % 60;
        ss = sec % 60;

        // hh < 1 is the same test as seconds < 3600 in onSelected; 4000 seconds gives hh 1, mm 6,
        // ss 40 and "1:06:40".
        if (hh < 1) {
            timerText = String.format(Locale.getDefault(), "%01d:%02d", mm, ss);
        } else {
            timerText = String.format(Locale.getDefault(), "%d:%02d:%02d", hh, mm, ss);
        }

        timerSummary.setText(timerText);

        //retrieve saved timers
        final String jsonSavedTimers = preferences.getString("savedTimers", "");
        final ArrayList<SavedTimer> savedTimers = new ArrayList<>();
        // Each array element is turned back into a string and parsed by Gson; a JSONException ends
        // the loop but keeps the timers already added, and an empty string leaves the list empty.
        if (!jsonSavedTimers.isEmpty()) {
            JSONArray arrayFromString;
            try {
                arrayFromString = new JSONArray(jsonSavedTimers);
                for (int i = 0; i < arrayFromString.length(); i++) {
                    JSONObject jsonTimerJSON = arrayFromString.getJSONObject(i);
                    String jsonTimerString = jsonTimerJSON.toString();
                    final SavedTimer savedTimer = gson.fromJson(jsonTimerString, SavedTimer.class);
                    savedTimers.add(savedTimer);
                }
            } catch (JSONException ex) {
                Log.d("TIMER", "problem parsing JSONObject " + ex);
            }
        }

        // A negative useSavedTimer or an empty list hides the label. Otherwise an index past the
        // end is clamped to the last timer: with 3 timers a stored 5 becomes 2. apply updates the
        // in-memory preferences at once, so the read below already sees the new index.
        if (preferences.getInt("useSavedTimer", 0) < 0 || savedTimers.size() <= 0) {
            timerLabelSummary.setVisibility(View.GONE);
        } else {

            if (savedTimers.size() - 1 < preferences.getInt("useSavedTimer", 0))
                preferences.edit().putInt("useSavedTimer", savedTimers.size() - 1).apply();

            timerLabelSummary.setVisibility(View.VISIBLE);
            timerLabelSummary.setText(" - " + savedTimers.get(preferences.getInt("useSavedTimer", 0)).getLabel());
        }

        // The same savedTimers list object goes to the timer dialog, save and load listeners, so a
        // change made to it through one of them is seen by the others.
        timerLayout.setOnClickListener(new SettingsTimerDialogListener(this, hh, mm, ss, savedTimers));

        final TextView saveTimer = findViewById(R.id.saveTimer);
        saveTimer.setOnClickListener(new SaveTimerDialogListener(0, this, savedTimers));

        final TextView loadTimer = findViewById(R.id.loadTimer);
        loadTimer.setOnClickListener(new DialogShowListener(this, savedTimers));

        //alarm settings
        final LinearLayout alarmChoiceLayout = findViewById(R.id.alarmChoiceLayout);
        final TextView alarmChoiceDialog = findViewById(R.id.alarmChoice);
        alarmChoiceSummary = findViewById(R.id.alarmChoiceSummary);

        alarmChoiceSummary.setText(getResources().getString(alarmRingNames[preferences.getInt("alarmChoice", 0)]));

        // When the alarm is off, the alarm choice row is disabled and both of its texts turn gray;
        // AlarmToggleListener receives the same row and title view.
        if (preferences.getBoolean("alarm", true)) {
            alarmChoiceLayout.setEnabled(true);
            alarmChoiceDialog.setTextColor(getColor(R.color.colorAccent));
            alarmChoiceSummary.setTextColor(getColor(R.color.colorAccent));
        } else {
            alarmChoiceLayout.setEnabled(false);
            alarmChoiceDialog.setTextColor(getColor(R.color.gray));
            alarmChoiceSummary.setTextColor(getColor(R.color.gray));
        }

        alarmChoiceLayout.setOnClickListener(new AlarmChoiceClickListener(this,0));

        final CompoundButton vibrateCheck = findViewById(R.id.vibrateCheck);
        vibrateCheck.setChecked(preferences.getBoolean("vibrate", true));
        // AskForResetOrVibrateListener is also built below with 0 for the askForReset box; that
        // int is the only constructor argument that differs between the two.
        vibrateCheck.setOnCheckedChangeListener(new AskForResetOrVibrateListener(this, 1));

        final CompoundButton alarmCheck = findViewById(R.id.alarmCheck);
        alarmCheck.setChecked(preferences.getBoolean("alarm", true));
        alarmCheck.setOnCheckedChangeListener(new AlarmToggleListener(this, alarmChoiceLayout, alarmChoiceDialog));

        final LinearLayout incrementLayout = findViewById(R.id.increment_layout);
        final CompoundButton showIncrement = findViewById(R.id.showIncrementCheck);
        final TextView incrementSummary = findViewById(R.id.incrementSummary_textView);
        final TextView incrementTextView = findViewById(R.id.increment_textView);

        showIncrement.setChecked(preferences.getBoolean("showIncrement", true));
        showIncrement.setOnCheckedChangeListener(new IncrementToggleListener(this, incrementLayout, incrementSummary, incrementTextView));

        // The 16 formats repeat the same eight steps; indices 0..7 get the R.string.sec label and
        // 8..15 the R.string.min label, so the default index 8 shows ±1 with the minutes label.
        final String[] incrementFormats = new String[]{
                "±1 %s", "±2 %s", "±5 %s", "±10 %s", "±15 %s", "±20 %s", "±30 %s", "±45 %s",
                "±1 %s", "±2 %s", "±5 %s", "±10 %s", "±15 %s", "±20 %s", "±30 %s", "±45 %s"};

        final String[] incrementLabels = new String[16];
        for (int i = 0; i < 16; i++) {
            if (i < 8) {
                incrementLabels[i] = String.format(incrementFormats[i], getResources().getString(R.string.sec));
            } else {
                incrementLabels[i] = String.format(incrementFormats[i], getResources().getString(R.string.min));
            }
        }

        // The stored increment must stay within 0..15, since it indexes incrementLabels directly.
        incrementSummary.setText(incrementLabels[preferences.getInt("increment", 8)]);
        incrementLayout.setOnClickListener(new SettingsOptionListener(this, incrementLabels, incrementSummary, 0));

        //show color settings
        final TextView summaryColor = findViewById(R.id.colorSummary);
        // Defaults index colorNames: 5 for color and colorPoint picks R.string.white, 3 for color2
        // picks R.string.blue, 4 for color3 picks R.string.fuchsia.
        summaryColor.setText(colorNames[preferences.getInt("color", 5)]);
        setupColorOption(findViewById(R.id.colorLayout), summaryColor, "color", 5, "customColor", "manualColor");

        final TextView summaryColor2 = findViewById(R.id.color2Summary);
        summaryColor2.setText(colorNames[preferences.getInt("color2", 3)]);
        setupColorOption(findViewById(R.id.color2Layout), summaryColor2, "color2", 3, "customColor2", "manualColor2");

        final TextView summaryColor3 = findViewById(R.id.color3Summary);
        summaryColor3.setText(colorNames[preferences.getInt("color3", 4)]);
        setupColorOption(findViewById(R.id.color3Layout), summaryColor3, "color3", 4, "customColor3", "manualColor3");

        final TextView summaryColorPoint = findViewById(R.id.colorPointSummary);
        summaryColorPoint.setText(colorNames[preferences.getInt("colorPoint", 5)]);
        setupColorOption(findViewById(R.id.colorPointLayout), summaryColorPoint, "colorPoint", 5, "customColorPoint", "manualColorPoint");

        //color background dialog
        final LinearLayout backgroundColorLayout = findViewById(R.id.colorBackgroundLayout);
        backgroundColorSummary = findViewById(R.id.colorBackgroundSummary);
        backgroundColorSummary.setText(backgroundColorNames[preferences.getInt("colorBack", 0)]);

        // BackgroundDialogListener is built with 1 here and with 0 for the Quarotia prepare row
        // below, so the int separates the two uses of one class.
        backgroundColorLayout.setOnClickListener(new BackgroundDialogListener(this, 1));

        //font settings
        fontSummary = findViewById(R.id.fontSummary);
        // Default 4 selects R.string.font_android.
        fontSummary.setText(fontNames[preferences.getInt("font", 4)]);
        final LinearLayout fontLayout = findViewById(R.id.fontLayout);
        // FontDialogListener likewise takes 1 here and 0 for the Quarotia work row below.
        fontLayout.setOnClickListener(new FontDialogListener(this, 1));

        //choose orientation
        final LinearLayout orientationLayout = findViewById(R.id.orientationLayout);
        orientationSummary = findViewById(R.id.orientationSummary);
        // Default 2 selects R.string.automatic.
        orientationSummary.setText(orientationNames[preferences.getInt("orPref", 2)]);
        orientationLayout.setOnClickListener(new DismissOrOrientationListener(this, 1));

        //show start and end
        final CompoundButton showStartEndCheck = findViewById(R.id.showStartEndCheck);
        showStartEndCheck.setChecked(preferences.getBoolean("showStartEnd", true));
        showStartEndCheck.setOnCheckedChangeListener(new ShowStartEndListener(this));

        //ask for reset
        final CompoundButton askForResetCheck = findViewById(R.id.askForResetCheck);
        askForResetCheck.setChecked(preferences.getBoolean("askForReset", true));
        askForResetCheck.setOnCheckedChangeListener(new AskForResetOrVibrateListener(this, 0));

        notificationCheck = findViewById(R.id.notificationCheck);

        notificationPermissionHelper = NotificationManagerCompat.from(this);
        // The box shows only while notifications are disabled, and its checked state mirrors that;
        // onResume repeats the same check on every return.
        final boolean hasPermission = notificationPermissionHelper.areNotificationsEnabled();
        if (!hasPermission) notificationCheck.setVisibility(View.VISIBLE);
        else notificationCheck.setVisibility(View.GONE);
        notificationCheck.setChecked(hasPermission);

        notificationCheck.setOnClickListener(new NotificationPermissionListener(this));

        //show text clock
        final CompoundButton clockTimeCheck = findViewById(R.id.clockTimeCheck);
        clockTimeCheck.setChecked(preferences.getBoolean("showTextClock", false));
        clockTimeCheck.setOnCheckedChangeListener(new AlarmSwitchListener(this, 1));

        //show cents on each layout
        final CompoundButton showCentsAll = findViewById(R.id.showCentsCheck);
        showCentsAll.setChecked(preferences.getBoolean("showCents", true));
        showCentsAll.setOnCheckedChangeListener(new SwitchToggleListener(this, 1));

        //Quarotia settings
        final LinearLayout timePrepareLayout = findViewById(R.id.setQuarotiaTimePrepare_layout);
        final LinearLayout timeWorkLayout = findViewById(R.id.setQuarotiaTimeWork_layout);
        final LinearLayout timeRestLayout = findViewById(R.id.setQuarotiaTimeRest_layout);
        final LinearLayout nCycleLayout = findViewById(R.id.setQuarotiaNCycles_layout);

        quarotiaPrepareSummary = findViewById(R.id.quarotiaTimePrepare_summary);
        quarotiaWorkSummary = findViewById(R.id.quarotiaTimeWork_summary);
        quarotiaRestSummary = findViewById(R.id.quarotiaTimeRest_summary);
        quarotiaCyclesSummary = findViewById(R.id.quarotiaNCycles_summary);

        //prepare
        if (App.instance.currentQuarotia != null) {
            final int preparation = App.instance.currentQuarotia.getPrepareSec();
            setTimeText(quarotiaPrepareSummary, preparation);
        }
        timePrepareLayout.setOnClickListener(new BackgroundDialogListener(this,0));

        //work
        if (App.instance.currentQuarotia != null) {
            final int work = App.instance.currentQuarotia.getWorkSec();
            setTimeText(quarotiaWorkSummary, work);
        }
        timeWorkLayout.setOnClickListener(new FontDialogListener(this,0));

        //rest
        if (App.instance.currentQuarotia != null) {
            final int rest = App.instance.currentQuarotia.getRestSec();
            setTimeText(quarotiaRestSummary, rest);
        }
        timeRestLayout.setOnClickListener(new DialogActionClickListener(this,1));

        //ncycles
        if (App.instance.currentQuarotia != null) {
            final String cycles = String.valueOf(App.instance.currentQuarotia.getCycles());
            quarotiaCyclesSummary.setText(cycles);
        }
        nCycleLayout.setOnClickListener(new DialogActionListener(this,0));

        ///if vibrate
        final CompoundButton vibrateQuarotiaCheck = findViewById(R.id.vibrateQuarotiaCheck);
        vibrateQuarotiaCheck.setChecked(preferences.getBoolean("vibrateQuarotia", false));
        vibrateQuarotiaCheck.setOnCheckedChangeListener(new VibrateToggleListener(this));

        //if alarm
        final CompoundButton alarmQuarotiaCheck = findViewById(R.id.alarmQuarotiaCheck);
        alarmQuarotiaCheck.setChecked(preferences.getBoolean("alarmQuarotia", true));
        alarmQuarotiaCheck.setOnCheckedChangeListener(new PreferenceToggleListener(this, 1));

        //extract Quarotia saved information
        //shared preferences
        final String jsonArrayString = preferences.getString("savedQuarotia", "");
        // Unlike saved timers, the parsed Quarotia sets go into the savedTabatas field rather than
        // a local list; a parse error keeps the sets read before it.
        if (!jsonArrayString.isEmpty()) {
            try {
                final JSONArray array = new JSONArray(jsonArrayString);
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject jsonQuarotia = array.getJSONObject(i);
                    final String jsonQuarotiaString = jsonQuarotia.toString();
                    final SavedQuarotia savedQuarotia = gson.fromJson(jsonQuarotiaString, SavedQuarotia.class);
                    savedTabatas.add(savedQuarotia);
                }
            } catch (JSONException ex) {
                Log.d("TIMER", "problem parsing JSONObject " + ex);
            }
        }
        final TextView saveQuarotia = findViewById(R.id.saveQuarotia);

        saveQuarotia.setOnClickListener(new MultiActionClickListener(this,0));

        final TextView loadQuarotia = findViewById(R.id.loadQuarotia);

        loadQuarotia.setOnClickListener(new MainMenuClickListener(this, 1));

        //buttons
        final TextView rateApp = findViewById(R.id.tvRateApp);
        final TextView shareApp = findViewById(R.id.tvShareApp);
        final TextView terms = findViewById(R.id.tvTerms);
        final TextView support = findViewById(R.id.tvSupport);
        final TextView tvPrivacy = findViewById(R.id.privacy);
        final TextView tvPersonalizedAds = findViewById(R.id.tvPersonalizedAds);
        final LinearLayout layoutPremium = findViewById(R.id.premiumLayout);

        layoutPremium.setOnClickListener(new SettingsActionListener(this, 0));

        tvPersonalizedAds.setVisibility(ed.k_2.a_2.a().j() ? View.VISIBLE : View.GONE);
        tvPersonalizedAds.setOnClickListener(new TabSelectListener(this,1));

        tvPrivacy.setOnClickListener(new QuarotiaTabListener(this,1));

        terms.setOnClickListener(new MultiClickListener(this,1));
        support.setOnClickListener(new SupportOrCustomBackgroundListener(this,0));
        shareApp.setOnClickListener(new PremiumClickListener(this));

        rateApp.setOnClickListener(new SettingsResetListener(this,0));
        rateApp.setOnClickListener(new GalleryDialogListener(this,0));
        final CompoundButton fullScreenTimerCheck = findViewById(R.id.fullScreenTimer_checkBox);
        final CompoundButton fullScreenStopwatchCheck = findViewById(R.id.fullScreenStopwatch_checkBox);
        final CompoundButton fullScreenQuarotiaCheck = findViewById(R.id.fullScreenQuarotia_checkBox);
        final CompoundButton blinkIfPausedTimerCheck = findViewById(R.id.blinkIfPausedTimer_checkBox);
        final CompoundButton blinkIfPausedStopwatchCheck = findViewById(R.id.blinkIfPausedStopwatch_checkBox);

        //if full screen for timer
        fullScreenTimerCheck.setChecked(preferences.getBoolean("fullScreenTimer", false));
        fullScreenTimerCheck.setOnCheckedChangeListener(new ToggleListener(this, 1));

        //if full screen for stopwatch
        fullScreenStopwatchCheck.setChecked(preferences.getBoolean("fullScreenStopwatch", false));
        fullScreenStopwatchCheck.setOnCheckedChangeListener(new SwitchSettingListener(this,1));

        //if full screen for quarotia
        fullScreenQuarotiaCheck.setChecked(preferences.getBoolean("fullScreenQuarotia", false));
        fullScreenQuarotiaCheck.setOnCheckedChangeListener(new FullScreenSwitchListener(this,1));

        //if blinkIfPausedTimer
        blinkIfPausedTimerCheck.setChecked(preferences.getBoolean("blinkIfPausedTimer", true));
        blinkIfPausedTimerCheck.setOnCheckedChangeListener(new BlinkIfPausedListener(this));

        //if blinkIfPausedStopwatch
        blinkIfPausedStopwatchCheck.setChecked(preferences.getBoolean("blinkIfPausedStopwatch", true));
        blinkIfPausedStopwatchCheck.setOnCheckedChangeListener(new BlinkIfPausedStopwatchListener(this));

        //bottom margin of the settings scroll view
        final int bannerHeight = m4.g_2.o.c(this);
        // New params replace those from the layout: full width, wrap-content height, and
        // bannerHeight as the only margin.
        final ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        final ScrollView settingsScroll = findViewById(R.id.scrollSettings);
        params.setMargins(0, 0, 0, bannerHeight);
        settingsScroll.setLayoutParams(params);

        final TextView versionTextView = findViewById(R.id.version);

        final String version = "2.1.2";
        // Shows the app name and the version string joined by " - ".
        final String str = String.format("%s - %s", getResources().getString(R.string.app_name), version);
        versionTextView.setText(str);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1258 opens the picker through landGalleryLauncher once storage access is granted.
        if (requestCode == 1258) {
            // An empty grantResults, as happens when the request is cancelled, counts like a
            // denial and opens nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    final Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    landGalleryLauncher.launch(i);
                } catch (ActivityNotFoundException e) {
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(android.R.string.dialog_alert_title))
                            .setMessage(getResources().getString(R.string.noService))
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        }
        // Code 1260 opens the same picker through portraitGalleryLauncher, so the result goes to
        // its own callback.
        if (requestCode == 1260) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    final Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    portraitGalleryLauncher.launch(i);
                } catch (ActivityNotFoundException e) {
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(android.R.string.dialog_alert_title))
                            .setMessage(getResources().getString(R.string.noService))
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        }

        // Notification permission result: a grant checks and hides the box; a denial unchecks it
        // and then either shows an explanation or, on a later refusal, opens the system settings.
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TIMER", "ok, now I can show notifications");
                notificationCheck.setChecked(true);
                notificationCheck.setVisibility(View.GONE);
            } else {
                notificationCheck.setChecked(false);
                Log.d("TIMER", "can't show notifications");
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // The title and message are set through the builder's P fields directly, and
                    // the dialog uses the notAllowedNotificationPermission text with a plain OK
                    // button.
                    final androidx.appcompat.app.AlertDialog.Builder builder =
                            new androidx.appcompat.app.AlertDialog.Builder(this, R.style.PreferencesTheme);
                    builder.P.mTitle = getResources().getString(android.R.string.dialog_alert_title);
                    builder.P.mMessage = getResources().getString(R.string.notAllowedNotificationPermission);
                    builder.setPositiveButton(getResources().getString(android.R.string.ok), null);
                    builder.show();
                } else {
                    Log.d("TIMER", "already said no");
                    // Without a rationale, the first such denial finds showSettingsPrompt still
                    // true and only clears it; a later one on Android 13 or newer opens the app's
                    // notification settings page. Below Android 13 the flag is cleared and nothing
                    // opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!showSettingsPrompt) {
                            final Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            PurchaseUtils.restoreBilling();
                            startActivity(intent);
                        }
                    }
                    showSettingsPrompt = false;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Notification state is read again on every resume, since it can change in the system
        // settings while the activity is in the background, for example after the settings page
        // opened above.
        boolean hasPermission = notificationPermissionHelper.areNotificationsEnabled();
        Log.d("TIMER", "onActivityResult di update " + hasPermission);
        notificationCheck.setChecked(hasPermission);
        if (!hasPermission) notificationCheck.setVisibility(View.VISIBLE);
        else notificationCheck.setVisibility(View.GONE);

        final View premiumLayout = findViewById(R.id.premiumLayout);
        // The premium row and the support label text follow the same check, so they switch
        // together.
        premiumLayout.setVisibility(ed.k_2.a_2.a().g() ? View.GONE : View.VISIBLE);

        TextView tvPremium = findViewById(R.id.tvSupport);
        tvPremium.setText(getString(ed.k_2.a_2.a().g() ? R.string.contact_vip_support_title : R.string.customer_support));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like Back; returning true reports that the navigation was
        // handled.
        onBackPressed();
        return true;
    }
}
