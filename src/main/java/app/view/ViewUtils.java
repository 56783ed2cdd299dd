/*
 * Static entry point that picks a view-operations implementation once, by SDK level, when the
 * class loads. Bounds changes and the transition-alpha property go through that implementation;
 * clip bounds go through ViewSupport.
 */
package app.view;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import core.ViewSupport;

public final class ViewUtils {

	/**
	 * Assigned once in the static block below: Api29ViewOperationsImpl from API 29 on,
	 * ViewOperationsImpl before that.
	 */
	public static ViewOperationsImpl IMPL;

	static {
		if (Build.VERSION.SDK_INT >= 29) {
			IMPL = new Api29ViewOperationsImpl();
		} else {
			IMPL = new ViewOperationsImpl();
		}
	}


	public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
		IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
	}

	public static final Property<View, Float> TRANSITION_ALPHA = new TransitionAlphaProperty();

	static class TransitionAlphaProperty extends Property<View, Float> {

		TransitionAlphaProperty() {
			super(Float.class, "translationAlpha");
		}

		@Override
		public Float get(View object) {
			// get and set read IMPL at call time, so they use the implementation chosen when the
			// class loaded.
			return IMPL.getTransitionAlpha(object);
		}

		@Override
		public void set(View object, Float value) {
			IMPL.setTransitionAlpha(object, value);
		}
	}

	static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
		@Override
		public Rect get(View view) {
			return ViewSupport.ClipBoundsSupport.getClipBounds(view);
		}

		@Override
		public void set(View view, Rect clipBounds) {
			ViewSupport.ClipBoundsSupport.setClipBounds(view, clipBounds);
		}
	};
}
