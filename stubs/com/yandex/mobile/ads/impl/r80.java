/*
 * Stand-in for an ad library's callback holder (plain stand-in): its one-argument callback.
 */
package com.yandex.mobile.ads.impl;

public class r80 {

    public interface a_2 {
        void invoke(Object value);
    }
}
