/*
 * Stand-in for a bundled media library's extractor set: none, as the app plays no media through it.
 */
package com.applovin.exoplayer2.e.a;

import com.applovin.exoplayer2.e.Extractor;

public final class a_2 {
    public static Extractor[] e() {
        return new Extractor[0];
    }
}
