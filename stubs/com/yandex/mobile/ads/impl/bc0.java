/*
 * Stand-in for an ad library's data class (plain stand-in).
 */
package com.yandex.mobile.ads.impl;

public class bc0 {
}
