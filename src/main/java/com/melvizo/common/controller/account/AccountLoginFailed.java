/*
 * Handles a failed account login by running BaseFailedCommand's shared failure handling and then
 * writing a debug log; it adds no behaviour of its own.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.BaseFailedCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class AccountLoginFailed extends BaseFailedCommand
{
    private static final String CMD = "account_login_failed";
    private static final String TAG = AccountLoginFailed.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );
        Logging.d( TAG, "Account login failed" );
    }
}
