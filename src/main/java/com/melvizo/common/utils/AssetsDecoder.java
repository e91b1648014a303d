package com.melvizo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvizo.common.utils.development.Logging;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper for decoding of Assets data
 */
public class AssetsDecoder {

	private static final String TAG = AssetsDecoder.class.getSimpleName();

	/**
	 * Creates bitmap from location in Assets.
	 * 
	 * @param context
	 *            the current context
	 * @param imagePathFile
	 *            the location inside assets directory of the image
	 * @return the decoded bitmap, or null if it could not be read
	 */
	public static Bitmap getImageFromAssets(Context context, String imagePathFile) {
		// Declared outside the try so the finally block can close the stream whichever step
		// failed.
		InputStream is = null;
		Bitmap decodedBmp = null;
		try {
			is = context.getAssets().open(imagePathFile);
			// BitmapFactory returns null rather than throwing for data it cannot decode.
			decodedBmp = BitmapFactory.decodeStream(is);
		} catch (Exception e1) {
			// Failures are only logged; the caller then gets null.
			Logging.d(TAG, e1.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
					Logging.d(TAG, ex.getMessage());
				}
			}
		}
		return decodedBmp;
	}

}
