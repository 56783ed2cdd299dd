/*
 * Holds one float, the hourly rain value, set by the constructor and read by getH1.
 */
package com.pelteria.hugetimerandstopwatch.models_weather;

/**
 * Rain of the last hour in mm. The fragment fills it from the reply's "rain" object.
 */
public class Rain {
	float h1;                            // Rain volume of the last hour, mm

	public Rain(float h1) {
		this.h1 = h1;
	}

	public float getH1() {
		return h1;
	}
}
