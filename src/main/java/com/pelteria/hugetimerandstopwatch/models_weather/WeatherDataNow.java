/*
 * Plain data tree read by Gson. The outer class and its nested Coord, Weather, Main, Wind, Clouds
 * and Sys classes have package-private fields that Gson fills by reflection. They expose only
 * getters, so every value is fixed after parsing except rain, which setRain replaces.
 */
package com.pelteria.hugetimerandstopwatch.models_weather;

import java.util.List;

/**
 * Current weather as Gson reads it from the weather reply. Field names are the JSON keys.
 */
public class WeatherDataNow {
	Coord         coord;
	/**
	 * This is a list because the reply holds an array of conditions; callers pick an element from
	 * it.
	 */
	List<Weather> weather;
	Main          main;
	int           visibility;            // Metres
	Wind          wind;
	Clouds        clouds;
	/**
	 * The class has no explicit constructor, so the implicit no-arg one runs this initialiser
	 * before the fields are filled. getRain therefore returns a zero Rain when the key is absent.
	 */
	Rain          rain = new Rain(0);    // Kept when the reply reports no rain
	Sys           sys;
	/**
	 * Adding this to sunrise or sunset, which are also in seconds, gives the local time at the
	 * place; for example, 3600 shifts them one hour.
	 */
	long          timezone;              // Offset from UTC in seconds
	String        name;

	public Coord getCoord() {
		return coord;
	}

	public List<Weather> getWeather() {
		return weather;
	}

	public Main getMain() {
		return main;
	}

	public int getVisibility() {
		return visibility;
	}

	public Wind getWind() {
		return wind;
	}

	public Clouds getClouds() {
		return clouds;
	}

	public Rain getRain() {
		return rain;
	}

	public void setRain(Rain rain) {
		this.rain = rain;
	}

	public Sys getSys() {
		return sys;
	}

	public long getTimezone() {
		return timezone;
	}

	public String getName() {
		return name;
	}

	public static class Coord {
		double lon;
		double lat;

		public double getLon() {
			return lon;
		}

		public double getLat() {
			return lat;
		}
	}

	public static class Weather {
		String description;

		public String getDescription() {
			return description;
		}
	}

	public static class Main {
		double temp;                     // Celsius with units=metric
		/**
		 * Uses the same unit as temp. The underscore matches the JSON key, so the getter keeps it
		 * too.
		 */
		double feels_like;
		int    pressure;                 // hPa
		int    humidity;                 // Percent

		public double getTemp() {
			return temp;
		}

		public double getFeels_like() {
			return feels_like;
		}

		public int getPressure() {
			return pressure;
		}

		public int getHumidity() {
			return humidity;
		}
	}

	public static class Wind {
		double speed;                    // m/s with units=metric

		public double getSpeed() {
			return speed;
		}
	}

	public static class Clouds {
		int all;                         // Cloud cover in percent

		public int getAll() {
			return all;
		}
	}

	public static class Sys {
		String country;
		long   sunrise;                  // Unix seconds
		long   sunset;

		public String getCountry() {
			return country;
		}

		public long getSunrise() {
			return sunrise;
		}

		public long getSunset() {
			return sunset;
		}
	}
}
