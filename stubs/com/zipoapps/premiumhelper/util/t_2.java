/*
 * Stand-in for the premium helper library's support mail: d() writes to the support address, or
 * to the VIP one for premium users.
 */
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class t_2 {

    private t_2() {
    }

    public static void d(Activity activity, String email, String vipEmail) {
        final String address = ed.k_2.a_2.a().g() ? vipEmail : email;
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }
}
