/*
 * Converts a matrix between a view's local and global coordinates by calling the platform View
 * methods directly. On NoSuchMethodError it clears a static flag, so every later call skips the
 * method.
 */
package app.view;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class TransformMatrixImpl extends TransitionAlphaImpl {
	// cleared once the platform method turns out to be missing
	public static boolean transformToGlobalAvailable = true;

	public static boolean transformToLocalAvailable = true;

	@SuppressLint("NewApi")
	public void transformMatrixToGlobal(View view, Matrix matrix) {
		if (transformToGlobalAvailable) {
			try {
				view.transformMatrixToGlobal(matrix);
			} catch (NoSuchMethodError e) {
				// From here on the matrix is left unchanged on every call, and the caller gets no
				// error.
				transformToGlobalAvailable = false;
			}
		}
	}

	@SuppressLint("NewApi")
	public void transformMatrixToLocal(View view, Matrix matrix) {
		if (transformToLocalAvailable) {
			try {
				view.transformMatrixToLocal(matrix);
			} catch (NoSuchMethodError e) {
				transformToLocalAvailable = false;
			}
		}
	}
}
