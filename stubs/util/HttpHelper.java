/*
 * Stand-in for the app's HTTP helper: get(url) is a plain HTTP GET that returns the reply body,
 * or null when the call fails. When the Java system property
 * "weather.server" is set (e.g. http://127.0.0.1:8765), it takes the place of the URL's scheme,
 * host and port, so the calls reach the local replacement server (localserver.WeatherServer).
 */
package util;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpHelper {

    public HttpHelper(SharedPreferences preferences, int kind) {
    }

    public String get(String url) {
        String server = System.getProperty("weather.server");
        if (server != null) {
            url = server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString(StandardCharsets.UTF_8.name());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.d("TIMER", "GET " + url + " failed: " + e);
            return null;
        }
    }
}
