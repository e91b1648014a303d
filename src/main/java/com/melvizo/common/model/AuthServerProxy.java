/*
 * Authenticates the device with the auth server and holds the result. connect sends the given
 * Bundle as a JSON request to the base URL plus the manifest "authUrl" suffix. On success the
 * response is parsed into AuthServerData, the ids and signatures are stored in shared preferences
 * for crash reporting and gcmRegistration, and "common_auth_ok" is sent. A JSON error or a
 * transport failure sends "common_auth_retry_failed" with the caller's wait time. When the
 * manifest flag "testServer" is true, getAuthServerData returns fixed test data built in the
 * constructor.
 */
package com.melvizo.common.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionHelper;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AuthServerData;
import com.melvizo.common.vo.GameServerData;
import com.melvizo.common.vo.PromoVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthServerProxy extends CommonBaseProxy {
	private static final String PXY = "auth_server_proxy";
	private static final String TAG = AuthServerProxy.class.getSimpleName();
	private static final String AUTH_URL = "https://auth.example/mobile/droid/";
	/**
	 * Only a successful connect assigns this field, so it is null until then.
	 */
	private AuthServerData authServerData;
	private final boolean isTestServer;
	private final String authUrlSuffix;
	private final String defaultSfsIp;
	private final String defaultBlueBoxIp;
	private final AuthServerData testServerData;
	public static final String NOTIFICATION_CODE_KEY = "notification_code";
	private String notificationCode;
	private static final String USER_CID_CRASH_REPORT = "user_cid_crash_report";
	private static final String USER_NEW_CID_CRASH_REPORT = "user_new_cid_crash_report";
	private static final String USER_CSIG_CRASH_REPORT = "user_csig_crash_report";
	private static final String USER_NEW_CSIG_CRASH_REPORT = "user_new_csig_crash_report";
	private static final int TYPE_SMARTFOX = 0;
	private static final int TYPE_BLUEBOX = 1;
	public static final int DEFAULT_SMARTFOX_ID = 7;
	public static final int DEFAULT_BLUEBOX_ID = 5;

	public AuthServerProxy(String proxyName, Activity ctx) {
		super(proxyName);
		// getStringExtra gives null when the launching intent carries no code. getNotificationCode
		// later maps that null to an empty string.
		Intent intent = ctx.getIntent();
		String notificationCode = intent.getStringExtra(NOTIFICATION_CODE_KEY);
		saveNotificationCode(notificationCode);
		// getAuthServerData uses this flag to choose between the parsed data and the test data.
		// The flag does not skip the manifest checks below.
		isTestServer = (Boolean) MetaDataReader.getMetaDataValue(ctx, "testServer", false);

		authUrlSuffix = (String) MetaDataReader.getMetaDataValue(ctx, "authUrl", "");

		if ("".equals(authUrlSuffix)) {
			ErrorUtils.throwException(TAG, "error while loading specific auth url");
		}

		// Both default IPs are needed by getParsedServers and by testServerData, so they must be
		// read before the test data is built.
		defaultSfsIp = (String) MetaDataReader.getMetaDataValue(ctx, "gameServerSfsDefaultIp", "");
		if ("".equals(defaultSfsIp)) {
			ErrorUtils.throwException(TAG, "error while loading default sfs ip");
		}

		defaultBlueBoxIp = (String) MetaDataReader.getMetaDataValue(ctx,
				"gameServerBlueboxDefaultIp", "");
		if ("".equals(defaultBlueBoxIp)) {
			ErrorUtils.throwException(TAG, "error while loading default bluebox ip");
		}

		final String testId = (String) MetaDataReader.getMetaDataValue(ctx, "testId", "");
		final String testPass = (String) MetaDataReader.getMetaDataValue(ctx, "testPass", "");
		final String testServerIp = (String) MetaDataReader.getMetaDataValue(ctx, "testServerIp",
				"10.0.0.99");
		// The test data uses testId as both device id and client id and testPass as both
		// signatures, and marks auth as OK. Its single blue box entry is the default blue box IP
		// and its single smart fox entry is the test server IP.
		testServerData = new AuthServerData(testId, testId, testPass, testPass, true, "", 0, false, new GameServerData[] { new GameServerData(
				0, defaultBlueBoxIp) }, new GameServerData[] { new GameServerData(-1, testServerIp) }, 0, false, false, 0, new PromoVO());

	}

	/**
	 * Static, so it runs without a proxy instance. It sends the ids and signatures saved by the
	 * last successful connect, together with the registration id and package name. Nothing is sent
	 * when the manifest "gcmUrl" is missing.
	 */
	public static void gcmRegistration(Context context, String registrationId) {
		String CID = getUserCidForCrashOnly();
		String newCID = getUserNewCidForCrashOnly();
		String CSIG = getUserCsigForCrashOnly();
		String newCSIG = getUserNewCsigForCrashOnly();
		String gcmUrl = (String) MetaDataReader.getMetaDataValue(context, "gcmUrl", "");
		if ("".equals(gcmUrl)) {
			ErrorUtils.throwException(TAG, "error while loading specific gcm url");
		} else {
			Logging.d(TAG, "sending c2dm registration");
			HttpConnectionManager.sendC2DMRegistrationId(gcmUrl, CID, newCID, CSIG, newCSIG, registrationId,
					context.getPackageName());
		}
	}

	private static boolean isAuthOK(String CID, String CSIG) {
		// A value of "0", in any letter case, in either the client id or the signature gives
		// false. For example, cid "0" with any csig is not OK.
		return !"0".equalsIgnoreCase(CID) && !"0".equalsIgnoreCase(CSIG);

	}

	/**
	 * @return current user id
	 */

	public static final String getUserCidForCrashOnly() {
		return CommonBaseApplication.commonPrefs.getString(USER_CID_CRASH_REPORT, "");
	}

	public static final String getUserNewCidForCrashOnly() {
		return CommonBaseApplication.commonPrefs.getString(USER_NEW_CID_CRASH_REPORT, "");
	}

	public static final String getUserCsigForCrashOnly() {
		return CommonBaseApplication.commonPrefs.getString(USER_CSIG_CRASH_REPORT, "");
	}

	public static final String getUserNewCsigForCrashOnly() {
		return CommonBaseApplication.commonPrefs.getString(USER_NEW_CSIG_CRASH_REPORT, "");
	}

	public final AuthServerData getAuthServerData() {
		// Before a successful connect this returns null unless test mode is on.
		return isTestServer ? testServerData : authServerData;
	}

	private void notifyAuthFailed(Integer waitTime) {
		sendGameNotification("common_auth_retry_failed", waitTime);
	}

	public void connect(Bundle params, final Integer waitTime) {

		// A JSON error in the response and each of the four transport failures all send
		// common_auth_retry_failed with waitTime unchanged. Each failure override first runs the
		// listener's default handling.
		HttpConnectionHelper.jsonRequest(AUTH_URL + authUrlSuffix, params, new HttpConnectionHelper.RequestListener(null) {
			@Override
			public void onComplete(String response) {
				try {
					authServerData = parseAuthResponse(response);
					saveUserForCrashOnly(authServerData.getCid(), authServerData.getNewCid(), authServerData.getCsig(),
							authServerData.getNewCsig());
					sendGameNotification("common_auth_ok");
				} catch (JSONException e) {
					Logging.e(TAG, e.getMessage());
					notifyAuthFailed(waitTime);
				}
			}

			@Override
			public void onIOException(IOException e) {
				super.onIOException(e);
				notifyAuthFailed(waitTime);
			}

			@Override
			public void onMalformedURLException(MalformedURLException e) {
				super.onMalformedURLException(e);
				notifyAuthFailed(waitTime);
			}

			@Override
			public void onSocketTimeoutException(SocketTimeoutException e) {
				super.onSocketTimeoutException(e);
				notifyAuthFailed(waitTime);
			}

			@Override
			public void onUnknownException(Exception e) {
				super.onUnknownException(e);
				notifyAuthFailed(waitTime);
			}
		});
	}

	@SuppressWarnings("unchecked")
 private AuthServerData  parseAuthResponse(String response) throws JSONException {
		/*{
		 * "did":"<did>",
		 * "dsig":"<dsig>",
		 * "cid":"<cid>",
		 * "csig":"<csig>",
		 * "ssig":"<ssig>",
		 * "blue_boxes":[ { "id": 1, "ip": "203.0.113.1" } ],
		 * "smart_foxes":[ { "id": 2, "ip": "203.0.113.2" } ] }
		 */
		JSONObject data = new JSONObject(response);
		// These four fields are required. If one is missing, getString throws JSONException, which
		// connect reports as an auth failure. Every field read after these falls back to a
		// default.
		String did = data.getString("did");
		String cid = data.getString("cid");
		String dsig = data.getString("dsig");
		String csig = data.getString("csig");
		String ssig = data.optString("ssig", "");
		boolean isAuthOK = isAuthOK(cid, csig);
		int droidVersion = data.optInt("droid_version", 1);
		// Both server lists are parsed here and are never empty. The constructor takes blue boxes
		// before smart foxes.
		GameServerData[] smartFoxes = getParsedServers(data.optJSONArray("smart_foxes"), TYPE_SMARTFOX);
		GameServerData[] blueBoxes = getParsedServers(data.optJSONArray("blue_boxes"), TYPE_BLUEBOX);
		boolean isNewPlayer = data.optBoolean("new_player", false);
		long dailyBonus = data.optLong("daily_bonus", 0);
		boolean updateAvailable = data.optBoolean("update_available", false);
		boolean maudau = data.optBoolean("maudau", false);
		int kickedOthers = data.optInt("kicked_others", 0);
		PromoVO promoVO = parsePromoData(data.optJSONObject("bonus_dialog"));
	  return new AuthServerData(did, cid, dsig, csig, isAuthOK, ssig, droidVersion, isNewPlayer,
				blueBoxes, smartFoxes, dailyBonus, updateAvailable, maudau, kickedOthers,promoVO);
	}

	/**
	 * A missing "bonus_dialog" object gives an empty PromoVO instead of null. Fields missing
	 * inside the object come back from optString as empty strings.
	 */
	private final PromoVO parsePromoData(JSONObject promoData){
		if (promoData == null) {
			return new PromoVO();
		}
		
		final String imagePath = promoData.optString("background");
		final String buttonTxt = promoData.optString("button_text");
		final String action = promoData.optString("action");
		final String bid = promoData.optString("bid");
		return new PromoVO(imagePath, buttonTxt, action,bid);
	}
	
	private GameServerData[] getParsedServers(JSONArray serversData, int type) {
		String defaultIp = (type == TYPE_SMARTFOX) ? defaultSfsIp : defaultBlueBoxIp;
		int defaultId = (type == TYPE_SMARTFOX) ? DEFAULT_SMARTFOX_ID : DEFAULT_BLUEBOX_ID;
		GameServerData[] resArr;

		// A missing or empty array yields one default server; for example, no smart fox list gives
		// [id 7, default sfs IP]. Otherwise the result has one slot per entry. An entry without a
		// valid id or ip gets the default in its slot, so three entries with a bad second one give
		// [parsed, default, parsed].
		if ((serversData == null) || (serversData.length() == 0)) {
			resArr = new GameServerData[1];
			resArr[0] = new GameServerData(defaultId, defaultIp);
		} else {
			resArr = new GameServerData[serversData.length()];
			for (int i = 0; i < serversData.length(); i++) {
				try {
					JSONObject obj = serversData.getJSONObject(i);
					int id = obj.getInt("id");
					String ip = obj.getString("ip");
					resArr[i] = new GameServerData(id, ip);
				} catch (Exception e) {
					resArr[i] = new GameServerData(defaultId, defaultIp);
					Logging.d(TAG, e.getMessage());
				}
			}
		}

		return resArr;
	}

	public void clearNotificationCode() {
		saveNotificationCode("");
	}

	public void saveNotificationCode(String notificationCode) {
		this.notificationCode = notificationCode;

	}

	public final String getNotificationCode() {
		// Maps a null code, which occurs when the intent had no extra, to an empty string.
		return (notificationCode != null) ? notificationCode : "";
	}

	/**
	 * This method and setNumberOfPendingGifts act on the parsed data and need a prior successful
	 * connect. In test mode getAuthServerData returns testServerData, which these methods leave
	 * unchanged.
	 */
	public void clearDailyBonus() {
		authServerData.setDailyBonus(0);
	}

	public void setNumberOfPendingGifts(int gifts) {
		authServerData.setNumberOfPendingGifts(gifts);
	}

	private void saveUserForCrashOnly(String cid, String newCid, String csig, String newCsig) {
		SharedPreferences.Editor editor = CommonBaseApplication.commonPrefs.edit();
		editor.putString(USER_CID_CRASH_REPORT, cid);
		editor.putString(USER_NEW_CID_CRASH_REPORT, newCid);
		editor.putString(USER_CSIG_CRASH_REPORT, csig);
		editor.putString(USER_NEW_CSIG_CRASH_REPORT, newCsig);
		// commit writes synchronously, so the values are stored before connect goes on to send
		// common_auth_ok.
		editor.commit();
	}

}
