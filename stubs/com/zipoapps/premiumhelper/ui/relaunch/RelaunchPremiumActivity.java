/*
 * Stand-in for the premium helper library's relaunch offer screen: k the picked offer, l the
 * source, j the helper whose tracker records the choice.
 */
package com.zipoapps.premiumhelper.ui.relaunch;

import android.app.Activity;

import premium.Offer;

public class RelaunchPremiumActivity extends Activity {

    public static final class Tracker {
        public void track(String source, String offerId) {
        }
    }

    public static final class Helper {
        public final Tracker tracker = new Tracker();
    }

    public final Helper j = new Helper();
    public Offer k;
    public String l;
}
