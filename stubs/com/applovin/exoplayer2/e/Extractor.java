/*
 * Stand-in for a bundled media library's Extractor. The app plays no media through it.
 */
package com.applovin.exoplayer2.e;

public interface Extractor {
}
