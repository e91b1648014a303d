/*
 * Reacts to received user data by sending "request_user_image", which RequestUserImage's CMD
 * names, and then "common_auth_connect". The image request goes first, and RequestUserImage needs
 * this user data to be present.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class UserDataReceivedCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "request_user_data_received";
    private static final String TAG = UserDataReceivedCmd.class.getSimpleName();

    @Override
    public void execute(INotification notification)
    {
        super.execute(notification);
        Logging.d(TAG, "request user data received , starting login.");
        sendNotification("request_user_image");
        sendNotification("common_auth_connect");
    }
}
