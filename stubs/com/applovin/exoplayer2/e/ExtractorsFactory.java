/*
 * Stand-in for a bundled media library's ExtractorsFactory.
 */
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {

    Extractor[] createExtractors();

    Extractor[] a(Uri uri, Map map);
}
