/*
 * Starts the login for the proxy that an earlier step, such as AccountCheckCmd, registered under
 * "account_proxy". It picks a progress notification from the proxy's class, asks the proxy to log
 * in, and then reports the start to funnel analytics.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * AccountLoginCmd -> do connect to social account.
 * */
public class AccountLoginCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_login";
    private static final String TAG = AccountLoginCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "connecting to user social account" );
        AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy( "account_proxy" );
        Logging.d( TAG, "account type is " + accountProxy.getClass().getSimpleName() );

        // The simple class name, e.g. "GoogleAccountProxy", drives both the progress notification
        // and the analytics social_type value.
        String accountType = accountProxy.getClass().getSimpleName();

        if( FacebookAccountProxy.class.getSimpleName().equals( accountType ) )
        {
            sendNotification( "connecting_to_facebook" );
        }
        else if( GoogleAccountProxy.class.getSimpleName().equals( accountType ) )
        {
            sendNotification( "connecting_to_google" );
        }
        // This runs for any proxy class, including one that matches neither branch and so gets no
        // progress notification.
        accountProxy.doLogin();
        sendNotification( "funnel_analytics", new AnalyticsVO.Builder().set( "social_type", accountType ).build(),
                "ga_social_login_start" );
    }
}
