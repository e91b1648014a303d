/*
 * Resolves the typeface for a view from its XML attributes and keeps loaded typefaces in a static
 * map for the life of the process. The name comes first from a namespaced "font" attribute and
 * then from the FontStylable typeface styleable. Fonts are loaded from assets under "fonts/". A
 * missing name or a failed load yields Typeface.DEFAULT, which isn't cached, so the same failing
 * name is tried again on each call.
 */
package com.melvizo.common.utils.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.melvizo.common.R;
import com.melvizo.common.utils.development.Logging;

import java.util.HashMap;
import java.util.Map;

public class TypefaceHelper {

	private static final String TAG = TypefaceHelper.class.getSimpleName();
	private static final String NAMESPACE = "http://schemas.android.com/apk/res/com.melvizo.bingo";
	private static final String TYPEFACE_ATTRIBUTE = "font";
	private static final String FONT_ASSETS_PATH = "fonts/";
	
	private static final Map<String, Typeface> FONTS = new HashMap<String, Typeface>();
	
	public static Typeface getTypeface(Context context, AttributeSet attributes) {
		return retrieveTypeface(context, attributes);
	}

	private static Typeface retrieveTypeface(Context context, AttributeSet attributes) {
		// Uses the application context for attribute and asset access rather than the caller's
		// context.
		context = context.getApplicationContext();
		String typefaceName = attributes.getAttributeValue(NAMESPACE, TYPEFACE_ATTRIBUTE);
		Logging.d(TAG, typefaceName);
		if (typefaceName == null) {
			TypedArray a = context.obtainStyledAttributes(attributes, R.styleable.FontStylable);

			typefaceName = a.getString(R.styleable.FontStylable_typeface);

			a.recycle();
		}
		
		// HashMap accepts a null key, so a missing name reaches this lookup safely; it is never
		// cached and falls through to the default.
		if (FONTS.containsKey(typefaceName)) {
			Logging.d(TAG, "load ok - retrived from cache");
			return FONTS.get(typefaceName);
		}
		Typeface typeface = null;
		// For a name "Roboto.ttf" the asset path is "fonts/Roboto.ttf"; the path is built even for
		// null but only used when a name exists.
		String path = FONT_ASSETS_PATH + typefaceName;
		try {
			if (typefaceName != null) {
				typeface = Typeface.createFromAsset(context.getAssets(), path);
			}
		} catch (Exception e) {
			Logging.d(TAG, "load failed\n" + e.getMessage());
		}

		if (typeface != null) {
			FONTS.put(typefaceName, typeface);
			Logging.d(TAG, "load ok - added to cache");

		} else {
			typeface = Typeface.DEFAULT;
		}
		return typeface;
	}
	
	/**
	 * True for a namespaced font attribute or for any non-zero style attribute, whether or not
	 * that style sets a typeface; a null set is false.
	 */
	public static boolean isCustomTypeface(AttributeSet attrs) {
		if (attrs == null) {
			return false;
		}
		if (attrs.getAttributeValue(NAMESPACE, TYPEFACE_ATTRIBUTE) != null) {
			return true;
		}
		if (attrs.getStyleAttribute() != 0) {
			return true;
		}
		return false;
	}

}
