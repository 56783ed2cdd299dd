/*
 * Local replacement for the two web services the weather page calls, on the JDK's HTTP server,
 * bound to 127.0.0.1. Every reply is computed from the request and the places in places.csv:
 *   /data/2.5/weather?lat&lon&units  the weather of the nearest place, at the asked coordinates,
 *                                    with sunrise and sunset worked out for them and today;
 *   /v1/forward?query                the places whose name starts with the query ({"data":[]}
 *                                    when none does).
 * Start it with main (arguments: port, default 8765, and the places file) or from a test with
 * start(port), and point the app's HTTP helper at it with -Dweather.server=http://127.0.0.1:PORT.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {

    public static final String PLACES = "stubs/localserver/places.csv";

    private final List<String[]> places = new ArrayList<>();

    private WeatherServer(Path placesFile) throws IOException {
        for (String line : Files.readAllLines(placesFile, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                places.add(line.split(","));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Paths.get(args.length > 1 ? args[1] : PLACES));
        System.out.println("Weather server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts on the port (0 for any free one) with the shipped places; stop() it when done. */
    public static HttpServer start(int port) throws IOException {
        return start(port, Paths.get(PLACES));
    }

    public static HttpServer start(int port, Path placesFile) throws IOException {
        WeatherServer weather = new WeatherServer(placesFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", exchange -> weather.reply(exchange, true));
        server.createContext("/v1/forward", exchange -> weather.reply(exchange, false));
        server.start();
        return server;
    }

    /**
     * Reads no key parameter, so keyless requests still succeed, where the real services refuse
     * them.
     */
    private void reply(HttpExchange exchange, boolean current) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject body;
        int status = 200;
        try {
            body = current
                    ? weather(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")), query.get("units"))
                    : forward(query.getOrDefault("query", ""));
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = new JsonObject();
            body.addProperty("message", "bad request: " + exchange.getRequestURI());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject weather(double lat, double lon, String units) {
        // Readings come from the nearest listed place however far off, not from the asked point
        // itself.
        String[] place = places.get(0);
        for (String[] candidate : places) {
            if (distance(lat, lon, candidate) < distance(lat, lon, place)) {
                place = candidate;
            }
        }
        double temp = Double.parseDouble(place[5]);
        int humidity = Integer.parseInt(place[6]);
        double wind = Double.parseDouble(place[8]);
        // Apparent temperature from temperature, humidity and wind (Steadman's formula).
        double vapour = humidity / 100.0 * 6.105 * Math.exp(17.27 * temp / (237.7 + temp));
        double feelsLike = temp + 0.33 * vapour - 0.70 * wind - 4.00;
        // Without units=metric the service answers in kelvin.
        double offset = "metric".equals(units) ? 0 : 273.15;

        // The reply lacks the real one's cod, dt and id fields, and its weather entry has no id,
        // main or icon.
        JsonObject json = new JsonObject();
        JsonObject coord = new JsonObject();
        coord.addProperty("lon", lon);
        coord.addProperty("lat", lat);
        json.add("coord", coord);
        JsonObject description = new JsonObject();
        description.addProperty("description", place[12]);
        JsonArray weather = new JsonArray();
        weather.add(description);
        json.add("weather", weather);
        JsonObject main = new JsonObject();
        main.addProperty("temp", round(temp + offset));
        main.addProperty("feels_like", round(feelsLike + offset));
        main.addProperty("pressure", Integer.parseInt(place[7]));
        main.addProperty("humidity", humidity);
        json.add("main", main);
        json.addProperty("visibility", Integer.parseInt(place[10]));
        JsonObject windJson = new JsonObject();
        windJson.addProperty("speed", wind);
        json.add("wind", windJson);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", Integer.parseInt(place[9]));
        json.add("clouds", clouds);
        if (Double.parseDouble(place[11]) > 0) {
            JsonObject rain = new JsonObject();
            rain.addProperty("1h", Double.parseDouble(place[11]));
            json.add("rain", rain);
        }
        // Sunrise and sunset for today at these coordinates: solar noon moves 4 minutes a degree
        // of longitude, and the half day follows from the latitude and the sun's declination.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        double declination = Math.toRadians(-23.44 * Math.cos(Math.toRadians(360.0 / 365 * (today.getDayOfYear() + 10))));
        double cosHalfDay = -Math.tan(Math.toRadians(lat)) * Math.tan(declination);
        double halfDayHours = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHalfDay)))) / 15;
        long noon = today.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + Math.round((12 - lon / 15) * 3600);
        JsonObject sys = new JsonObject();
        sys.addProperty("country", place[1]);
        sys.addProperty("sunrise", noon - Math.round(halfDayHours * 3600));
        sys.addProperty("sunset", noon + Math.round(halfDayHours * 3600));
        json.add("sys", sys);
        json.addProperty("timezone", Integer.parseInt(place[4]));
        json.addProperty("name", place[0]);
        return json;
    }

    private JsonObject forward(String text) {
        JsonArray data = new JsonArray();
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        for (String[] place : places) {
            // Only a case-insensitive name prefix over the listed places matches, and each hit
            // holds just label, latitude and longitude, unlike the real geocoder's fuller search
            // and reply.
            if (!wanted.isEmpty() && place[0].toLowerCase(Locale.ROOT).startsWith(wanted)) {
                JsonObject found = new JsonObject();
                found.addProperty("label", place[0] + ", " + place[1]);
                found.addProperty("latitude", Double.parseDouble(place[2]));
                found.addProperty("longitude", Double.parseDouble(place[3]));
                data.add(found);
            }
        }
        JsonObject json = new JsonObject();
        json.add("data", data);
        return json;
    }

    /** Great-circle distance in km from lat, lon to the place. */
    private static double distance(double lat, double lon, String[] place) {
        double lat2 = Math.toRadians(Double.parseDouble(place[2]));
        double lat1 = Math.toRadians(lat);
        double dLon = Math.toRadians(Double.parseDouble(place[3]) - lon);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
