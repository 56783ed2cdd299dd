/*
 * One adapter object serves four callback interfaces, and each method casts the shared target to
 * the type it needs: a settings activity for gallery results, an expression context for variable
 * lookup, a list, or an object passed on to a static helper. Only the method matching the target's
 * real type can run without a ClassCastException.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.SettingsActivity;
import com.yandex.mobile.ads.impl.sg;

import java.util.List;

import evaluation.VariableProvider;
import expressions.ExpressionContext;
import lists.ListHost;
import variables.Variable;

/**
 * Shared callback for several single-method interfaces; the type of the target
 * depends on which of them is invoked.
 */
public final class MultiCallbackAdapter implements
        ActivityResultCallback,
        VariableProvider,
        ListHost.ListProvider,
        sg.a_2 {

    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        final SettingsActivity activity = (SettingsActivity) this.target;
        final ActivityResult result = (ActivityResult) o;

        // Cancelled or failed picks are ignored, as is any result while galleryLandSummary is
        // null, so the preferences stay untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (activity.galleryLandSummary != null) {
                String stringId = activity.getImagePath(result.getData());
                activity.preferences.edit().putString("backGalleryLand", stringId).apply();
                // Background choice 3 is recorded, so the background summary then shows
                // backgroundColorNames[3].
                activity.preferences.edit().putInt("colorBack", 3).apply();
                activity.backgroundColorSummary.setText(SettingsActivity.backgroundColorNames[activity.preferences.getInt("colorBack", 0)]);
                // Only the last path segment is shown: a stored "/storage/pics/beach.jpg" is
                // displayed as "beach.jpg".
                String[] arrayName = activity.preferences.getString("backGalleryLand", "").split("/");
                activity.galleryLandSummary.setText(String.format(activity.getResources().getString(R.string.selectionFromGallery), arrayName[arrayName.length - 1]));
            }
        }
    }

    @Override
    public final Object get(String name) {
        final ExpressionContext callback = (ExpressionContext) this.target;
        final Variable remoteProperty = callback.variableSource.getVariable(name);
        // A missing variable and a variable whose value is null both return null.
        return remoteProperty == null ? null : remoteProperty.getValue();
    }

    @Override
    public final List getList() {
        final List list = (List) this.target;
        return list;
    }

    @Override
    public final void a(long l, long l_2, long l_3) {
        // Forwards the three longs unchanged and in order, with the target as the first argument.
        com.yandex.mobile.ads.exo.offline.e_2.a((com.yandex.mobile.ads.exo.offline.e_2) this.target, l, l_2, l_3);
    }
}
