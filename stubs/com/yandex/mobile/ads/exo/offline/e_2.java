/*
 * Stand-in for a letter-named download helper of a bundled ads library.
 */
package com.yandex.mobile.ads.exo.offline;

public class e_2 {
    public static void a(e_2 download, long contentLength, long bytesDownloaded, long bytesWritten) {
    }
}
