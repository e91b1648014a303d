/*
 * Runs after the account proxy has connected. It sends a progress message chosen by the proxy
 * type, then asks the same proxy registered under "account_proxy" for the user's data.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * AccountLoginOkCmd -> After connecting request for user data.
 * */
public class AccountLoginOkCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_login_ok";
    private static final String TAG = AccountLoginOkCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "getting user data" );
        AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy( "account_proxy" );
        // isSocial() true selects the Facebook message and false selects the Google one; no other
        // account type gets its own message.
        if( accountProxy.isSocial() )
        {
            sendNotification( "validating_with_facebook" );
        }
        else
        {
            sendNotification( "validating_with_google" );
        }

        Logging.e( TAG, "CALLING REQUEST USER DATA" );
        accountProxy.requestUserData();
    }
}
