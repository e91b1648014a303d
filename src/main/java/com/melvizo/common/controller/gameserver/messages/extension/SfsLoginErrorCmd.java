package com.melvizo.common.controller.gameserver.messages.extension;

import android.util.Log;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsXmlExtensionBaseCmd;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.development.Logging;

import it.gotoandplay.smartfoxclient.data.SFSObject;

/**
 * Sent by server side when the login procedure was failed.
 * <br />
 * Prints the error in log and clears the account type.
 */
public class SfsLoginErrorCmd extends SfsXmlExtensionBaseCmd {

    /**
     * Handles a failed server login.
     */
    private static final String CMD = "sfs_login_error";
    private static final String TAG = SfsLoginErrorCmd.class.getSimpleName();

    @Override
    public void handleData(SFSObject data) {
        String errorPrefix = "err";
        // The error key is only logged; nothing else depends on it.
        String key = data.getString(errorPrefix);
        Logging.d(TAG, key);
        Log.d(TAG, "Action Failed -> Clearing account type...");
        // Clearing the account type makes the next login start without the previous account
        // choice.
        AccountProxyFactory.clearAccountType();
    }
}
