package app.listeners;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import app.quarotia.QuarotiaFragment;
import common.Scopes;
import rating.HomeFragment;
import premium.AppRateManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The mode decides the target type: 0 is a dialog to dismiss, 1 a settings activity for landscape
 * gallery picking, 2 a quarotia fragment to skip a section, and any other value the rate dialog's
 * positive answer.
 */
public final class DismissGalleryOrSkipClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public DismissGalleryOrSkipClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AppCompatDialog dialog = (AppCompatDialog) target;
                dialog.dismiss();
                break;

            case 1:
                SettingsActivity activity = (SettingsActivity) target;
                int sdkVersion = Build.VERSION.SDK_INT;
                ActivityResultLauncher<Intent> galleryLauncher = activity.landGalleryLauncher;
                // API 33 and above uses the media permissions, and older versions use
                // READ_EXTERNAL_STORAGE.
                if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    // The gallery opens if either images or video is granted, and a request is
                    // made only when both are missing. The result comes back to the activity's
                    // permission callback with code 1258.
                    if (activity.checkSelfPermission(READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{READ_MEDIA_IMAGES, READ_MEDIA_VIDEO}, 1258);
                        Log.d("TIMER", "request permission for gallery in land");
                    } else {
                        activity.launchGalleryPicker(galleryLauncher);
                    }
                } else if (activity.checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 1258);
                    Log.d("TIMER", "request permission for gallery in land");
                } else {
                    activity.launchGalleryPicker(galleryLauncher);
                }
                break;

            case 2:
                QuarotiaFragment quarotiaFragment = (QuarotiaFragment) target;
                // A skip only acts while the workout is running and not paused.
                if (App.instance.currentQuarotia.isRunning() && !App.instance.currentQuarotia.isPaused()) {
                    int currentSection = App.instance.currentQuarotia.getCurrentSection();
                    // Skip to the next section and recompute when the whole workout ends
                    if (currentSection < App.instance.currentQuarotia.getCycles() * 2 - 1) {
                        // Sections run from 0 to cycles*2-1, two per cycle.
                        int newSection = currentSection + 1;
                        Log.d("TIMER", "currentSection " + currentSection);
                        Log.d("TIMER", "newCurrentSection " + newSection);
                        // When getCurrentTimeSection() returns 1, the stored section is not
                        // changed, but the end time below is still computed from newSection.
                        if (App.instance.currentQuarotia.getCurrentTimeSection() != 1) {
                            App.instance.currentQuarotia.setCurrentSection(newSection);
                        }
                        // Example with 8 cycles, 20 s work and 10 s rest: at newSection 4, cycles
                        // = (16-4)/2 = 6 and the end is now + 180 s. At newSection 5, cycles = 5
                        // and the end is now + 150 s + 20 s.
                        int cycles = (App.instance.currentQuarotia.getCycles() * 2 - newSection) / 2;
                        int workSec = App.instance.currentQuarotia.getWorkSec();
                        // Work plus rest for one cycle in
                        // milliseconds. The 1000L keeps the product as a long.
                        long cycleMillis = (App.instance.currentQuarotia.getRestSec() + workSec) * 1000L;
                        long endTimeMillis = newSection % 2 == 0 ? (cycles * cycleMillis) + System.currentTimeMillis() : ((cycles * cycleMillis) + System.currentTimeMillis()) + (App.instance.currentQuarotia.getWorkSec() * 1000L);
                        App.instance.currentQuarotia.setEndTimeMillis(endTimeMillis);
                        Date date = new Date(App.instance.currentQuarotia.getEndTimeMillis());
                        String endTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
                        QuarotiaFragment.Callback callbacks = quarotiaFragment.callback;
                        // With no callback the end time is stored but not shown.
                        if (callbacks != null) {
                            ((MainActivity) callbacks).handleQuarotiaAction("endTime", endTime);
                            break;
                        }
                    } else if (currentSection == App.instance.currentQuarotia.getCycles() * 2 - 1) {
                        // At the last section, a skip stops the workout instead of moving forward.
                        quarotiaFragment.stopQuarotia();
                    }
                }
                break;


            default:
                HomeFragment rateDialog = (HomeFragment) target;
                FragmentActivity fragmentActivity = rateDialog.requireActivity();
                BaseBundle baseBundle = rateDialog.h;
                // rateSource is false when the bundle is null or has no "rate_source" entry.
                boolean rateSource = baseBundle != null ? baseBundle.getBoolean("rate_source", false) : false;
                com.android.billingclient.api.n0_2.q(Scopes.lifecycleScope(fragmentActivity), null,
                        new com.zipoapps.premiumhelper.util.j0_2(fragmentActivity, null, rateSource), 3);
                // The positive answer, a rating of 5 and the analytics event are recorded before
                // positiveClicked is set.
                AppRateManager.Companion.getInstance().ratePreferences.saveRateAnswer("positive");
                rateDialog.trackRate(5, "rate");
                AppRateManager.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                rateDialog.positiveClicked = true;
                rateDialog.dismiss();
                break;
        }
    }
}
