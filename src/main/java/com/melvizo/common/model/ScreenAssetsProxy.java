/*
 * Loads a JSON description of screen assets from data/assetspath.txt in the Android assets at
 * construction and keeps it as the proxy data. Each lookup takes a top-level field, reads its
 * images or fonts array and maps every entry through GdxUtils to a full asset or font path. A
 * missing field or key is reported through ErrorUtils.throwException with the relevant JSON
 * pretty-printed, and an empty or null field name yields an empty array.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.PrettyPrintUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.lang3.StringUtils;

public class ScreenAssetsProxy extends CommonBaseProxy {
	private static final String PXY = "screen_assets_proxy";
	private static final String TAG = ScreenAssetsProxy.class.getSimpleName();
	
	// path keys
	private static final String IMAGES = "images";
	private static final String FONTS = "fonts";

	public ScreenAssetsProxy(String name, Activity activity) {
		super(name);
		// If reading fails and ErrorUtils.throwException returns, this null is what gets stored as
		// the proxy data.
		JsonObject data = null;
		
		// load data
		try {
			InputStream is = activity.getAssets().open("data/assetspath.txt");
			BufferedReader b = new BufferedReader(new InputStreamReader(is));

			data = PrettyPrintUtil.parseJson(b);
		} catch (IOException e) {
            ErrorUtils.throwException(TAG, "error finding | reading assets file" + e.getMessage());
		}
		
		setData(data);
	}
	
	private JsonObject getAssetsData() {
		return (JsonObject) getData();
	}
	
    /**
     * Expects the shape {field: {key: [names]}}; e.g. field "menu" with {"menu": {"images":
     * ["a.png"]}} and key images yields ["a.png"].
     */
    private String[] getSpecificData(String field, String key) {
        if (!StringUtils.isEmpty(field)) {
            if (!getAssetsData().has(field)) {
                ErrorUtils.throwException(TAG, "no " + field + " found in:\n" + PrettyPrintUtil.formatJson(getAssetsData()));
            }
            if (!getAssetsData().getAsJsonObject(field).has(key)) {
                ErrorUtils.throwException(TAG, "no " + key + " found in:\n" + PrettyPrintUtil.formatJson(getAssetsData().getAsJsonObject(field)));
            }

            return PrettyPrintUtil.parseJsonToStringArray(getAssetsData().getAsJsonObject(field).getAsJsonArray(key));
        } else {
            return new String[0];
        }
    }
	
	public String[] getImagesPath(String field) {
        final String[] tmp = getSpecificData(field, IMAGES);

		// Rewrites the returned array in place, so callers receive resolved paths rather than the
		// raw names from the file.
		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = GdxUtils.getAssetsPath(tmp[i]);
		}

		return tmp;
	}

	public String[] getFontsPath(String field) {
        final String[] tmp = getSpecificData(field, FONTS);

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = GdxUtils.getFontPath(tmp[i]);
		}

		return tmp;
	}
}
