/*
 * Shows the current weather for the device's last known position and keeps it fresh. onCreateView
 * binds the views and must run first, since every other method reads rootView, preferences or
 * connectivityManager. A refresh takes one of three paths: with stored coordinates it runs
 * FetchWeatherTask; with fine-location permission it asks for a single location fix and then runs
 * the task; otherwise it shows the permission layout. onResume registers networkCallback, whose
 * onAvailable restarts that flow, and onPause unregisters it. The steps share state through
 * SharedPreferences keys: lastLatitude and lastLongitude, the cached JSON in actualWeather, its
 * fetch time in updateWeatherForecast, and displayedName.
 */
package app.quarotia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import animation.LayoutAnimationRunnable;
import cache.WeatherCache;
import util.HttpHelper;
import com.pelteria.hugetimerandstopwatch.MainActivity;
import com.pelteria.hugetimerandstopwatch.R;
import com.pelteria.hugetimerandstopwatch.models_weather.Rain;
import com.pelteria.hugetimerandstopwatch.models_weather.WeatherDataNow;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import notices.ToastRunnable;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.PermissionHelper;
import prefs.PreferenceHelper;
import runnables.FragmentRunnable;
import runnables.FragmentRunnable2;

/**
 * A fragment with no fixed data source: coordinates, the cached response and the unit choices all
 * come from the default SharedPreferences, re-read on each use, so changes made elsewhere take
 * effect at the next fetch or redraw.
 */
public class WeatherFragment extends Fragment {

    public double longitude = 0;
    public double latitude =0;
    public SharedPreferences preferences;
    public WeatherCache hostActivity;
    public HttpHelper httpClient;
    public WeatherDataNow weatherData;
    public View rootView;
    public TextView searchingText;
    public ProgressBar spinner;
    public CardView weatherContainer;
    public TextView improvingText;
    public TextView noDataText;
    public String placeLabel;
    public ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;
    public NetworkRequest networkRequest;
    public SwipeRefreshLayout refreshLayout;
    public ImageView windDirectionImage;
    /**
     * When set, this must be a MainActivity, because onCreateView casts it to call
     * refreshDisplay().
     */
    public WeatherHost host;
    /**
     * The order lines up with the "pressure" preference values 0 to 4 handled in onPostExecute:
     * millibar, atmospheres, pascals, mmHg and inHg.
     */
    public static final int[] pressureUnitNames = new int[] {
            R.string.pressureUnitMBar,
            R.string.pressureUnitAtm,
            R.string.pressureUnitPa,
            R.string.pressureUnitMmHg,
            R.string.pressureUnitInHg
    };

    public WeatherFragment() {
        new Handler();
        // Built once here and kept final so that onResume() registers, and onPause() unregisters, the same
        // callback instance.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            // Called once a network with internet capability (see networkRequest) becomes usable,
            // including right after registration when one already exists.
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                Log.d("TIMER", "onAvailable " + network);
                // If the user has refused location even once, control goes to handleNoPermission,
                // which starts location updates if permission has since been granted and otherwise
                // shows the missing-permission state.
                if (preferences.getBoolean("userRefusedMultipleTimes", false) || preferences.getBoolean("userRefusedOneTime", false)) {
                    handleNoPermission();
                } else {
                    Log.d("TIMER", "onAvailable getData");
                    // The callback runs off the main thread, so the runnable is posted to the UI
                    // thread, where view work is allowed.
                    requireActivity().runOnUiThread(new FragmentRunnable2(WeatherFragment.this, 2));
                }
            }

            // Losing a network only logs; the views keep whatever they last showed until the next
            // refresh.
            @Override
            public void onLost(Network network) {
                super.onLost(network);
                Log.d("TIMER", "onLost " + network);

            }
        };
    }


    public interface WeatherHost {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {


        // The view is also kept in the rootView field, which later methods and the task's
        // callbacks use to look up views and the Context.
        final View rootView = this.rootView = inflater.inflate(R.layout.frag_weather,
                container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(rootView.getContext());
        this.httpClient = new HttpHelper(preferences, 1);

        spinner = rootView.findViewById(R.id.spinningBar);
        weatherContainer = rootView.findViewById(R.id.weatherContainer);
        searchingText = rootView.findViewById(R.id.searchGPSPosition);
        improvingText = rootView.findViewById(R.id.keepImproving_textView);
        noDataText = rootView.findViewById(R.id.noData);
        // The starting state is "searching": spinner and searching text shown, the weather card
        // and hint hidden until onPostExecute fills them in.
        spinner.setVisibility(View.VISIBLE);
        searchingText.setVisibility(View.VISIBLE);
        weatherContainer.setVisibility(View.GONE);
        improvingText.setVisibility(View.GONE);

        // permitAll lifts StrictMode checks on this (main) thread, so main-thread calls such as
        // the Geocoder lookup in onPostExecute run without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.
                ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        refreshLayout = rootView.findViewById(R.id.swipeToRefreshWeather);
        // A swipe-down runs the same path as any other refresh; see refreshWeather.
        refreshLayout.setOnRefreshListener(this::refreshWeather);


        View permissionButton = rootView.findViewById(R.id.grantPermissionButton);
        permissionButton.setOnClickListener(
                new PermissionRequestClickListener(this)
        );
        if (this.host != null) {
            ((MainActivity) this.host).refreshDisplay();
        }

        // Matches only networks that offer internet access; onResume passes it to requestNetwork
        // together with networkCallback.
        networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();


        connectivityManager = rootView.getContext().getSystemService(ConnectivityManager.class);

        return rootView;
    }

    /**
     * Chooses between reusing the stored position, getting a new fix, or asking for permission;
     * all three branches also set the missing-permission layout's visibility.
     */
    public final void refreshWeather() {
        if (preferences.getString("customLocation", "").isEmpty()) {
            Log.d("TIMER", "get data. Run checkLocationPermission");
        }
        // Stored coordinates count as known only when both are non-zero; 0.0 is the default when
        // nothing has been stored, so a position exactly on the equator or prime meridian is
        // treated as unknown.
        if (preferences.getFloat("lastLatitude",0) != 0 && preferences.getFloat("lastLongitude",0)!=0) {
            new FetchWeatherTask().execute();
            rootView.findViewById(R.id.missingPermissionLayout).setVisibility(View.GONE);
        }
        else if (PermissionHelper.hasPermission(rootView.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)){
            rootView.findViewById(R.id.missingPermissionLayout).setVisibility(View.GONE);
            startLocationUpdates();
        }
        else {
            // Neither a stored position nor permission: the prompt with the grant button replaces
            // the spinner and searching text.
            rootView.findViewById(R.id.missingPermissionLayout).setVisibility(View.VISIBLE);
            searchingText.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);

        }
    }

    /**
     * Gets the weather JSON in the background (from the network or the cached copy) and, back on
     * the main thread, parses it with Gson and fills the weather card. The location passed to
     * execute() is ignored; coordinates come from preferences.
     */
    public final class FetchWeatherTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
            // When offline the "no data" text is left as it is, because doInBackground may still
            // come back empty.
            if (isNetworkConnected()) {
                noDataText.setVisibility(View.GONE);
            }
        }

        @Override
        public final String doInBackground(final String... locations) {
            String weatherJson = null;
            if (isNetworkConnected()) {

                // Reuse the cached response for up to one hour
                if(!preferences.getString("actualWeather", "").isEmpty()
                        && System.currentTimeMillis() <= preferences.getLong("updateWeatherForecast",0)+3600000){
                    weatherJson = preferences.getString("actualWeather", "");
                }
                else {
                    // The timestamp is written before the request, so the one-hour window counts
                    // from the attempt; this same value is shown later as the "updated at" time.
                    preferences.edit().putLong("updateWeatherForecast", System.currentTimeMillis()).apply();
                    weatherJson = httpClient.get(
                            "https://api.openweathermap.org/data/2.5/weather?lat="+preferences.getFloat("lastLatitude", 0)+"&lon="+preferences.getFloat("lastLongitude", 0) +"&units=metric&appid=YOUR_OPENWEATHERMAP_APP_ID"+ "&lang=" + Locale.getDefault().getLanguage()
                    );
                    // The response is cached even when the cache was just cleared by a far move in
                    // the location callback, so the next call within the hour reuses it.
                    preferences.edit().putString("actualWeather", weatherJson).apply();
                }

            } else {
                // Offline, a cached response of any age is used; with nothing cached, null is
                // returned.
                if (!preferences.getString("actualWeather", "").isEmpty()) {
                    weatherJson = preferences.getString("actualWeather", "");
                }
            }

            return weatherJson;


        }

        @Override
        public final void onPostExecute(final String json) {
            // No data at all: the spinner and searching text are replaced by the "no data" text.
            if (json == null) {
                noDataText.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                searchingText.setVisibility(View.GONE);
            } else {

                weatherData = gson.fromJson(json, WeatherDataNow.class);
                // Unparseable JSON or a response without a weather list returns early, leaving the
                // loading views as they are.
                if (weatherData == null || weatherData.getWeather() == null) {
                    return;
                }

                // Default label is the API's place name plus country code; the geocoder below
                // replaces it when it finds an address.
                String nameDisplayed = weatherData.getName() + ", " + weatherData.getSys().getCountry();

                if (Geocoder.isPresent()) {
                    Geocoder geocoder = new Geocoder(rootView.getContext());
                    try {


                        // Reverse-geocodes the stored coordinates to at most one address; the
                        // first non-null of locality, sub-admin area and admin area is used with
                        // the country name, e.g. no locality but sub-admin area "X" gives "X,
                        // <country>". An IOException keeps the API label.
                        List<Address> addresses = geocoder.getFromLocation(preferences.getFloat("lastLatitude", 0), preferences.getFloat("lastLongitude", 0), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            if (address.getLocality() != null) {
                                nameDisplayed = (address.getLocality()) + ", " + address.getCountryName();
                            }
                            else if (address.getSubAdminArea() != null) {
                                nameDisplayed = (address.getSubAdminArea()) + ", " + address.getCountryName();
                            }
                            else  {
                                nameDisplayed = (address.getAdminArea()) + ", " + address.getCountryName();
                            }
                        }

                    } catch (IOException e) {
                        Log.d("TIMER", "address Geocoder error " + e);
                        e.printStackTrace();
                    }
                }



                Log.d("TIMER", "nameDisplayed ForecastActivity " + nameDisplayed);

                if (!nameDisplayed.isEmpty()) {
                    // displayedName holds the label that the address view reads back a few lines
                    // down.
                    preferences.edit().putString("displayedName", nameDisplayed).apply();
                }


                try {
                    // The rain amount is read from the raw JSON object "rain" and its "1h" field
                    // and set on the model; a response without them throws JSONException, which is
                    // logged, and the Gson-parsed value is kept.
                    JSONObject rain = new JSONObject(json).getJSONObject("rain");

                    Rain rain1 = new Rain(Float.parseFloat(rain.getString("1h")));
                    weatherData.setRain(rain1);
                } catch (JSONException e) {
                    Log.d("TIMER", "problem setRain " + e);
                }


                // Views are filled only while the fragment is attached, because requireContext()
                // below throws once it is detached.
                if (isAdded()) {
                    spinner.setVisibility(View.GONE);
                    searchingText.setVisibility(View.GONE);
                    weatherContainer.setVisibility(View.VISIBLE);
                    improvingText.setVisibility(View.VISIBLE);

                    WebView wv = rootView.findViewById(R.id.webView_background);
                    wv.setVisibility(View.GONE);
                    wv.setWebChromeClient(new ProgressWebChromeClient(wv));
                    // The map is centred on the response's coordinates with the latitude moved 0.5
                    // degrees south; it is loaded and shown only when a network is available and
                    // stays hidden otherwise.
                    String url = "https://earth.nullschool.net/#current/wind/surface/level/overlay=temp/orthographic="+weatherData.getCoord().getLon()+","+(weatherData.getCoord().getLat()-0.5)+",2000";

                    Log.d("TIMER", "ulr null " + url);
                    wv.setOnTouchListener(new ConsumeTouchListener());
                    wv.getSettings().setJavaScriptEnabled(true);
                    if (isNetworkConnected()) {
                        wv.loadUrl(url);
                        wv.setVisibility(View.VISIBLE);
                    } else {
                        wv.setVisibility(View.GONE);
                    }


                    refreshLayout.setOnTouchListener(new HintHidingTouchListener(WeatherFragment.this, 0));


                    TextView address = rootView.findViewById(R.id.address);
                    TextView status = rootView.findViewById(R.id.statusWeather);
                    TextView temperature = rootView.findViewById(R.id.tempDialog);
                    TextView temperature2 = rootView.findViewById(R.id.temp_perc);
                    TextView sunrise = rootView.findViewById(R.id.sunrise);
                    TextView sunset = rootView.findViewById(R.id.sunset);
                    TextView windSpeed = rootView.findViewById(R.id.wind);
                    windDirectionImage = rootView.findViewById(R.id.windDirection);
                    TextView pressure = rootView.findViewById(R.id.pressure);
                    TextView humidity = rootView.findViewById(R.id.humidity);
                    TextView updatedAt = rootView.findViewById(R.id.updated_at);
                    TextView visibility = rootView.findViewById(R.id.visibility);
                    TextView cloud = rootView.findViewById(R.id.cloud);
                    TextView rainLast1h = rootView.findViewById(R.id.rain);
                    ImageView settings = rootView.findViewById(R.id.settingsWeather);
                    ImageView info = rootView.findViewById(R.id.info_imageView);


                    info.setOnClickListener(new StartPauseOrInfoClickListener(WeatherFragment.this, 1));

                    address.setText(preferences.getString("displayedName", ""));
                    // Capitalises the first letter of the first condition's description and
                    // lowercases the rest, e.g. "light RAIN" becomes "Light rain".
                    status.setText(weatherData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + weatherData.getWeather().get(0).getDescription().substring(1).toLowerCase());


                    settings.setOnClickListener(new RotateIconClickListener(WeatherFragment.this, settings));

                    // "units" selects the system: 0 metric, 1 imperial, 2 metric in base units.
                    // Visibility arrives in metres, so 10000 m shows as 10.0 km, 6.21 miles, or
                    // 10000 m.
                    if (preferences.getInt("units", 0) == 0) {
                        visibility.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.visibilityKm), weatherData.getVisibility() / 1000.0f)
                        );
                    } else if (preferences.getInt("units", 0) == 1) {
                        visibility.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.visibilityM), weatherData.getVisibility() / 1000.0f * 0.621371)
                        );
                    } else if (preferences.getInt("units", 0) == 2) {
                        visibility.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.visibilityMeter), weatherData.getVisibility())
                        );
                    }

                    // The API is queried with metric units, so the temperature is in Celsius;
                    // Fahrenheit is derived as C × 1.8 + 32, e.g. 20 °C gives 68 °F. The
                    // feels-like value below uses the same rule.
                    if (preferences.getBoolean("Celsius", true)) {
                        temperature.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.Ce), weatherData.getMain().getTemp())
                        );
                    } else {
                        temperature.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.Fa), weatherData.getMain().getTemp() * 1.8 + 32)
                        );
                    }

                    if (preferences.getBoolean("Celsius", true)) {
                        temperature2.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.Ce), weatherData.getMain().getFeels_like())
                        );
                    } else {
                        temperature2.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.Fa), weatherData.getMain().getFeels_like() * 1.8 + 32)
                        );
                    }

                    // Pressure arrives in hPa (equal to mbar) and is converted by a fixed factor;
                    // for 1013 hPa: 0 gives 1013 mbar, 1 gives about 1.000 atm, 2 gives 101300 Pa,
                    // 3 gives about 759.75 mmHg, 4 gives about 29.91 inHg. Other values leave the
                    // text unchanged.
                    if (preferences.getInt("pressure", 0) == 0) {
                        pressure.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.pressureBar), weatherData.getMain().getPressure())
                        );
                    } else if (preferences.getInt("pressure", 0) == 1) {
                        pressure.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.pressureAtm), weatherData.getMain().getPressure() * 0.000987)
                        );
                    } else if (preferences.getInt("pressure", 0) == 2) {
                        pressure.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.pressurePa), weatherData.getMain().getPressure() * 100)
                        );
                    } else if (preferences.getInt("pressure", 0) == 3) {
                        pressure.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.pressureMmHg), weatherData.getMain().getPressure() * 0.75)
                        );
                    } else if (preferences.getInt("pressure", 0) == 4) {
                        pressure.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.pressureInHg), weatherData.getMain().getPressure() * 0.02953)
                        );
                    }

                    humidity.setText(
                            String.format(Locale.getDefault(),
                                    requireContext().getString(R.string.humidity), weatherData.getMain().getHumidity())
                    );

                    // Cloud cover uses the humidity format string, so it is shown the same way as
                    // humidity.
                    cloud.setText(
                            String.format(Locale.getDefault(),
                                    rootView.getResources().getString(R.string.humidity), weatherData.getClouds().getAll())
                    );


                    // Rain is in millimetres for units 0 and 2 and in inches for 1, e.g. 2 mm ×
                    // 0.0393701 ≈ 0.079 in.
                    if (preferences.getInt("units", 0) == 0 || preferences.getInt("units", 0) == 2) {
                        rainLast1h.setText(String.format(Locale.getDefault(), rootView.getResources().getString(R.string.rainmm), weatherData.getRain().getH1()));

                    } else if (preferences.getInt("units", 0) == 1) {
                        rainLast1h.setText(String.format(Locale.getDefault(), rootView.getResources().getString(R.string.rainin), weatherData.getRain().getH1() * 0.0393701));
                    }

                    String finalUpdatedTime;
                    Date date = new Date(preferences.getLong("updateWeatherForecast", 0));
                    // Data older than 86,400,000 ms (24 hours) shows both date and time; newer
                    // data shows only the time.
                    if ((new Date().getTime() - date.getTime()) > 1000 * 60 * 60 * 24) {
                        finalUpdatedTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
                    } else {
                        finalUpdatedTime = java.text.DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                    }


                    // Sunrise and sunset are shifted by the location's offset and shown as UTC
                    TimeZone utc = TimeZone.getTimeZone("UTC");
                    java.text.DateFormat df = java.text.DateFormat.getTimeInstance(DateFormat.SHORT);
                    df.setTimeZone(utc);
                    // Sunrise and sunset are epoch seconds and timezone is the location's offset
                    // in seconds; their sum × 1000 formatted as UTC gives the local clock time,
                    // e.g. 05:00 UTC with an offset of 7200 shows 07:00.
                    sunrise.setText(df.format((weatherData.getSys().getSunrise() + weatherData.getTimezone()) * 1000L));
                    sunset.setText(df.format((weatherData.getSys().getSunset() + weatherData.getTimezone()) * 1000L));

                    // The note appended to "updated at" follows a fixed priority: the no-GPS note
                    // first, then the no-connection note, otherwise none.
                    if (preferences.getBoolean("noGPS", false)) {
                        updatedAt.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.updatedAt), finalUpdatedTime) + " (" + requireContext().getString(R.string.noGPS) + ")"
                        );
                    } else if (!isNetworkConnected()) {
                        updatedAt.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.updatedAt), finalUpdatedTime) + " (" + requireContext().getString(R.string.noDataShort) + ")"
                        );
                    } else {
                        updatedAt.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.updatedAt), finalUpdatedTime)
                        );
                    }

                    // Wind arrives in m/s: 5 m/s shows as 18 km/h (× 3.6), about 11.18 mph (× 3.6
                    // × 0.621371), or 5 m/s for units 2.
                    if (preferences.getInt("units", 0) == 0) {
                        windSpeed.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.kmh), weatherData.getWind().getSpeed() * 3.6)
                        );
                    } else if (preferences.getInt("units", 0) == 1) {
                        windSpeed.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.mph), weatherData.getWind().getSpeed() * 3.6 * 0.621371)
                        );
                    } else if (preferences.getInt("units", 0) == 2) {
                        windSpeed.setText(
                                String.format(Locale.getDefault(),
                                        requireContext().getString(R.string.ms), weatherData.getWind().getSpeed())
                        );
                    }

                    LinearLayout layoutWind = rootView.findViewById(R.id.layoutWind);
                    int delay = 100;

                    // The wind row's animation starts 100 ms later on the main thread, after the
                    // texts above have been set.
                    new Handler().postDelayed(new LayoutAnimationRunnable(WeatherFragment.this, 1, layoutWind), delay);

                }
            }
        }
    }

    /**
     * Uses the active network only; true when one exists and reports itself connected. Called from
     * both the background thread and the main thread.
     */
    public final boolean isNetworkConnected() {
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }




    /**
     * One shared Gson instance, used by onPostExecute to turn the JSON into a WeatherDataNow.
     */
    public final Gson gson = new Gson();

    /**
     * Called when the user has refused location before. If the permission is now held, both
     * refusal flags are cleared, so onAvailable skips this path later, and a fix is requested;
     * otherwise the missing-permission state is posted to the UI thread.
     */
    public final void handleNoPermission(){
        Log.d("TIMER","noPermissionExitStrategy");
        if (PermissionHelper.hasPermission(rootView.getContext(),android.Manifest.permission.ACCESS_FINE_LOCATION)){
            PreferenceHelper.putBoolean(preferences, "userRefusedOneTime", false);
            preferences.edit().putBoolean("userRefusedMultipleTimes",false).apply();
            Log.d("TIMER","I already had permission");
            startLocationUpdates();
        }else{
            requireActivity().runOnUiThread(new runnables.MissingPermissionRunnable(this, 3));
        }


    }

    /** The last location request's client and callback, ended by the next request or at destroy. */
    public FusedLocationProviderClient mFusedLocationClient;
    public LocationCallback locationCallback;

    /**
     * Asks the fused provider for a single fix and, in its callback, stores the new coordinates
     * and starts FetchWeatherTask. Without a GPS provider it falls back to the stored coordinates.
     */
    public final void startLocationUpdates(){
        Log.d("TIMER","startLocationUpdates");
        try {
            // requireActivity() throws IllegalStateException when the fragment is detached; that
            // case is only logged and the location request still goes ahead.
            requireActivity().runOnUiThread(
                    new ToastRunnable(this, 1)
            );
        }
        catch (IllegalStateException e){
            Log.d("TIMER","WeatherFrag non era attached " +e);
        }

        // Create the location request to start receiving updates
        LocationRequest.Builder requestBuilder = new LocationRequest.Builder();
        // One update at most, so the callback runs a single time per call and the request then
        // ends by itself.
        requestBuilder.setMaxUpdates(1);
        LocationRequest mLocationRequest = requestBuilder.build();

        // Create LocationSettingsRequest object using location request
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(requests, false, false);

        // Submit the settings request through the location API client
        SettingsClient settingsClient = LocationServices.getSettingsClient(rootView.getContext());
        TaskApiCall.Builder settingsCall = TaskApiCall.builder();
        settingsCall.run(new e7_2(locationSettingsRequest, 7));
        settingsCall.setMethodKey(2426);
        settingsClient.doRead(settingsCall.build());

        // A request still waiting for its fix gives way to this one.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(rootView.getContext());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                List<Location> locationList = locationResult.getLocations();
                // The first location in the result is used. A move of more than 10,000 m (10 km)
                // from the stored point clears actualWeather, which fails the cache check in
                // doInBackground and forces a new download; from the 0,0 default almost any first
                // fix counts as far.
                if (!locationList.isEmpty()) {
                    Location location = locationList.get(0);
                    float[] distance = new float[1];
                    Location.distanceBetween(
                            preferences.getFloat("lastLatitude",0),
                            preferences.getFloat("lastLongitude",0),
                            location.getLatitude(),
                            location.getLongitude(),
                            distance
                    );
                    if(distance[0]>10000){
                        preferences.edit().putString("actualWeather", "").apply();
                        Log.d("TIMER","I was far away, I'll make the call again");
                    }
                    // The coordinates are stored as floats before the task starts, because
                    // doInBackground and the geocoder read them from preferences.
                    preferences.edit().putFloat("lastLatitude",(float)location.getLatitude()).apply();
                    preferences.edit().putFloat("lastLongitude",(float)location.getLongitude()).apply();
                    Log.d("TIMER","Latitude  - " + location.getLatitude() + ", longitude  - " + location.getLongitude());
                    new FetchWeatherTask().execute();
                }
            }
        };

        LocationManager locationManager = (LocationManager) rootView.getContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getAllProviders();
        // Updates are requested only when the device lists a GPS provider; a SecurityException
        // from a missing permission is logged and no fix arrives.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            Log.d("TIMER","availableGPS");
            try {
                mFusedLocationClient.requestLocationUpdates(
                        mLocationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                );
            } catch (SecurityException e) {
                Log.d("TIMER","SecurityException - " + e);
            }
        } else {
            // Without GPS, the weather is fetched for a stored position if one exists; otherwise
            // nothing is started and the current views stay.
            if(preferences.getFloat("lastLatitude",0)!=0 && preferences.getFloat("lastLongitude",0)!=0){
                new FetchWeatherTask().execute();
                Log.d("TIMER","not availableGPS, lastLat e lastLon != 0");
            }
            else {
                Log.d("TIMER","not availableGPS, lastLat e lastLon == 0");
            }


        }



    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("TIMER","onPause weather");
        // The same permission check as in onResume(), so unregistering happens only when registering did.
        if (rootView.getContext().checkSelfPermission(android.Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED){
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still waiting for its fix would call back into this gone view.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TIMER","onResume weather");
        // With CHANGE_NETWORK_STATE granted, the callback is registered each time the fragment
        // resumes, and its onAvailable starts a refresh; without it the runnable is posted to the
        // UI thread and no callback is registered.
        if (rootView.getContext().checkSelfPermission(android.Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED){
            Log.d("TIMER","CHANGE_NETWORK_STATE era granted");
            connectivityManager.requestNetwork(networkRequest, networkCallback);
        }
        else {
            requireActivity().runOnUiThread(
                    new FragmentRunnable(this, 2)
            );
        }

    }

}
