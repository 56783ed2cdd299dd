/*
 * Stand-in for a bundled media library's default createExtractors(uri, headers): the factory's own.
 */
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
