/*
 * Identifies this install to Mixpanel on each execute and logs a launch event. A random UUID kept
 * in the shared commonPrefs is the identity for both events and the people profile. The same ID is
 * reused across launches until clearMixpanelRegistrationID blanks it.
 */
package com.melvizo.common.controller;

import android.content.SharedPreferences.Editor;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.controller.startup.MixPanelProxy;
import com.melvizo.common.utils.development.Logging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.multicore.interfaces.INotification;

public class MixPanelRegisterCmd extends CommonBaseSimpleCommand {
    public final static String   MIXPANEL_REGISTRATION_ID = "mixpanel_registration_id";
    private static final String  TAG                     = MixPanelRegisterCmd.class.getSimpleName();

    private static final String CMD = "register_mix_panel";

    /**
     * Writing an empty string rather than removing the key makes the next execute treat the
     * install as unregistered and generate a fresh UUID.
     */
    public static void clearMixpanelRegistrationID() {
        Editor edit = CommonBaseApplication.commonPrefs.edit();
        edit.putString(MIXPANEL_REGISTRATION_ID, "");
        edit.commit();
    }

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        final MixPanelProxy mixPanelProxy = (MixPanelProxy) getFacade().
                retrieveProxy("mixpanel_proxy");
        final MixpanelAPI mixpanel = mixPanelProxy.getMixPanel();
        final MixpanelAPI.People people = mixpanel.getPeople();
        // The ID is resolved once, before both identify calls, so events and the people profile
        // share it.
        final String mixpanelRegistrationId = registerMixpanel();
        mixpanel.identify(mixpanelRegistrationId);
        people.identify(mixpanelRegistrationId);
        people.setOnce("stub", true);
        JSONObject props = new JSONObject();
        try {
            props.put("launch", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("launch", props);
        Logging.i(TAG, "mixpanel register " + mixpanel.getDistinctId());
    }

    private String registerMixpanel() {
        String registrationId = getMixpanelRegistrationID();
        // Empty string is the unset marker, both for a missing key (the default in
        // getMixpanelRegistrationID) and after clearMixpanelRegistrationID.
        if ("".equals(registrationId)) {
            registrationId = UUID.randomUUID().toString();
            storeMixpanelRegistrationID(registrationId);
        }
        Logging.i(TAG, "Mixpanel uuid " + registrationId);
        return registrationId;
    }

    private String getMixpanelRegistrationID() {
        return CommonBaseApplication.commonPrefs.getString(MIXPANEL_REGISTRATION_ID, "");
    }

    private void storeMixpanelRegistrationID(final String registrationId) {
        Editor edit = CommonBaseApplication.commonPrefs.edit();
        edit.putString(MIXPANEL_REGISTRATION_ID, registrationId);
        // commit writes synchronously, so the stored ID is in place before execute goes on to
        // identify.
        edit.commit();
    }
}
