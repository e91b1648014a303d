/*
 * Continues the account check once AccountCheckCmd has found a saved account and the network was
 * connected. After the base handling and a log line, it sends the notification that
 * AccountLoginCmd's CMD names, which starts the login.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * AccountCheckExistsCmd -> In case social account (Google/Facebook) exist.
 * */
public class AccountCheckExistsCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_check_exists";
    private static final String TAG = AccountCheckExistsCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "there is social account" );
        ActivityContextProxy activityContextProxy = (ActivityContextProxy) getFacade().retrieveProxy( "activity_context_proxy" );
        activityContextProxy.getActivityContext();

        // The flow moves on to the login step here, with no body attached.
        sendNotification( "account_login" );
    }
}
