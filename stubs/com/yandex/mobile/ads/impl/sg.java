/*
 * Stand-in for a letter-named progress listener of a bundled ads library.
 */
package com.yandex.mobile.ads.impl;

public final class sg {

    public interface a_2 {
        void a(long contentLength, long bytesDownloaded, long bytesWritten);
    }
}
