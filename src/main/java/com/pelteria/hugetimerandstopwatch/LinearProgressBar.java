package com.pelteria.hugetimerandstopwatch;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.listeners.ThemeAttributes;

/**
 * The type Linear progress bar.
 */
public class LinearProgressBar extends View {
	/** The Stroke width. */
	public float strokeWidth = 4f;
	/** The Point size. */
	public float pointSize   = 16f;
	/** The Progress. */
	public float progress    = 0f;
	/** The Min. */
	public int   min         = 0;
	/** The Max. */
	public int   max         = 100;
	/** The Color. */
	public int   color       = Color.DKGRAY;
	/** The Point color. */
	public int   pointColor  = Color.YELLOW;
	
	/** The Back paint. */
	public Paint backPaint;
	/** The Progress paint. */
	public Paint progressPaint;
	/** The Point paint. */
	public Paint pointPaint;
	/** The Bounds. */
	public RectF bounds      = new RectF();
	
	/**
	 * Instantiates a new Linear progress bar.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public LinearProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The indexes passed to the getters below are positions in ThemeAttributes.attributes, not
		// attribute ids. Reordering that array changes which field each value lands in.
		TypedArray a =
			context.getTheme().obtainStyledAttributes(attrs, ThemeAttributes.attributes, 0, 0);
		
		try {
			strokeWidth = a.getDimension(3, strokeWidth);
			progress = a.getFloat(2, progress);
			color = a.getInt(4, color);
			
			min = a.getInt(1, min);
			max = a.getInt(0, max);
		}
		finally {
			// A TypedArray must be recycled after use. Doing it in finally also covers a getter
			// that throws.
			a.recycle();
		}
		
		backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The track keeps the RGB of color and uses 30% of its alpha. For example, alpha 255 gives
		// Math.round(76.5f) = 77.
		backPaint.setColor(Color.argb(Math.round(0.3f * Color.alpha(color)), Color.red(color),
			Color.green(color), Color.blue(color)));
		backPaint.setStyle(Paint.Style.STROKE);
		backPaint.setStrokeWidth(strokeWidth);
		
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(color);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		
		pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pointPaint.setColor(pointColor);
		pointPaint.setStyle(Paint.Style.FILL);
	}
	
	/**
	 * Gets color.
	 *
	 * @return the color
	 */
	public int getColor() {
		return color;
	}
	
	/**
	 * Gets max.
	 *
	 * @return the max
	 */
	public int getMax() {
		return max;
	}
	
	/**
	 * Gets min.
	 *
	 * @return the min
	 */
	public int getMin() {
		return min;
	}
	
	/**
	 * Gets progress.
	 *
	 * @return the progress
	 */
	public float getProgress() {
		return progress;
	}
	
	/**
	 * Gets stroke width.
	 *
	 * @return the stroke width
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		// Lines and knob sit at y = bounds.height(), which is height - pointSize, so the lower
		// half of the knob fits. The end x scales as progress / max: with max 100 and progress 25,
		// the line ends a quarter of the bounds width from its left edge, at the knob's centre.
		super.onDraw(canvas);
		
		// Draw back line
		canvas.drawLine(bounds.left, bounds.height(), bounds.right, bounds.height(), backPaint);
		// Draw progress line
		canvas.drawLine(bounds.left, bounds.height(), bounds.left + bounds.width() * progress / max, bounds.height(),
			progressPaint);
		// Draw progress knob
		canvas.drawCircle(bounds.left + bounds.width() * progress / max, bounds.height(), pointSize,
			pointPaint);
		
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int minimalHeight = getSuggestedMinimumHeight();
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(minimalHeight, heightMeasureSpec);
		// The reported height is capped at the width, so the view is never taller than it is wide.
		setMeasuredDimension(width, Math.min(width, height));
		
		// Insetting by pointSize on both sides keeps the knob inside the view. Width 200 and
		// pointSize 16 give a bounds width of 168, so at progress == max the knob centre is 16 +
		// 168 = 184 and its right edge is 200.
		bounds.set(pointSize, 0, width - pointSize, getMeasuredHeight() - pointSize);
		
	}
	
	/**
	 * Sets back color.
	 *
	 * @param color the color
	 */
	public void setBackColor(int color) {
		backPaint.setColor(Color.argb(Math.round(0.3f * Color.alpha(color)), Color.red(color),
			Color.green(color), Color.blue(color)));
		invalidate();
		requestLayout();
	}
	
	/**
	 * Sets color.
	 *
	 * @param color the color
	 */
	public void setColor(int color) {
		this.color = color;
		progressPaint.setColor(color);
		invalidate();
		requestLayout();
	}
	
	/**
	 * Sets max.
	 *
	 * @param max the max
	 */
	public void setMax(int max) {
		this.max = max;
		invalidate();
	}
	
	/**
	 * Sets min.
	 *
	 * @param min the min
	 */
	public void setMin(int min) {
		this.min = min;
		invalidate();
	}
	
	/**
	 * Sets point color.
	 *
	 * @param color the color
	 */
	public void setPointColor(int color) {
		this.pointColor = color;
		pointPaint.setColor(color);
		invalidate();
		requestLayout();
	}
	
	/**
	 * Sets point size.
	 *
	 * @param pointSize the point size
	 */
	public void setPointSize(float pointSize) {
		// The knob uses the new radius on the next draw. The bounds keep the old inset until the
		// view is measured again.
		this.pointSize = pointSize;
	}
	
	/**
	 * Sets progress.
	 *
	 * @param progress the progress
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		
		invalidate();
	}
	
	/**
	 * Sets progress with animation.
	 *
	 * @param progress the progress
	 */
	public void setProgressWithAnimation(float progress) {
		// ObjectAnimator drives "progress" through setProgress(float) by reflection. Given one
		// value, it reads the start from getProgress(), so renaming either method breaks the
		// animation. Each frame redraws through the invalidate in setProgress.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
		animator.setDuration(100);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}
	
	/**
	 * Sets stroke width.
	 *
	 * @param strokeWidth the stroke width
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		
		backPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeWidth(strokeWidth);
		
		invalidate();
		requestLayout();
	}
}
