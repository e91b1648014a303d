/*
 * Opens this app's store page. It first applies the side effect that matches the dialog action in
 * the body: for an update action it clears the update-available flag, and for a rate action it
 * stores a persistent flag. Every action, including null or one with no branch, ends with the
 * store page being opened.
 */
package com.melvizo.common.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonNativeBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;

public class GoToGooglePlayCmd extends CommonNativeBaseSimpleCommand {
	private static final String TAG = GoToGooglePlayCmd.class.getSimpleName();
	private static final String CMD = "go_to_google_play";
	
	private	static final String RATE_US_FLAG = "rate_us_flag";
	private static final String RATE_MARKET = "market://details?id=";
	private static final String RATE_MARKET_WEB = "http://play.google.com/store/apps/details?id=";

	/**
	 * Reads the flag that storeRateUs writes; false until the user has gone to the store from the
	 * rate prompt.
	 */
	public static final boolean getRateUsFlag(){
		SharedPreferences prefs = CommonBaseApplication.commonPrefs;
        return prefs.getBoolean(RATE_US_FLAG, false);
	}

	
	private void storeRateUs() {
		SharedPreferences prefs = CommonBaseApplication.commonPrefs;
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(RATE_US_FLAG, true);
        // commit writes synchronously, so the flag is on disk before the store activity is
        // launched.
        e.commit();	
	}	
	
	@Override
	protected void executeOnUiThread(INotification notification) {
		ActivityContextProxy	cp  	    = (ActivityContextProxy) getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY);
		ActivityContextVO activityContext = cp.getActivityContext();
		Activity a = activityContext.getActivity();
		Context context = a.getApplicationContext();
		
		String applicationPackage = context.getPackageName();
    	eDialogsActions action = (eDialogsActions) notification.getBody();
		// equals on the constant copes with a null body: null matches no branch and just opens the
		// store.
		if (eDialogsActions.UPDATE_AVAILABLE.equals(action)){
			
			AuthServerProxy tmpProxy = (AuthServerProxy)getFacade().retrieveProxy(ProxyNames.AUTH_SERVER_PROXY);
	    	AuthServerData  tmpData  = tmpProxy.getAuthServerData();
	    	tmpData.setUpdateAvailable(false);
	    	
		} else if (eDialogsActions.RATE_US.equals(action)){
			storeRateUs();
		} else if (eDialogsActions.UPDATE_VERSION.equals(action)){
    	}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The activity is started from the application context, and Android requires NEW_TASK for
		// starts from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	try {
			intent.setData(Uri.parse(RATE_MARKET + applicationPackage));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setData(Uri.parse(RATE_MARKET_WEB + applicationPackage));
			context.startActivity(intent);
		}
    }

}
