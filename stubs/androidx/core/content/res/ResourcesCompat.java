/*
 * Stand-in for AndroidX core's ResourcesCompat (served only as an AAR): the framework's drawable
 * lookup.
 */
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
