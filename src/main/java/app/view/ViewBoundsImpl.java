/*
 * Sets all four edges of a view at once through the platform method. After a NoSuchMethodError the
 * static flag stays false, and later calls leave the view's bounds unchanged.
 */
package app.view;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsImpl extends TransformMatrixImpl {

	// cleared once the platform method turns out to be missing
	public static boolean setLeftTopRightBottomAvailable = true;

	@SuppressLint("NewApi")
	public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
		if (setLeftTopRightBottomAvailable) {
			try {
				view.setLeftTopRightBottom(left, top, right, bottom);
			} catch (NoSuchMethodError e) {
				setLeftTopRightBottomAvailable = false;
			}
		}
	}
}
