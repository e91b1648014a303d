/*
 * Defines the contract for account proxies tied to an Activity: login and logout, access tokens,
 * activity results and saved state, profile image URLs, posting, sharing, inviting friends and
 * sending gifts, all left to subclasses. The base keeps only the auth type, the social user data a
 * subclass stores through setUserData, and an action vendor read from the activity's actionVendor
 * metadata at construction. A missing or empty vendor is reported through ErrorUtils while the
 * object is being built.
 */
package com.melvizo.common.model.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvizo.common.model.base.ActivityBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.SocialUserData;

import java.net.URL;

/*
 * This class is used for store data of Account
 * It is also be used for right account's methods
 */
public abstract class AccountBaseProxy extends ActivityBaseProxy {
	private static final String TAG = AccountBaseProxy.class.getSimpleName();
    private static final String PXY = "account_proxy";
	
	private String authType;
	private SocialUserData userData;

	/**
	 * Final and protected, so subclasses can read the vendor but cannot replace it after
	 * construction.
	 */
	protected final String postActionVendor;

	public AccountBaseProxy(String name, Activity activity, String authType) {
		super(name, activity);
		this.authType = authType;
		// The empty-string default means an absent metadata entry and an empty one are both caught
		// by the check below.
		postActionVendor = (String) MetaDataReader.getMetaDataValue(getActivity(), "actionVendor", "");
		if ("".equals(postActionVendor)) {
			ErrorUtils.throwException(TAG, "No post action vendor is initialized");
		}
	}

	public final String getAuthType() {
		return authType;
	}
	
	abstract public String getAccessToken();

	abstract public void doLogin();

	abstract public void doLogout();

	abstract public boolean isSocial();

	abstract public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	abstract public void onSaveInstanceState(Bundle outState);

	abstract public void requestUserData();
	
	/**
	 * userData stays null until a subclass calls setUserData, so check this before calling
	 * getUserDataId.
	 */
	public boolean hasUserData() {
		return userData != null;
	}

	public SocialUserData getUserData() {
		return userData;
	}

	protected void setUserData(SocialUserData userData) {
		this.userData = userData;
	}

	abstract public URL getImageUrl(float proportion, float scaleFactor);
	
	abstract public void postAction(int gameDualId, Bundle parameters);
	
	abstract public void shareAction(int gameDualId, Bundle parameters);
	
	abstract public void inviteFriendsToApp(boolean exclude, Activity context, String inviteMessage, HttpConnectionManager.IConnectionListener connectionListener);

	abstract public void requestFriendsToInvite(boolean exclude,HttpConnectionManager.IConnectionListener connectionListener);

	abstract public void sendGiftToFriend(Activity activity,String friendId, String giftName, HttpConnectionManager.IConnectionListener connectionListener);

	/**
	 * Dereferences userData directly; call only when hasUserData() is true, otherwise a
	 * NullPointerException results.
	 */
	public String getUserDataId(){
		return userData.getId();
	}
}
