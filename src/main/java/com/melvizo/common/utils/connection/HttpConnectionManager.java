/*
 * Builds form parameters for the game server's endpoints, sends each through
 * HttpConnectionHelper.jsonRequest, and turns the raw string reply into values handed to an
 * IConnectionListener. Most authenticated calls carry the same two id/signature pairs plus the
 * package name in an Android Bundle. Methods that take a listener wrap it in a
 * HttpConnectionHelper.RequestListener whose onComplete parses the reply and calls onDataReady or
 * onDataFailed, while the two send-only methods pass a null listener. Billing replies pass through
 * parseBillingRequest and its helpers, and purchase verification reduces a reply to whether it is
 * exactly "1". The class keeps no mutable state, only constant strings.
 */
package com.melvizo.common.utils.connection;

import android.os.Build;
import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AppFriendComparator;
import com.melvizo.common.vo.AppFriendVO;
import com.melvizo.common.vo.PromoVO;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSaleVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides static methods to perform requests to the game servers.
 */
public class HttpConnectionManager {
	private static final String TAG = HttpConnectionManager.class.getSimpleName();

	private static final String BASE_MELVIZO_URL = "game-server.example";

	private static final String BASE_URL_HTTP = "http://" + BASE_MELVIZO_URL;
	/**
	 * Every endpoint constant built in this class uses this HTTPS base; requestPromoAction instead
	 * takes a complete URL from its caller.
	 */
	private static final String BASE_URL_HTTPS = "https://" + BASE_MELVIZO_URL;

	/**
	 * Request parameter names for the second id/signature pair, sent next to the cid/csig pair on
	 * most authenticated calls.
	 */
	private static final String NEW_CID = "new_cid";
	private static final String NEW_SIGNATURE = "new_csig";

	private static final String CID = "cid";
	private static final String SIGNATURE = "csig";
	private static final String PACKAGE_NAME = "package_name";

	private static final String APPLICATION_FRIENDS_URL = BASE_URL_HTTPS + "/facebook_connect/droid/appFriends.php";
	private static final String APPLICATION_SORTED_FRIENDS_URL = BASE_URL_HTTPS + "/mobile/friends/appFriends.php";

	/**
	 * Fixed endpoint used by requestAmazonPurchaseVerification, whereas the other verification
	 * path appends a caller-supplied action to MELVIZO_MOBILE_DROID.
	 */
	private static final String SEND_AMAZON_BILLING_DATA_URL = BASE_URL_HTTPS + "/mobile/droid/" + "/verifyPurchaseAmazon.php";

	/**
	 * The event name is appended as is, so an event named "install" is sent to this prefix
	 * followed by "install".
	 */
	private static final String REPORT_APPSFLYER_URL_PREFIX = BASE_URL_HTTPS + "/mobile/af/";

	/**
	 * Prefix for endpoints where the caller supplies only the trailing action path, as in
	 * registration, billing packages and the caller-routed purchase verification.
	 */
	private static final String MELVIZO_MOBILE_DROID = BASE_URL_HTTPS + "/mobile/droid/";

	/**
	 * Keys for the signed receipt and its signature; the Amazon bundle reuses signed_data for its
	 * user data and sends no signature key.
	 */
	private static final String MARKET_DATA = "signed_data";
	private static final String MARKET_SIGNATURE = "signature";
	/**
	 * Registers to the server to get C2DM messages.
	 */
	public static void sendC2DMRegistrationId(final String action, final String comeToGameCoins, final String getBonusCoins,
			final String comeToGameCoinsSig, final String getBonusCoinsSig, final String registrationId, final String packageName) {
		Bundle parameters = new Bundle();
		parameters.putString(CID, comeToGameCoins);
		parameters.putString(NEW_CID, getBonusCoins);
		parameters.putString(SIGNATURE, comeToGameCoinsSig);
		parameters.putString(NEW_SIGNATURE, getBonusCoinsSig);
		parameters.putString("regid", registrationId);
		// Device and app version values are read from the platform and from CommonBaseApplication
		// static fields at call time, so they reflect whatever that class holds when this runs.
		parameters.putString("av", Integer.toString(Build.VERSION.SDK_INT));
		parameters.putString("aid", CommonBaseApplication.androidId);
		parameters.putString("cv", Integer.toString(CommonBaseApplication.versionCode));
		parameters.putString(PACKAGE_NAME, packageName);

		// With a null listener the request is sent and any reply is discarded; the action is
		// appended to the /mobile/droid/ prefix.
		HttpConnectionHelper.jsonRequest(MELVIZO_MOBILE_DROID + action, parameters, null);
	}

	private static final String PROMO_MANUAL_REQUEST_URL = BASE_URL_HTTPS + "/mobile/bonus/details.php";
	/**
	 * Requests promo details.
	 */
	public static void requestPromoDetails(final String notificationCode, final String comeToGameCoins, final String getBonusCoins,
			final String comeToGameCoinsSig, final String getBonusCoinsSig, final String packageName,
			final IConnectionListener connectionListener) {
		Bundle parameters = new Bundle();
		parameters.putString(CID, comeToGameCoins);
		parameters.putString(NEW_CID, getBonusCoins);
		parameters.putString(SIGNATURE, comeToGameCoinsSig);
		parameters.putString(NEW_SIGNATURE, getBonusCoinsSig);
		parameters.putString("notification_code", notificationCode);
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(PROMO_MANUAL_REQUEST_URL, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {
			@Override
			public void onComplete( final String response) {
				// A null reply returns without calling the listener, so the caller receives
				// neither onDataReady nor onDataFailed.
				if (response == null) {
					return;
				}
				JSONObject json = null;
				try{
					json = new JSONObject(response);
					// optJSONObject gives null when "bonus_dialog" is absent or not an object, and
					// parsePromoData then returns an empty PromoVO instead of a failure.
					json = json.optJSONObject("bonus_dialog");
				}
				catch ( final Exception e ){
					// Only a reply that is not valid JSON reaches this branch; the parser's
					// message is passed to onDataFailed.
					ErrorUtils.showStackTrace(e);
					if (connectionListener != null) {
						connectionListener.onDataFailed(e.getMessage());
					}
					return;
				}

				final PromoVO data = parsePromoData(json);

				if ( connectionListener != null ) {
					connectionListener.onDataReady(data);
				}
			}
		});
	}

	/**
	 * Missing fields come back from optString as empty strings, so a present object always yields
	 * four non-null strings; a null object yields the default PromoVO.
	 */
	private static PromoVO parsePromoData(JSONObject jsonObj){
		if (jsonObj == null) {
			return new PromoVO();
		}
		String backgroungUrl, buttonText, action, bid;

		backgroungUrl = jsonObj.optString("background");
		buttonText = jsonObj.optString("button_text");
		action = jsonObj.optString("action");
		bid = jsonObj.optString("bid");

		PromoVO promoVO = new PromoVO(backgroungUrl, buttonText, action, bid);
		return promoVO;
	}

	private static final String INVENTORY_URL = BASE_URL_HTTPS + "/items/items2.html";
	/**
	 * Gets the inventory items configuration from the server.
	 */
	public static void requestInventory(final IConnectionListener connectionListener) {
		// Uses the jsonRequest overload without parameters; the reply is passed on as an unparsed
		// string, so the caller does its own parsing.
		HttpConnectionHelper.jsonRequest(INVENTORY_URL, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(String response) {

				if ( null != connectionListener ) {
					// Unlike the gift requests, a null reply here becomes an explicit failure.
					if ( response == null ) {
						connectionListener.onDataFailed("inventory failed");
					} else {
						connectionListener.onDataReady(response);
					}
				}
			}
		});
	}

	/**
	 * Requests user gift's list.
	 */
	public static void requestGifts(final String action, final String cid, final String newCid, final String readState,
			final String signature, final String newSignature, final String packageName, final IConnectionListener connectionListener) {

		// The action is concatenated directly onto the host, so it needs its own leading slash to
		// form a valid path.
		final String url = BASE_URL_HTTPS + action;

		Bundle parameters = new Bundle();
		parameters.putString(CID, cid);
		parameters.putString(NEW_CID, newCid);
		parameters.putString("at", readState);
		parameters.putString(SIGNATURE, signature);
		parameters.putString(NEW_SIGNATURE, newSignature);
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(url, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete( final String response ) {
				if (response == null) {
					return;
				}
				final ArrayList<GiftsDataVO> data = new ArrayList<GiftsDataVO>();
				try {
					// The reply must be a top-level JSON array, and each element needs from.id,
					// from.photo, id and message; any missing key throws and the whole list is
					// reported as a failure, with no partial result.
					final JSONArray jsonArr = new JSONArray(response);
					for ( int i = 0; i < jsonArr.length(); i++ ) {
						final JSONObject json = jsonArr.getJSONObject(i);

						GiftsDataVO dataVO = new GiftsDataVO();
						JSONObject from = json.getJSONObject("from");
						String sId = from.getString("id");
						// An empty id is kept empty; otherwise the part after the first colon is
						// used, so "1:12345" becomes "12345", and an id without a colon throws and
						// ends in onDataFailed below.
						if ( sId.equals("") ) dataVO.setUserId("");
						else dataVO.setUserId( from.getString("id").split(":")[1] );

						dataVO.setPicURL( from.getString("photo") );
						dataVO.setRequestId( json.getString("id") );
						dataVO.setMessage( json.getString("message") );
						data.add(dataVO);
					}
					// The listener is called only after every element has parsed.
					if ( connectionListener != null ) {
						connectionListener.onDataReady(data);
					}

				} catch ( Exception e ) {
					ErrorUtils.showStackTrace(e);
					if (connectionListener != null) {
						connectionListener.onDataFailed(e.getMessage());
					}
				}

			}
		} );

	}

	private static final String EVENTS_URL = BASE_URL_HTTPS + "/mobile/events.php";

	/**
	 * Request current events information. (Gets client game events configuration from server)
	 */
	public static void requestEvents(final String game, final IConnectionListener connectionListener) {
		final Bundle parameters = new Bundle();
		parameters.putString("game", game);
		// Sends the app's versionCode as decimal text, so a versionCode of 57 becomes "57".
		parameters.putString("v", Integer.valueOf(CommonBaseApplication.versionCode).toString());

		HttpConnectionHelper.jsonRequest(EVENTS_URL, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {
			@Override
			public void onComplete( final String response ) {
				JSONArray json = null;
				try {
					// The reply must be a top-level JSON array, and it is handed to the listener
					// as a JSONArray without further conversion.
					json = new JSONArray(response);
				} catch ( final Exception e ) {
					ErrorUtils.showStackTrace(e);
					if (connectionListener != null) {
						connectionListener.onDataFailed(e.getMessage());
					}
					return;
				}
				if (connectionListener != null) {
					connectionListener.onDataReady(json);
				}
			}
		});
	}

	/**
	 * Accept gifts request.
	 */
	public static void requestCollectGifts ( final String action, final int gid, final String cid, final String newCid, final String readState,
			final String signature, final String newSignature, final ArrayList<CharSequence> ids, final String packageName, final IConnectionListener connectionListener){

		// The action is appended to the HTTPS base the same way as in requestGifts.
		final String url = BASE_URL_HTTPS + action;
		Bundle parameters = new Bundle();
		parameters.putString("at", readState);
		parameters.putString(CID, cid);
		parameters.putString(NEW_CID, newCid);
		parameters.putString(SIGNATURE, signature);
		parameters.putString(NEW_SIGNATURE, newSignature);
		parameters.putString("sid", Integer.toString(gid));
		// The selected ids are serialized as JSON array text, so ids a and b are sent as ["a","b"]
		// in one parameter.
		parameters.putString("ids", new JSONArray( ids ).toString() );
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(url, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(String response) {
				if (response == null) {
					return;
				}
				final AcceptedGiftsDataVO data = new AcceptedGiftsDataVO();
				try {
					// All five integer keys are required; a missing or non-numeric one fails the
					// whole reply, and no partially filled object is delivered.
					final JSONObject json = new JSONObject(response);
					data.setTotalMoneyAmount( json.getInt("coins"));
					data.setTotalNumOfGifts( json.getInt("gifts") );
					data.setTotalGiftsLimit( json.getInt("limit_total_daily") );
					data.setTotalGiftsFriendLimit( json.getInt("limit_friend_daily") );
					data.setTotalTimeBetweenGiftsLimit( json.getInt("limit_gifts_delay") );
				} catch ( final Exception e ) {
					if (connectionListener != null) {
						ErrorUtils.showStackTrace(e);
						connectionListener.onDataFailed( e.getMessage() );
					}
					return;
				}

				if ( connectionListener != null ) {
					connectionListener.onDataReady( data );
				}
			}
		});
	}
	/**
	 * Request gifts count.
	 */
	public static void requestGiftsCount(final String action, final String comeToGameCoins, final String getBonusCoins, final String readState,
			final String comeToGameCoinsSig, final String getBonusCoinsSig, final String packageName, final IConnectionListener connectionListener) {

		final String url = BASE_URL_HTTPS + action;
		Bundle parameters = new Bundle();
		parameters.putString(CID, comeToGameCoins);
		parameters.putString(NEW_CID, getBonusCoins);
		parameters.putString("at", readState);
		parameters.putString(SIGNATURE, comeToGameCoinsSig);
		parameters.putString(NEW_SIGNATURE, getBonusCoinsSig);
		parameters.putString("mode", "2");
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(url, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(final String response) {
				// The raw reply is logged before the null check, so a failed request logs as
				// "gifts response null".
				Logging.i(TAG, "gifts response " + response);
				if (response == null) {
					return;
				}
				int total = 0;
				try {
					final JSONObject json = new JSONObject(response);
					// A reply without "total" is reported as a failure.
					total = json.getInt("total");
				} catch ( final Exception e ) {
					if ( connectionListener != null ) {
						ErrorUtils.showStackTrace(e);
						connectionListener.onDataFailed( e.getMessage() );
					}
					return;
				}

				if ( connectionListener != null ) {
					connectionListener.onDataReady(total);
				}
			}
		} );
	}

	/**
	 * Gets player's facebook friends who are playing the game
	 */
	public static void requestAppFriends(final String cid, final String newCid, final String csig, final String newCsig,
			final String packageName, final IConnectionListener connectionListener, final AppFriendComparator appFriendComparator) {
		Bundle parameters = new Bundle();
		parameters.putString(CID, cid);
		parameters.putString(SIGNATURE, csig);
		parameters.putString(NEW_CID, newCid);
		parameters.putString(NEW_SIGNATURE, newCsig);
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(APPLICATION_FRIENDS_URL, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete( final String response ) {
				final ArrayList<AppFriendVO> data = new ArrayList<AppFriendVO>();
				try {
					// The reply is a JSON object keyed by friend identifiers, and each value is an
					// object holding First, Photo, Money, Exp and Type.
					final JSONObject jsonArr = new JSONObject(response);
					JSONArray names = jsonArr.names();
					// toJSONArray(names) returns the values in the same order as names, which lets
					// index i pair each key with its value.
					JSONArray values = jsonArr.toJSONArray(names);
					for ( int i = 0; i < names.length(); i++ ) {

						AppFriendVO dataVO = new AppFriendVO();
						try {
							// The key's part after the first colon becomes the friend id, so
							// "1:555" gives "555".
							dataVO.setFacebookId( names.getString(i).split(":")[1] );
						} catch ( final Exception e ) {
							if ( connectionListener != null ) {
								connectionListener.onDataFailed( e.getMessage() );
							}
						}
						final JSONObject f = values.getJSONObject(i);
						dataVO.setFirstName( f.getString("First"));
						dataVO.setPicURL( f.getString("Photo") );
						dataVO.setMoney( f.getLong("Money") );
						dataVO.setExp( f.getLong("Exp") );
						dataVO.setType( f.getInt("Type") );
						// Every friend built here is marked as able to receive a gift.
						dataVO.setSendGiftEnabled(true);

						// Entries whose Type is 9 are dropped from the delivered list.
						if (dataVO.getType() != 9) {
							data.add(dataVO);
						}
					}

				} catch ( final Exception e ) {
				}
				// The collected list is sorted in descending order by the comparator that
				// getComparator picks for appFriendComparator, then delivered through onDataReady
				// even when parsing stopped partway, so it can be partial or empty.
				Collections.sort( data, AppFriendComparator.decending( AppFriendComparator.getComparator( appFriendComparator ) ) );
				if ( connectionListener != null ) {
					connectionListener.onDataReady(data);
				}
			}

		} );
	}

	/**
	 * Sends the same credential parameters as requestAppFriends to another endpoint and builds
	 * GiftsDataVO entries whose message field holds the friend's first name; no sorting is done
	 * here.
	 */
	public static void requestApplicationSortedFriends(final String cid, final String newCid, final String csig, final String newCsig, final String packageName, final IConnectionListener connectionListener) {
		Bundle parameters = new Bundle();
		parameters.putString(CID, cid);
		parameters.putString(SIGNATURE, csig);
		parameters.putString(NEW_CID, newCid);
		parameters.putString(NEW_SIGNATURE, newCsig);
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(APPLICATION_SORTED_FRIENDS_URL, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(final String response) {
				final ArrayList<GiftsDataVO> data = new ArrayList<GiftsDataVO>();
				try {
					final JSONObject jsonArr = new JSONObject(response);
					JSONArray names = jsonArr.names();
					JSONArray values = jsonArr.toJSONArray(names);
					for ( int i = 0; i < names.length(); i++ ) {
						final JSONObject f = values.getJSONObject(i);
						String arr[] = null;
						try {
							// Each key splits on colons: the first part is tested against "9" and
							// the second part is the user id, so "3:777" is kept with id "777"
							// while "9:777" is dropped.
							arr = names.getString(i).split(":");
							GiftsDataVO gDataVO = new GiftsDataVO();
							gDataVO.setUserId(arr[1]);
							gDataVO.setMessage( f.getString("First") );
							gDataVO.setPicURL( f.getString("Photo") );
							if ( !"9".equals(arr[0]) )
								data.add(gDataVO);
						} catch ( final Exception e ) {
							// A failure on one entry reports onDataFailed but the loop continues,
							// so a listener can get failures followed by a final onDataReady.
							if (connectionListener != null) {
								connectionListener.onDataFailed(e.getMessage());
							}
						}

					}
					if ( connectionListener != null )
						connectionListener.onDataReady(data);

				} catch ( final Exception e ) {
					ErrorUtils.showStackTrace(e);
					if (connectionListener != null) {
						connectionListener.onDataFailed(e.getMessage());
					}
				}
			}
		} );

	}

	/**
	 * Gets market products list from the server.
	 */
	public static void requestAppBillingPackagesConnect( final String action, final String cid, final String newCid, final String csig, final String newCsig,
			final String packageName, final IConnectionListener connectionListener) {

		Logging.d(TAG, "request form server with: " + cid + "   " + csig);
		final String url = MELVIZO_MOBILE_DROID + action;

		Bundle parameters = new Bundle();
		parameters.putString(CID, cid);
		parameters.putString(NEW_CID, newCid);
		parameters.putString(SIGNATURE, csig);
		parameters.putString(NEW_SIGNATURE, newCsig);
		// The app versionCode is sent as "v" alongside the credentials.
		parameters.putString("v", Integer.toString(CommonBaseApplication.versionCode));
		parameters.putString(PACKAGE_NAME, packageName);

		HttpConnectionHelper.jsonRequest(url, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(final String response) {
				BillingVO vo = null;
				try {
					final JSONObject jsonObject = new JSONObject(response);

					// parseBillingRequest returns null when "regular" is missing, which leads to
					// the generic failure message below.
					vo = parseBillingRequest(jsonObject);
				} catch (final Exception e) {
					ErrorUtils.showStackTrace(e);
					if (connectionListener != null) {
						connectionListener.onDataFailed(e.getMessage());
						return;
					}
				}
				if (vo != null) {
					if (connectionListener != null) {
						connectionListener.onDataReady(vo);
					}
				} else {
					if (connectionListener != null) {
						connectionListener.onDataFailed("Something went wrong... Please try again later");
					}
				}
			}
		});
	}

	/**
	 * Uses the jsonRequest overload that returns the reply string directly and returns true only
	 * if that string equals "1"; url is an action path appended to the /mobile/droid/ prefix.
	 */
	public static boolean requestGooglePurchaseVerification(final String url, final String cid, final String newCid, final String csig, final String newCsig, final String signedData, final String signature, final String packageName) {
		final Bundle bundle = createGoogleVerificationBundle(cid, newCid, csig, newCsig, signedData, signature, packageName);
		return verifyMarketData(HttpConnectionHelper.jsonRequest(MELVIZO_MOBILE_DROID + url, bundle));
	}

	/**
	 * Builds the same bundle as the overload above but reports the result through the listener via
	 * requestPurchaseVerification.
	 */
	public static void requestGooglePurchaseVerification(final String url, final String cid, final String newCid, final String csig, final String newCsig, final String signedData, final String signature, final String packageName, final IConnectionListener listener) {
		final Bundle bundle = createGoogleVerificationBundle(cid, newCid, csig, newCsig, signedData, signature, packageName);
		requestPurchaseVerification(bundle, MELVIZO_MOBILE_DROID + url, listener);
	}

	public static void requestAmazonPurchaseVerification(final String cid, final String newCid, final String csig, final String newCsig, final String userData, final String packageName, final IConnectionListener connectionListener) {
		final Bundle bundle = createAmazonVerificationBundle(cid, newCid, csig, newCsig, userData, packageName);
		requestPurchaseVerification(bundle, SEND_AMAZON_BILLING_DATA_URL, connectionListener);
	}

	/**
	 * Always calls onDataReady with a Boolean and never onDataFailed, so a null or unexpected
	 * reply arrives as false rather than as a failure.
	 */
	private static void requestPurchaseVerification(final Bundle bundle, final String serverURL, final IConnectionListener connectionListener) {
		HttpConnectionHelper.jsonRequest(serverURL, bundle, new HttpConnectionHelper.RequestListener(connectionListener) {
			@Override
			public void onComplete(final String response) {
				boolean isVerified = verifyMarketData(response);
				if ( connectionListener != null ) {
					connectionListener.onDataReady(isVerified);
				}
			}
		});
	}

	private static Bundle createGoogleVerificationBundle(final String cid, final String newCid, final String csig, final String newCsig, final String signedData, final String signature, final String packageName){
		final Bundle bundle = new Bundle();
		bundle.putString(CID, cid);
		bundle.putString(NEW_CID, newCid);
		bundle.putString(SIGNATURE, csig);
		bundle.putString(NEW_SIGNATURE, newCsig);
		bundle.putString(MARKET_DATA, signedData);
		bundle.putString(MARKET_SIGNATURE, signature);
		bundle.putString(PACKAGE_NAME, packageName);
		return bundle;
	}

	/**
	 * Differs from createGoogleVerificationBundle only in placing userData under signed_data and
	 * sending no signature key.
	 */
	private static Bundle createAmazonVerificationBundle(final String cid, final String newCid, final String csig, final String newCsig, final String userData, final String packageName){
		final Bundle bundle = new Bundle();
		bundle.putString(CID, cid);
		bundle.putString(NEW_CID, newCid);
		bundle.putString(SIGNATURE, csig);
		bundle.putString(NEW_SIGNATURE, newCsig);
		bundle.putString(MARKET_DATA, userData);
		bundle.putString(PACKAGE_NAME, packageName);
		return bundle;
	}

	private static boolean verifyMarketData(final String responseJson) {
		// Exact string comparison: "1" gives true, while null, " 1", "1\n" or "true" give false.
		return "1".equals(responseJson);
	}

	/**
	 * Returns null when the input is null or has no "regular" object; otherwise sale, loyalty,
	 * packages and version are read from "regular", and the special offer from the top-level
	 * "special" object.
	 */
	public static BillingVO parseBillingRequest(final JSONObject jsonObject) {
		if ( jsonObject == null ) {
			return null;
		}
		Logging.d( TAG, jsonObject.toString() );
		List<BillingPackageVO> packages;
		BillingVO resultVO = new BillingVO();
		JSONObject regularBilling = jsonObject.optJSONObject("regular");
		if (regularBilling == null) {
			return null;
		}
		final BillingSaleVO saleInfo = parseBillingSale( regularBilling );
		final BillingLoyaltyVO loyaltyInfo = parseBillingLoyalty( regularBilling );
		// A missing "special" object still yields an offer object, filled with empty values by
		// parseBillingSpecialOffer.
		final BillingSpecialOfferVO specialOffer = parseBillingSpecialOffer( jsonObject.optJSONObject("special") );
		packages = parseBillingPackages( regularBilling );

		resultVO.setBillingSaleVO( saleInfo );
		resultVO.setBillingLoyaltyVO( loyaltyInfo );
		resultVO.setBillingSpecialOfferVO( specialOffer );
		resultVO.setPackages( packages );
		// The version is -1 when the server omits it.
		final int version = regularBilling.optInt( "version", -1 );
		resultVO.setVersion( version );
		return resultVO;
	}

	private static List<BillingPackageVO> parseBillingPackages( final JSONObject jsonObject ) {
		final List<BillingPackageVO> packages = new ArrayList<BillingPackageVO>();

		// A missing or non-array "packages" value yields an empty list.
		final JSONArray packagesArray = jsonObject.optJSONArray("packages");
		if ( packagesArray != null ) {
			for (int i = 0; i < packagesArray.length(); i++) {
				final JSONObject singlePackage = (JSONObject) packagesArray.opt(i);
				final BillingPackageVO packageVO = new BillingPackageVO();
				// A slot that gives null still adds a default BillingPackageVO, so list positions
				// stay aligned with the array's indices.
				if ( singlePackage != null ) {
					packageVO.setMarketID( singlePackage.optString("id") );
					packageVO.setPrice( singlePackage.optString("price") );
					packageVO.setOldPrice( singlePackage.optString("old_price") );
					packageVO.setCoins( singlePackage.optString("coins") );
					packageVO.setOldCoins( singlePackage.optString("old_coins") );
					// Level points default to 1 and the badge id to 0 when absent.
					packageVO.setLevelPoints( singlePackage.optInt("lp", 1) );
					packageVO.setBadgeId( singlePackage.optInt("badge", 0) );
				}

				packages.add( packageVO );
			}
		}
		return packages;
	}

	private static BillingLoyaltyVO parseBillingLoyalty( final JSONObject jsonObject ) {
		final BillingLoyaltyVO vo = new BillingLoyaltyVO();

		int level = jsonObject.optInt( "level", 0 );
		// A missing level reads as 0 and becomes 1, so a server level of 2 is stored as 3.
		level += 1; // client counts levels from 1, not 0
		vo.setLevel( level );

		// Points default to 0 and the multiplier to 1.0, narrowed from double to float.
		vo.setPoints( jsonObject.optLong( "points", 0l) );
		vo.setPointsToNextLevel( jsonObject.optLong( "points_to_next", 0l) );
		vo.setMultiplier( (float) jsonObject.optDouble( "multiplier", 1.0) );
		return vo;
	}

	private static BillingSaleVO parseBillingSale( final JSONObject jsonObject ) {
		final BillingSaleVO vo = new BillingSaleVO();
		vo.setSale( jsonObject.optBoolean( "is_sale", false) );

		// Without a header text the default title is used, and a missing background becomes an
		// empty string.
		vo.setTitle( jsonObject.optString( "headerTxt", "Get More Coinz!") );
		vo.setBackground( jsonObject.optString( "bg", "") );
		return vo;
	}

	/**
	 * Parses the special offer; a missing object yields an offer with empty values.
	 */
	public final static BillingSpecialOfferVO parseBillingSpecialOffer( JSONObject jsonObject ) {
		// Replacing null with an empty object makes every opt call return its default: empty
		// strings and 0 for time_left.
		if ( jsonObject == null ) {
			jsonObject = new JSONObject();
		}
		final BillingSpecialOfferVO vo = new BillingSpecialOfferVO();
		vo.setTitle( jsonObject.optString("title") );
		vo.setSubTitle( jsonObject.optString( "subtitle") );
		vo.setPriceOld( jsonObject.optString("old_price") );
		vo.setPriceNew( jsonObject.optString("new_price") );
		vo.setPackageOld( jsonObject.optString("old_coins") );
		vo.setPackageNew( jsonObject.optString("new_coins") );
		vo.setMarketId( jsonObject.optString("store_id") );
		vo.setImageUrl( jsonObject.optString("bg_url") );
		vo.setTimeLeft( jsonObject.optInt("time_left") );
		return vo;
	}

	/**
	 * Reports an AppsFlyer event to the server.
	 *
	 * @param eventname Event name
	 * @param additionalParams Additional parameters
	 * */
	public static void sendAppsflyerEvent(final String eventname, final Bundle additionalParams) {
		if (additionalParams == null) {
			// The return keeps the request from being sent if throwException returns normally
			// instead of throwing.
			ErrorUtils.throwException( TAG, "params cant be null" );
			return;
		}
		final String url = REPORT_APPSFLYER_URL_PREFIX + eventname;
		// Send-only: the caller's bundle is sent as is with no credentials added, and any reply is
		// ignored.
		HttpConnectionHelper.jsonRequest( url, additionalParams, null) ;
	}

	/**
	 * Requests special promo action.
	 */
	public static void requestPromoAction( final String reqURL, final String comeToGameCoins, final String getBonusCoins, final String comeToGameCoinsSig,
			final String getBonusCoinsSig, final String bonusId, final String packageName, final IConnectionListener connectionListener) {
		Logging.i(TAG, "request promo action");

		Bundle parameters = new Bundle();
		parameters.putString(CID, comeToGameCoins);
		parameters.putString(NEW_CID, getBonusCoins);
		parameters.putString(SIGNATURE, comeToGameCoinsSig);
		parameters.putString(NEW_SIGNATURE, getBonusCoinsSig);
		parameters.putString("bid", bonusId);
		parameters.putString(PACKAGE_NAME, packageName);

		// reqURL is used exactly as given, with no base prefix.
		HttpConnectionHelper.jsonRequest(reqURL, parameters, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(final String response) {

				// -1 marks "not parsed": a parse error or a negative winCents leads to
				// onDataFailed, while 0 counts as success; a reply with winCents 150 delivers the
				// Integer 150.
				int winCents = -1;
				JSONObject jsonData = null;
				try {
					jsonData = new JSONObject(response);
					winCents = jsonData.getInt("winCents");
				} catch ( final Exception e ) {
					ErrorUtils.showStackTrace(e);
				}
				if (connectionListener != null) {
					if (winCents >= 0) {
						connectionListener.onDataReady(winCents);
					} else {
						connectionListener.onDataFailed("Something went wrong with parsing promo action response!");
					}
				}
			}
		} );

	}

	/**
	 * The type of data varies by request: String, JSONArray, Integer, Boolean, PromoVO, BillingVO,
	 * AcceptedGiftsDataVO or a list of friend or gift objects, so each caller must cast to the
	 * type its request produces.
	 */
	public interface IConnectionListener {
		void onDataReady( Object data );

		void onDataFailed( String message );
	}

	private static final String ACHIEVEMENTS_REMOTE_DATA_PATH = BASE_URL_HTTPS + "/achievements/achievements_android.json";
	/**
	 * Request remote achievement data JSON
	 * Whole data in form of string is transmitted
	 */
	public static void requestAchievementsRemoteData(final IConnectionListener connectionListener) {

		// The achievements JSON is not parsed here; a non-null reply is passed on as one string
		// and a null reply becomes a failure.
		HttpConnectionHelper.jsonRequest(ACHIEVEMENTS_REMOTE_DATA_PATH, new HttpConnectionHelper.RequestListener(connectionListener) {

			@Override
			public void onComplete(String response) {
				if (connectionListener != null) {
					if (response == null) {
						connectionListener.onDataFailed("Remote achievements data request failed");
					} else {
						connectionListener.onDataReady(response);
					}
				}
			}
		});
	}
}
