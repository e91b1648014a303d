package com.melvizo.common.utils;

import android.net.Uri;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Util for network related methods, like creating Urls, etc.
 */
public class NetUtil {

	private static final String TAG = NetUtil.class.getSimpleName();
	private static final int UNSPECIFIED_DIMENSION = 0;

	private static final String INVENTORY_URL = "http://games.example/item_resize.php";
	private static final String MELVIZO_DOMAIN = "http://games.example/";
	private static final String PROFILE_PICTURE_URL_FORMAT = "https://graph.facebook.com/v2.3/%s/picture";

	private static final String CID_PARAM = "cid";
	private static final String WIDTH_PARAM = "width";
	private static final String HEIGHT_PARAM = "height";
	private static final String SIZE_PARAM = "size";
	// Facebook related const
	private static final String REDIRECT = "redirect";

	/**
	 * Creates the profile picture guest url from server answer format.
	 * 
	 * @param servlet
	 *            the name of the servlet to call e.g. "guest_pic_resize.php"
	 * @param pictureAsCid
	 *            the cid part of the server value, e.g. "12345"
	 * @param sizeOfPicture
	 *            the picture size in pixels.
	 * @return the url, or null if it is malformed
	 */
	public static final URL getGuestProfilePictureUrl(String servlet, String pictureAsCid, int sizeOfPicture) {
		// Negative sizes are clamped to 0; 0 is reported to ErrorUtils, but the URL is still
		// built, just without a size parameter.
		sizeOfPicture = Math.max(sizeOfPicture, 0);
		if (sizeOfPicture == 0) {
			ErrorUtils.exception(new IllegalArgumentException("Either width or height must be greater than 0"));
		}
		// The whole absolute URL goes in as the encoded path, so toString reproduces it unchanged
		// and appends the query after it.
		Uri.Builder builder = new Uri.Builder().encodedPath(MELVIZO_DOMAIN + servlet);
		// appendQueryParameter percent-encodes the value.
		builder.appendQueryParameter(CID_PARAM, pictureAsCid);
		if (sizeOfPicture != 0)
			builder.appendQueryParameter(SIZE_PARAM, String.valueOf(sizeOfPicture));
		Logging.i(TAG, "url= " + builder.toString());
		URL url = null;
		try {
			url = new URL(builder.toString());
		} catch (MalformedURLException e) {
			ErrorUtils.showStackTrace(e);
		}

		return url;
	}

	/**
	 * Creates the profile picture url for Facebook pre graph 2.0 API to retrieve a profile picture
	 * 
	 * @param userId
	 *            the id of the user of which the picture is want
	 * @return the builder holding the picture path
	 */
	public static final Uri.Builder buildFacebookPreGraphProfilePicturePath(String userId) {

		// userId is put into the path unencoded.
		Uri.Builder builder = new Uri.Builder().encodedPath(String.format(PROFILE_PICTURE_URL_FORMAT, userId));
		return builder;
	}

	/**
	 * Creates the profile picture url for Facebook graph 2.0 API to retrieve a profile picture
	 * 
	 * @param userId
	 *            the full path of the profile picture
	 * @return the builder holding the picture path
	 */
	public static final Uri.Builder buildFacebookGraph2ProfilePicturePath(String userId) {

		// userId is used as the complete picture URL, not as an id.
		Uri.Builder builder = new Uri.Builder().encodedPath(userId);
		return builder;
	}

	/**
	 * Appends size values to a facebook profile picture URI, if it points to graph.facebook.com
	 * 
	 * @param builder
	 *            with the profile picture uri wanted, see e.g.
	 *            {@linkplain #buildFacebookGraph2ProfilePicturePath(String)}
	 * @param widthOfPicture
	 * @param heightOfPicture
	 * @return the same builder
	 */
	private static final Uri.Builder buildFacebookPictureSizePath(Uri.Builder builder, int widthOfPicture,
			int heightOfPicture) {
		// Size and redirect parameters are added only for Graph host URLs; any other URL is
		// returned unchanged.
		if (builder.toString().contains("graph.facebook.com")) {
			builder.appendQueryParameter(HEIGHT_PARAM, String.valueOf(heightOfPicture));
			builder.appendQueryParameter(WIDTH_PARAM, String.valueOf(widthOfPicture));
			builder.appendQueryParameter(REDIRECT, String.valueOf(true));
		}
		Logging.i(TAG, "url= " + builder.toString());
		return builder;
	}

	/**
	 * Returns null if the built string is not a valid URL, e.g. one with no scheme.
	 */
	public static final URL getFacebookProfilePictureUrl(Uri.Builder facebookBuilder, int widthOfPicture,
			int heightOfPicture) {
		URL url = null;
		try {
			url = new URL(buildFacebookPictureSizePath(facebookBuilder, widthOfPicture, heightOfPicture).toString());
		} catch (MalformedURLException e) {
			ErrorUtils.showStackTrace(e);
		}
		return url;
	}

	/**
	 * Creates the inventory picture url to retrieve the inventory picture for a specific item.
	 * 
	 * @param sizeOfPicture
	 *            the size of the picture, e.g 128
	 * @param itemId
	 *            the id of a specific item, e.g. 8021
	 * @return the url, or null if it is malformed
	 */
	public static final URL getInventoryUrl(int sizeOfPicture, int itemId) {

		// Parameters are appended in order: item, then size.
		Uri.Builder builder = new Uri.Builder().encodedPath(INVENTORY_URL);
		builder.appendQueryParameter("item", String.valueOf(itemId)).appendQueryParameter(SIZE_PARAM,
				String.valueOf(sizeOfPicture));
		URL url = null;
		try {
			url = new URL(builder.toString());
		} catch (MalformedURLException e) {
			ErrorUtils.showStackTrace(e);
		}

		Logging.i(TAG, "url " + url);
		return url;
	}

	/**
	 * Takes a server String and parses it to a URL, no matter if its being a facebook
	 * profile picture or a guest url.
	 * 
	 * @param defaultUrl
	 *            the url which should be taken if the server value is not in defined format
	 * @param widthOfPicture
	 * @param heightOfPicture
	 * @param serverResponse
	 *            e.g. "0:12345" or "1:1231531"
	 * @param guestPictureServlet
	 *            the servlet to call if the png is for a guest e.g. 'guest_pic_resize.php'
	 * @return the url, or null if it is malformed
	 */
	public static final URL parseServerUrl(String defaultUrl, int widthOfPicture, int heightOfPicture,
			String serverResponse, String guestPictureServlet) {

		// Expected form is "flag:cid". Text with no colon falls back to defaultUrl, and anything
		// after a second colon is ignored.
		String parts[] = serverResponse.split(":");
		URL url = null;
		if (parts == null || parts.length < 2) {
			try {
				// Stays null if defaultUrl is malformed.
				url = new URL(defaultUrl);
			} catch (MalformedURLException e) {
				ErrorUtils.showStackTrace(e);
			}

		} else {
			String facebookOrNot = parts[0];
			String pictureCid = parts[1];
			// Only "1" selects a Graph profile picture; every other flag is treated as a guest.
			if ("1".equals(facebookOrNot)) {
				// this is facebookpic
				Uri.Builder builder = buildFacebookPreGraphProfilePicturePath(pictureCid);
				url = getFacebookProfilePictureUrl(builder, widthOfPicture, heightOfPicture);
			} else {
				// Guest pictures take one size, so only the width is passed and heightOfPicture is
				// ignored.
				url = getGuestProfilePictureUrl(guestPictureServlet, pictureCid, widthOfPicture);
			}
		}
		return url;
	}
}
