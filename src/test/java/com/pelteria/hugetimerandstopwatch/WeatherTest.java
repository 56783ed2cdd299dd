/*
 * Drives the weather tab against a local HTTP server, started before and stopped after each test,
 * whose address is passed through the "weather.server" system property. Device positions come from
 * simulated GPS fixes. The fetch runs off the main thread, so waitFor alternates idling the main
 * looper with real sleeps until a view condition holds. The tests check shown values and units,
 * the hour-long reply kept in preferences, permission handling, lookup of a typed place,
 * pull-to-refresh and the info links.
 */
package com.pelteria.hugetimerandstopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The weather tab from the app's start, portrait, against the local replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = WeatherServer.start(0);
        // The address is built from the port the started server reports. It has to be set before
        // the tab opens.
        System.setProperty("weather.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps it from reaching a later test.
        System.clearProperty("weather.server");
    }

    private void openWeatherTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is switched after setup and given 100 ms to lay out.
        activity.findViewById(R.id.weatherSwitch).performClick();
        idle(100);
    }

    /** Permission granted, the tab opened and the device found at lat, lon. */
    private void showWeatherAt(double lat, double lon) {
        // Permission is granted before the tab opens, so the tab waits for a fix instead of
        // showing the missing-permission layout.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openWeatherTab();
        locate(lat, lon);
        waitFor(() -> visible(R.id.weatherContainer));
    }

    private void locate(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix carries the current time on both the wall clock and the elapsed-realtime clock.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the fetch task's thread and the main looper run until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
        // Runs at most 500 rounds, each 10 ms of looper time and 10 ms of real time, so about 10 s
        // in all. The looper idle runs posted callbacks; the sleep gives the fetch thread real
        // time. The final assert fails if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The gear turns, and its animation's end opens the weather settings dialog. */
    private Dialog openSettings() {
        View gear = activity.findViewById(R.id.settingsWeather);
        gear.performClick();
        // 400 ms lets the gear's animation end, and its end opens the dialog.
        idle(400);
        return ShadowDialog.getLatestDialog();
    }

    /** Looks the typed place up from the position dialog; returns the list of places found. */
    private AlertDialog lookUp(Dialog settings, String place) {
        settings.findViewById(R.id.setWeatherPositionLayout).performClick();
        Dialog position = ShadowDialog.getLatestDialog();
        ((RadioButton) position.findViewById(R.id.customPosition)).setChecked(true);
        assertEquals(View.VISIBLE, position.findViewById(R.id.customPositionTextInputLayout).getVisibility());
        ((EditText) position.findViewById(R.id.customPositionEditText)).setText(place);
        position.findViewById(R.id.okDialog).performClick();
        assertFalse(position.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Depth-first search for the first ListView under the view, or null. A leaf that is not a
     * ViewGroup skips the loop.
     */
    private static ListView listOf(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheWeatherOfTheDevicesPlaceAndKeepsItAnHour() {
        showWeatherAt(41.89, 12.49);
        // Every label shows the local server's reply for these coordinates, in the default metric
        // units.
        assertEquals("Rome, IT", text(R.id.address));
        assertEquals("Clear sky", text(R.id.statusWeather));
        assertEquals("24.5 °C", text(R.id.tempDialog));
        assertEquals("23.5 °C", text(R.id.temp_perc));
        assertEquals("13 km/h", text(R.id.wind));
        assertEquals("1015 mbar", text(R.id.pressure));
        assertEquals("55%", text(R.id.humidity));
        assertEquals("10.0 km", text(R.id.visibility));
        assertEquals("20%", text(R.id.cloud));
        // Rome's reply has no rain at all.
        assertEquals("0.0 mm", text(R.id.rain));
        assertTrue(text(R.id.sunrise).matches("\\d{1,2}:\\d\\d.*"));
        assertTrue(text(R.id.sunset).matches("\\d{1,2}:\\d\\d.*"));
        assertTrue(text(R.id.updated_at).startsWith("Updated at "));
        assertFalse(visible(R.id.spinningBar));
        // The whole reply is stored as JSON under actualWeather.
        assertTrue(prefs.getString("actualWeather", "").contains("\"name\":\"Rome\""));

        // Within the hour the stored reply answers, with no server.
        server.stop(0);
        openWeatherTab();
        waitFor(() -> visible(R.id.weatherContainer));
        assertEquals("Rome, IT", text(R.id.address));
    }

    @Test
    public void withoutPermissionTheGrantButtonAsksAndThenShowsTheWeather() {
        openWeatherTab();
        assertTrue(visible(R.id.missingPermissionLayout));
        assertFalse(visible(R.id.spinningBar));

        activity.findViewById(R.id.grantPermissionButton).performClick();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The same request code carries both the refusal and the later grant.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertEquals(asked[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A refusal sets userRefusedOneTime and keeps the missing-permission layout.
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(prefs.getBoolean("userRefusedOneTime", false));
        assertTrue(visible(R.id.missingPermissionLayout));

        activity.findViewById(R.id.grantPermissionButton).performClick();
        // The grant goes into the shadow first, so the app's own permission check agrees with the
        // result delivered next.
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(visible(R.id.missingPermissionLayout));
        assertTrue(visible(R.id.searchGPSPosition));
        // A pull while the fix is awaited replaces the waiting location request.
        pullDown();
        // A single GPS request remains after the pull, so the pull replaced the waiting request
        // instead of adding one.
        assertEquals(1, shadowOf(app.getSystemService(LocationManager.class)).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).size());
        locate(51.5, -0.12);
        waitFor(() -> visible(R.id.weatherContainer));
        assertEquals("London, GB", text(R.id.address));
        assertEquals("1.2 mm", text(R.id.rain));
    }

    @Test
    public void settingsDialogSwitchesUnitsAndRedrawsTheValues() {
        showWeatherAt(41.89, 12.49);
        Dialog settings = openSettings();
        TextView temperature = settings.findViewById(R.id.temperatureSummary);
        TextView speed = settings.findViewById(R.id.windSpeedSummary);
        TextView pressure = settings.findViewById(R.id.pressureSummary);
        assertEquals("°C", temperature.getText().toString());
        // Each layout click moves to the next unit. Pressure goes through atm, Pa, mmHg, inHg and
        // mbar, and the click after the loop returns it to atm.
        settings.findViewById(R.id.temperatureLayout).performClick();
        settings.findViewById(R.id.windSpeedLayout).performClick();
        settings.findViewById(R.id.pressureLayout).performClick();
        assertEquals("°F", temperature.getText().toString());
        assertEquals("mph", speed.getText().toString());
        assertEquals("atm", pressure.getText().toString());
        for (String unit : new String[]{"Pa", "mmHg", "inHg", "mbar"}) {
            settings.findViewById(R.id.pressureLayout).performClick();
            assertEquals(unit, pressure.getText().toString());
        }
        settings.findViewById(R.id.pressureLayout).performClick();

        settings.findViewById(R.id.okDialogWeather).performClick();
        waitFor(() -> visible(R.id.weatherContainer));
        assertFalse(settings.isShowing());
        // The reply is redrawn in the new units: 24.5 °C × 9/5 + 32 = 76.1 °F, and 10.0 km is
        // about 6.21 mi.
        assertEquals("76.1 °F", text(R.id.tempDialog));
        assertEquals("8.05 mph", text(R.id.wind));
        assertEquals("1.0018 atm", text(R.id.pressure));
        assertEquals("6.21 mi", text(R.id.visibility));
        assertEquals("0.000 in", text(R.id.rain));
    }

    @Test
    public void aTypedPlaceIsLookedUpPickedFromTheListAndShown() {
        showWeatherAt(41.89, 12.49);
        Dialog settings = openSettings();
        AlertDialog found = lookUp(settings, "paris");
        ListView places = listOf(found.getWindow().getDecorView());
        // "paris" finds two places. Clicking position 1 picks the second one, and the positive
        // button confirms it.
        assertEquals(2, places.getCount());
        assertEquals("Paris, FR", places.getItemAtPosition(0));
        places.performItemClick(null, 1, 1);
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("Paris, US", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The pick is stored as customLocation, and the summary switches to the custom position.
        assertEquals("Paris, US", prefs.getString("customLocation", ""));
        assertEquals("Custom position", ((TextView) settings.findViewById(R.id.setWeatherPositionSummary)).getText().toString());
        settings.findViewById(R.id.okDialogWeather).performClick();
        // OK on the settings fetches the weather for the stored place.
        waitFor(() -> text(R.id.address).equals("Paris, US"));
        assertEquals("29.3 °C", text(R.id.tempDialog));
    }

    @Test
    public void anUnknownPlaceShowsPositionNotFound() {
        showWeatherAt(41.89, 12.49);
        Dialog settings = openSettings();
        AlertDialog found = lookUp(settings, "Atlantis");
        // An unknown place gives an empty list. Confirming it shows "Position not found" and
        // restores the automatic position.
        assertEquals(0, listOf(found.getWindow().getDecorView()).getCount());
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("Position not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Back to the automatic position.
        assertEquals("Automatic", ((TextView) settings.findViewById(R.id.setWeatherPositionSummary)).getText().toString());
        assertEquals("", prefs.getString("customLocation", null));
        // The default of 1 shows that lastLatitude was actually written as 0.
        assertEquals(0, prefs.getFloat("lastLatitude", 1), 0);
    }

    @Test
    public void pullingDownFetchesAnHourOldReplyAgain() {
        showWeatherAt(41.89, 12.49);
        // 3 600 001 ms is one millisecond past an hour, so the stored reply counts as stale.
        long anHourAgo = System.currentTimeMillis() - 3600001;
        prefs.edit().putLong("updateWeatherForecast", anHourAgo).apply();

        ((TextView) activity.findViewById(R.id.address)).setText("");
        pullDown();
        waitFor(() -> text(R.id.address).equals("Rome, IT"));
        assertTrue(visible(R.id.keepImproving_textView));
        // The stamp is renewed to about now, more than an hour after anHourAgo.
        assertTrue(prefs.getLong("updateWeatherForecast", 0) > anHourAgo + 3600000);
    }

    @Test
    public void aPullOnceTheServerAnswersReplacesTheNoDataTextWithTheWeather() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        double[][] places = {{41.89, 12.49}, {51.5, -0.12}};
        String[] names = {"Rome, IT", "London, GB"};
        for (int i = 0; i < places.length; i++) {
            // Each round stops the server and clears the preferences, so there is neither a reply
            // nor a stored one and the tab shows the no-data text.
            server.stop(0);
            prefs.edit().clear().commit();
            openWeatherTab();
            locate(places[i][0], places[i][1]);
            waitFor(() -> visible(R.id.noData));
            assertFalse(visible(R.id.weatherContainer));

            // Restarting the server gives it a new port and sets the property again before the
            // pull.
            startServer();
            pullDown();
            String name = names[i];
            waitFor(() -> visible(R.id.weatherContainer) && text(R.id.address).equals(name));
            assertFalse(visible(R.id.noData));
        }
    }

    private void pullDown() {
        View page = activity.findViewById(R.id.swipeToRefreshWeather);
        long now = SystemClock.uptimeMillis();
        // Down at y = 5, a move to y = 600 100 ms later, and an up 100 ms after that make a 595 px
        // downward drag on the refresh page.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 5, 600, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 5, 600, 0));
    }

    @Test
    public void infoDialogShowsItsTwoLinks() {
        showWeatherAt(41.89, 12.49);
        activity.findViewById(R.id.info_imageView).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        TextView first = info.findViewById(R.id.thanksToWeather1);
        TextView second = info.findViewById(R.id.thanksToWeather2);
        // Each line's link is read from its URL span, so the texts must be Spanned.
        assertEquals("https://openweathermap.org", ((Spanned) first.getText()).getSpans(0, first.length(), URLSpan.class)[0].getURL());
        assertEquals("https://earth.nullschool.net", ((Spanned) second.getText()).getSpans(0, second.length(), URLSpan.class)[0].getURL());
        info.findViewById(R.id.okDialog).performClick();
        assertFalse(info.isShowing());
    }
}
