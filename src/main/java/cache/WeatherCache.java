package cache;

/**
 * The weather page's host, which keeps the stored weather. MainActivity is the only one, and the
 * permission button casts it back to MainActivity.
 */
public interface WeatherCache {
}
