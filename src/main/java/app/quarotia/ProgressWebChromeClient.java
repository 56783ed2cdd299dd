/*
 * Keeps the stored WebView invisible while a page loads and reveals it once progress reaches 100.
 */
package app.quarotia;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebView webView;

    public ProgressWebChromeClient(WebView view) {
        webView = view;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        int visibility;
        // Every value other than 100 hides it; the stored view changes, not the one passed in.
        if (progress == 100) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        webView.setVisibility(visibility);
    }
}
