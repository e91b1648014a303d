/*
 * Registers the app for Google Cloud Messaging or, when a registration ID already exists, forwards
 * that ID to AuthServerProxy.gcmRegistration. Device and manifest checks come first, and a failure
 * there ends execute with only a debug log.
 */
package com.melvizo.common.controller;

import android.app.Activity;
import android.content.Context;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.google.android.gcm.GCMRegistrar;

import org.puremvc.java.multicore.interfaces.INotification;

public class RegisterGCMCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "register_gcm";
    private static final String TAG = RegisterGCMCmd.class.getSimpleName();

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        final ActivityContextProxy activityContextProxy = (ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy");
        final Activity activity = activityContextProxy.getActivityContext().getActivity();
        final Context appContext = activity.getApplicationContext();
        // Any exception from either check returns here, so the calls below run only on a device
        // and manifest that GCMRegistrar accepted.
        try {
            GCMRegistrar.checkDevice(appContext);
            GCMRegistrar.checkManifest(appContext);
        } catch (final Exception ex) {
            Logging.d(TAG, "Not possible to register\n" + ex.getMessage());
            return;
        }
        final String registrationId = GCMRegistrar.getRegistrationId(appContext);
        Logging.d(TAG, "registration id =====  " + registrationId);
        // An empty ID means not registered. The sender ID is read from the manifest meta-data key
        // gcmSenderId, defaulting to empty, and an empty one is reported through
        // ErrorUtils.throwException before register is called.
        if (registrationId.equals("")) {
            final String gcmSenderId = (String) MetaDataReader.getMetaDataValue(appContext, "gcmSenderId", "");
            if ("".equals(gcmSenderId)) {
                ErrorUtils.throwException(TAG, "no GCM sender ID is defined!");
            }
            GCMRegistrar.register(appContext, gcmSenderId);
        } else {
            Logging.d(TAG, "Already registered");
            AuthServerProxy.gcmRegistration(appContext, registrationId);
        }
    }
}
