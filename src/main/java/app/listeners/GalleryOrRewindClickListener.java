package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.pelteria.hugetimerandstopwatch.App;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;

import app.quarotia.QuarotiaFragment;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

// Gallery-background picker (SettingsActivity) or the Quarotia rewind button.
public final class GalleryOrRewindClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GalleryOrRewindClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // kind 0 picks a gallery background from a SettingsActivity; any other kind rewinds the
        // Quarotia in a QuarotiaFragment.
        switch (kind) {
            case 0: {
                SettingsActivity self = (SettingsActivity) target;
                int sdkVersion = Build.VERSION.SDK_INT;
                ActivityResultLauncher<Intent> galleryLauncher = self.portraitGalleryLauncher;
                // From API 33, media permissions replace READ_EXTERNAL_STORAGE; either images or
                // video being granted is enough to open the picker.
                if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    if (self.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED &&
                            self.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        // Both API branches request under code 1260 and do not open the picker
                        // here; the grant arrives later.
                        self.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 1260);
                        Log.d("TIMER", "request permission for gallery in portrait");
                    } else {
                        self.launchGalleryPicker(galleryLauncher);
                    }
                } else {
                    if (self.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        self.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1260);
                        Log.d("TIMER", "request permission for gallery in portrait");
                    } else {
                        self.launchGalleryPicker(galleryLauncher);
                    }
                }
                return;
            }
            default: {
                QuarotiaFragment self = (QuarotiaFragment) target;
                // Rewinding acts only while running and not paused; otherwise the Quarotia is
                // stopped.
                if (App.instance.currentQuarotia.isRunning() && !App.instance.currentQuarotia.isPaused()) {
                    // Stepping back needs an earlier section; section 1 restarts the Quarotia and
                    // section 0 stops it instead.
                    if (App.instance.currentQuarotia.getCurrentSection() > 1 && App.instance.currentQuarotia.getCurrentTimeSection() != 1) {
                        App.instance.currentQuarotia.setCurrentSection(App.instance.currentQuarotia.getCurrentSection() - 1); // go back one section
                        // Example: 8 cycles, 20 s work, 10 s rest. At section 5, (16 - 5) / 2 = 5
                        // cycles, so the end is now + 150 s + 20 s. At section 4, it is 6 cycles,
                        // so now + 180 s.
                        int remainingFullCycles = (((App.instance.currentQuarotia.getCycles() * 2) - App.instance.currentQuarotia.getCurrentSection()) / 2);
                        // The 1000L factor makes the product a long in milliseconds before it is
                        // multiplied by the cycle count.
                        long oneCycleLength = (App.instance.currentQuarotia.getWorkSec() + App.instance.currentQuarotia.getRestSec()) * 1000L;
                        if ((App.instance.currentQuarotia.getCurrentSection() % 2) == 0) {
                            // edit current round end time
                            App.instance.currentQuarotia.setEndTimeMillis(System.currentTimeMillis() + (remainingFullCycles * oneCycleLength)); // remaining full cycles (even section)
                        } else {
                            // edit current round end time
                            App.instance.currentQuarotia.setEndTimeMillis(System.currentTimeMillis() + (remainingFullCycles * oneCycleLength) + App.instance.currentQuarotia.getWorkSec() * 1000L); // remaining full cycles plus a work section (odd section)
                        }
                        // The new end time is formatted in the device locale's medium time style
                        // for display.
                        Date finishDate = new Date(App.instance.currentQuarotia.getEndTimeMillis()); // set finish time string
                        DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
                        String formattedDate = df.format(finishDate);
                        // update the end time shown in the Quarotia view
                        if (self.callback != null) {
                            ((MainActivity) self.callback).handleQuarotiaAction("endTime", formattedDate);
                        }
                    } else if (App.instance.currentQuarotia.getCurrentSection() == 1) { // restart Quarotia when on first section
                        // toggleStartPause runs twice with running and paused cleared in between,
                        // so the second call sees a stopped, unpaused Quarotia.
                        self.toggleStartPause(); // stop the Quarotia
                        // start again the Quarotia timer
                        App.instance.currentQuarotia.setRunning(false);
                        App.instance.currentQuarotia.setPaused(false);
                        self.toggleStartPause();
                    } else if (App.instance.currentQuarotia.getCurrentSection() == 0) { // stop the Quarotia
                        self.stopQuarotia();
                    }
                } else {
                    self.stopQuarotia();
                }
                return;
            }
        }
    }
}
