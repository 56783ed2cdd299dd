/*
 * Stand-in for an ad library's ad class and its listener (plain stand-in).
 */
package com.yandex.mobile.ads.impl;

public class x8_2 {

    public interface a_2 {
    }
}
