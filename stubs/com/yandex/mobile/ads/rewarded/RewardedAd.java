/*
 * Stand-in for an ad library's rewarded ad (plain stand-in): a(..) does nothing here.
 */
package com.yandex.mobile.ads.rewarded;

public class RewardedAd {

    public static void a(RewardedAd ad) {
    }
}
