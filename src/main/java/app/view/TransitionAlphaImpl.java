/*
 * Reads and writes a view's transition alpha and falls back to ordinary alpha when the platform
 * method is missing. One static flag, shared by every instance, controls both the getter and the
 * setter.
 */
package app.view;

import android.annotation.SuppressLint;
import android.view.View;

import base.ViewOperations;

public class TransitionAlphaImpl extends ViewOperations {

	// cleared once the platform method turns out to be missing
	public static boolean transitionAlphaAvailable = true;

	@SuppressLint("NewApi")
	public float getTransitionAlpha(View view) {
		if (transitionAlphaAvailable) {
			try {
				return view.getTransitionAlpha();
			} catch (NoSuchMethodError e) {
				// Control falls through to getAlpha, so even the failing call returns a value.
				transitionAlphaAvailable = false;
			}
		}
		return view.getAlpha();
	}

	@SuppressLint("NewApi")
	public void setTransitionAlpha(View view, float alpha) {
		if (transitionAlphaAvailable) {
			try {
				view.setTransitionAlpha(alpha);
				return;
			} catch (NoSuchMethodError e) {
				// A failure here also disables the getter, and this same call still applies alpha
				// through setAlpha.
				transitionAlphaAvailable = false;
			}
		}
		view.setAlpha(alpha);
	}
}
