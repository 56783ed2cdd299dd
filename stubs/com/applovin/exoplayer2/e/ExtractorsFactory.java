/*
 * Stand-in for a bundled media library's ExtractorsFactory: createExtractors(uri, responseHeaders)
 * gives the factory's own extractors by default.
 */
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {

    Extractor[] createExtractors();

    default Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }
}
