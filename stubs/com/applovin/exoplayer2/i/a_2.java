/*
 * Stand-in for a bundled media library's Bundleable reader: nothing of it is kept in a Bundle here.
 */
package com.applovin.exoplayer2.i;

import android.os.Bundle;

import com.applovin.exoplayer2.Bundleable;

public final class a_2 {
    public static Bundleable b(Bundle bundle) {
        return null;
    }
}
