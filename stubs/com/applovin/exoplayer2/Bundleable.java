/*
 * Stand-in for a bundled media library's Bundleable: a value kept in a Bundle.
 */
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface Bundleable {

    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
