/*
 * Chooses the push service from the manifest meta-data value marketType and dispatches the
 * matching registration notification: register_adm for AMAZON, register_gcm for GOOGLE and every
 * other market.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.billing.BillingProxyFactory;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class RegisterPushMessagingCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "register_push_messaging";
    private static final String TAG = RegisterPushMessagingCmd.class.getSimpleName();

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        // When marketType is absent the default is the GOOGLE constant's name, so a build without
        // the key registers with GCM.
        final String marketType = (String) MetaDataReader.getMetaDataValue(((ActivityContextProxy) getFacade().
                retrieveProxy("activity_context_proxy")).
                getActivityContext().getActivity(), "marketType", BillingProxyFactory.Markets.GOOGLE.name());
        // valueOf needs the exact enum constant name; an unknown or differently cased value such
        // as amazon throws IllegalArgumentException and nothing is sent.
        final BillingProxyFactory.Markets market = BillingProxyFactory.Markets.valueOf(marketType);
        Logging.d(TAG, "Market type: " + market);
        switch (market) {
            case GOOGLE:
                Logging.d(TAG, "register gcm");
                sendNotification("register_gcm");
                break;
            case AMAZON:
                Logging.d(TAG, "register adm");
                sendNotification("register_adm");
                break;
            default:
                Logging.d(TAG, "register gcm");
                sendNotification("register_gcm");
                break;
        }
    }
}
