/*
 * Opens one of two dialogs from a settings click, chosen by mode. Mode 0 asks the app's rate
 * manager to show its rate dialog. Any other mode builds a dialog for picking landscape and
 * portrait gallery backgrounds. It fills each side's opacity seek bar, opacity label, file name
 * summary and max-size checkbox from the activity's preferences, then attaches a listener to each
 * control. The OK button's listener gets the split file names and the dialog itself.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.pelteria.hugetimerandstopwatch.LandscapeAlphaListener;
import com.pelteria.hugetimerandstopwatch.PortraitAlphaListener;

import premium.AppRateManager;

import java.util.Locale;

public final class GalleryDialogListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public GalleryDialogListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AppRateManager.Companion.getInstance().rateHelper.showRateDialog(supportFragmentManager, -1, null, null);
                break;

            // Every mode other than 0 lands here, so the mode value only matters as zero or
            // nonzero.
            default:
                AppCompatDialog dialog = new AppCompatDialog(activity, R.style.PreferencesTheme);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_gallery_background);
                // The two summary views are kept on the activity, not in locals, so code that
                // holds the activity can still reach them after this method returns.
                activity.galleryLandSummary = dialog.findViewById(R.id.galleryLand);
                Button selectFromGalleryLand = dialog.findViewById(R.id.selectFromGalleryLand);
                TextView galleryLandAlpha = dialog.findViewById(R.id.galleryLandAlpha);
                SeekBar galleryLandAlphaSeekBar = dialog.findViewById(R.id.galleryLandAlphaSeekBar);
                CheckBox maxGalleryLand = dialog.findViewById(R.id.galleryLandMaxSize);
                activity.galleryPortraitSummary = dialog.findViewById(R.id.galleryPortrait);
                Button selectFromGalleryPortrait = dialog.findViewById(R.id.selectFromGalleryPortrait);
                TextView galleryPortraitAlpha = dialog.findViewById(R.id.galleryPortraitAlpha);
                SeekBar galleryPortraitAlphaSeekBar = dialog.findViewById(R.id.galleryPortraitAlphaSeekBar);
                CheckBox maxGalleryPortrait = dialog.findViewById(R.id.galleryPortraitMaxSize);
                // Each opacity seek bar starts from its stored value, or 50 when none is saved.
                // Its label shows that progress through the setOpacity format string.
                galleryLandAlphaSeekBar.setProgress(activity.preferences.getInt("galleryLandAlpha", 50));
                galleryLandAlpha.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string.setOpacity), galleryLandAlphaSeekBar.getProgress()));
                // Only the last path segment is shown. A stored "/storage/pics/sky.jpg" splits
                // into four pieces and the summary shows "sky.jpg". A value with no slash stays as
                // one piece and is shown whole.
                String[] landFileName = activity.preferences.getString("backGalleryLand", "").split("/");
                String[] portraitFileName = activity.preferences.getString("backGalleryPortrait", "").split("/");
                activity.galleryLandSummary.setText(String.format(activity.getResources().getString(R.string.selectionFromGallery), landFileName[landFileName.length - 1]));
                activity.galleryPortraitSummary.setText(String.format(activity.getResources().getString(R.string.selectionFromGallery), portraitFileName[portraitFileName.length - 1]));
                // The listener is attached after the initial setProgress, so loading the stored
                // value does not reach LandscapeAlphaListener. The portrait seek bar below follows
                // the same order.
                galleryLandAlphaSeekBar.setOnSeekBarChangeListener(new LandscapeAlphaListener(activity, galleryLandAlpha));
                galleryPortraitAlphaSeekBar.setProgress(activity.preferences.getInt("galleryPortraitAlpha", 50));
                galleryPortraitAlpha.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string.setOpacity), galleryPortraitAlphaSeekBar.getProgress()));
                galleryPortraitAlphaSeekBar.setOnSeekBarChangeListener(new PortraitAlphaListener(activity, galleryPortraitAlpha));
                // The stored checked state, true when unset, is applied before the listener is
                // attached, so the listener does not see the initial state.
                maxGalleryLand.setChecked(activity.preferences.getBoolean("galleryLandMaxSize", true));
                maxGalleryLand.setOnCheckedChangeListener(new GalleryLandMaxSizeListener(activity));
                maxGalleryPortrait.setChecked(activity.preferences.getBoolean("galleryPortraitMaxSize", true));
                maxGalleryPortrait.setOnCheckedChangeListener(new GalleryPortraitMaxSizeListener(activity));
                selectFromGalleryLand.setOnClickListener(new DismissGalleryOrSkipClickListener(activity, 1));
                selectFromGalleryPortrait.setOnClickListener(new GalleryOrRewindClickListener(activity, 0));
                // The OK listener receives both split name arrays, portrait first, along with the
                // dialog instance.
                dialog.findViewById(R.id.okDialog).setOnClickListener(new GalleryNamesResetClickListener(activity, portraitFileName, landFileName, dialog));
                dialog.show();
                break;
        }
    }
}
