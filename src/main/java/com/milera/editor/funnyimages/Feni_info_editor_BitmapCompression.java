package com.milera.editor.funnyimages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class Feni_info_editor_BitmapCompression {

	// Decodes the file sampled down, so that it is not much larger than height x width
	public static Bitmap decodeFile(File f, int height, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only pass fills outHeight and outWidth without allocating pixels, so the sample
		// size can be chosen first.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), options);
		int sample = 1;
		// Doubles while halving again still covers both sizes: a 4000 x 3000 file for 1000 x 1000
		// stops at 2, since 3000 / 4 = 750, and decodes at 2000 x 1500.
		while (options.outHeight / (sample * 2) >= height && options.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		// Must be cleared, or the second call also returns no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
	}

	// Turns the bitmap upright as the file's EXIF orientation says
	public static Bitmap adjustImageOrientation(File f, Bitmap image) {
		int rotate = 0;
		try {
			switch (new ExifInterface(f.getAbsolutePath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An unreadable EXIF block and the flip orientations also land here, returning the same
		// bitmap unchanged.
		if (rotate == 0) {
			return image;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		// Filtering smooths the turned pixels; at 90 or 270 the result has width and height
		// swapped.
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}
}
