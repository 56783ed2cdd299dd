/*
 * Reports an ad navigation URL only when navigation is enabled, which needs either the ad config's
 * zza().h to be true or navigationConfig.c to be true. If it is enabled, the URL goes to
 * adConfig.S when adConfig exists, and otherwise each URL template in navigationConfig.d is
 * requested with the encoded URL filled in. canNavigate uses the same enabled test.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.m00;
import com.google.android.gms.internal.ads.zzbtk;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import adutil.AdUrlHelper;

@ParametersAreNonnullByDefault
public final class AdNavigationHandler {
    /**
     * Lets canNavigate return true even when navigation is enabled.
     */
    public boolean forceEnabled = false;
    public final m00 adConfig;
    public final Context context;
    public final zzbtk navigationConfig;

    public AdNavigationHandler(Context context, m00 adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        this.navigationConfig = new zzbtk(Collections.emptyList(), false);
    }

    public final void handleNavigation(String url) {
        zzbtk config = this.navigationConfig;
        boolean enabled = true;
        if (!(this.adConfig != null && this.adConfig.zza().h) && !config.c) {
            enabled = false;
        }
        if (enabled) {
            if (url == null) {
                // A null URL is sent as an empty string, so the encoding below never sees null.
                url = "";
            }
            if (adConfig != null) {
                adConfig.S(url, null, 3);
            } else if (config.c && config.d != null) {
                for (String template : (List<String>) config.d) {
                    if (!TextUtils.isEmpty(template)) {
                        AdUrlHelper urlHelper = AdServices.instance.urlHelper;
                        // The URL is encoded before substitution, so "a b" turns into "a%20b"
                        // inside the template. Empty templates are skipped.
                        AdUrlHelper.requestUrl(this.context, "", template.replace("{NAVIGATION_URL}", Uri.encode(url)));
                    }
                }
            }
        }
    }

    public final boolean canNavigate() {
        zzbtk config = this.navigationConfig;
        boolean enabled = true;
        if (!(this.adConfig != null && this.adConfig.zza().h) && !config.c) {
            enabled = false;
        }
        // Returns true when navigation is disabled; when enabled, returns forceEnabled.
        return !enabled || this.forceEnabled;
    }
}
