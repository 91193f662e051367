/*
 * Float 2D point with in-place normalization and a signed angle between two direction vectors.
 */
package com.milera.editor.funnyimages.multitouch;

import android.graphics.PointF;

public class Feni_info_editor_Vector2D extends PointF {

	public Feni_info_editor_Vector2D(final float x, final float y) {
		super(x, y);
	}

	/**
	 * Normalizes both arguments in place, then returns two's direction minus one's in degrees
	 * without wrapping, in (-360, 360); (1,0) then (0,1) gives 90.
	 */
	public static float getAngle(Feni_info_editor_Vector2D one, Feni_info_editor_Vector2D two) {
		one.normalize();
		two.normalize();

		return (float) Math.toDegrees(Math.atan2(two.y, two.x) - Math.atan2(one.y, one.x));
	}

	public void normalize() {
		float norm = (float) Math.sqrt((x * x) + (y * y));
		// A zero vector is left unchanged rather than divided by zero.
		if (norm == 0) return;
		x /= norm;
		y /= norm;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
	
}
