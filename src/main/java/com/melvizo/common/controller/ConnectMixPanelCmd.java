/*
 * Links the Mixpanel client to the signed-in user. It derives a hashed id from the cid in the
 * AuthServerData body. It aliases and identifies both the event stream and the People profile with
 * that id, and stores the GCM push registration id on the profile. It relies on the MixPanel and
 * activity-context proxies being registered beforehand.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.controller.startup.MixPanelProxy;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.AuthServerData;
import com.google.android.gcm.GCMRegistrar;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.puremvc.java.multicore.interfaces.INotification;

public class ConnectMixPanelCmd extends CommonBaseSimpleCommand {

	private static final String TAG = ConnectMixPanelCmd.class.getSimpleName();
	private static final String CMD = "connect_mix_panel";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		final ActivityContextProxy cp = (ActivityContextProxy) getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY);
		final ActivityContextVO activityContext = cp.getActivityContext();
        AuthServerData authServerData = (AuthServerData)notification.getBody();
        MixPanelProxy mixPanelProxy = (MixPanelProxy) getFacade().retrieveProxy(ProxyNames.MIXPANEL_PROXY);
        MixpanelAPI mixpanel = mixPanelProxy.getMixPanel();
        MixpanelAPI.People people = mixpanel.getPeople();

        String hashedCid = createMixPanelCid(authServerData.getCid());  
        
        // The current distinct id is logged before alias replaces the association, so the log
        // shows the old and new ids side by side.
        Logging.i(TAG, "mixpanel isAlias " + hashedCid + " " + mixpanel.getDistinctId());
        // Alias comes before identify so that events already recorded under the previous distinct
        // id link to the hashed id.
        mixpanel.alias(hashedCid, null);
        people.set("cid", hashedCid);
        mixpanel.identify(hashedCid);
        people.identify(hashedCid);   
        
        String regId = GCMRegistrar.getRegistrationId(activityContext.getActivity());
        // The old push id is cleared before setting the new one, so the profile holds only the
        // current registration.
        people.clearPushRegistrationId();
        people.setPushRegistrationId(regId);
        people.set("stub", Boolean.valueOf(false));
		
	}
	
	/**
	 * Surrounds the cid with a fixed prefix and suffix before hashing, so the id Mixpanel sees is
	 * not the raw cid. The same cid always yields the same 32-character hex string.
	 */
	private String createMixPanelCid(String cuid) {
		String salt = "marlow_";
		String postFix = "_udi";
		String value = salt + cuid + postFix;
		return md5(value);
	}
   
   /**
    * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or an
    * empty string if MD5 is unavailable.
    */
   public final static String md5(final String s) {
       try {
           MessageDigest digest = MessageDigest
                   .getInstance("MD5");
           digest.update(s.getBytes());
           byte messageDigest[] = digest.digest();
           // Create Hex String
           StringBuilder hexString = new StringBuilder();
           for (byte aMessageDigest : messageDigest) {
               // Masking with 0xFF turns negative bytes into 0–255: byte -1 becomes "ff".
               String h = Integer.toHexString(0xFF & aMessageDigest);
               // Pads single digits so each byte gives exactly two characters: 0x0A becomes "a",
               // then "0a".
               while (h.length() < 2) {
                   h = "0" + h;
               }
               hexString.append(h);
           }
           return hexString.toString();
       } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
       }
       return "";
   }

}
