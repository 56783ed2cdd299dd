/*
 * Stand-in for an ad library's helper (plain stand-in): J does nothing here.
 */
package com.yandex.mobile.ads.impl;

public class kn {

    public static void J(x8_2.a_2 listener, bc0 source, int position, x8_2 ad) {
    }
}
