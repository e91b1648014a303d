/*
 * Registers the app for Amazon Device Messaging when the ADM class can be loaded and the app holds
 * no registration ID yet; otherwise it only logs.
 */
package com.melvizo.common.controller;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.messaging.ADM;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class RegisterADMCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "register_adm";
    private static final String TAG = RegisterADMCmd.class.getSimpleName();

    @Override
    public void execute(INotification note) {
        super.execute(note);
        final ActivityContextProxy activityContextProxy = (ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy");
        final Activity activity = activityContextProxy.getActivityContext().getActivity();
        // ADM is given the application context taken from the activity, not the activity itself.
        final Context appContext = activity.getApplicationContext();
        boolean isADMAvailable;
        try {
            // Probes for the ADM class at runtime so devices without it take the warning branch
            // instead of failing when the class is first used below.
            Class.forName("com.amazon.device.messaging.ADM");
            isADMAvailable = true;
        } catch (final ClassNotFoundException e) {
            isADMAvailable = false;
            Logging.w(TAG, "ADM is not available");
        }
        if (isADMAvailable) {
            final ADM adm = new ADM(appContext);
            // A null ID means no registration yet; an existing ID is only logged, not forwarded
            // anywhere.
            if (adm.getRegistrationId() == null) {
                Logging.d(TAG, "registering");
                // adm.startRegister registers the app for ADM, thus obtaining a registration ID for the user.
                adm.startRegister();
            } else {
                Logging.d(TAG, "Already registered");
            }
        }
    }
}
