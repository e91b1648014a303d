package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.connection.ConnectionCheckUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * AccountCheckCmd -> checking whether a saved user social account exists. if it
 * exists it is registered and a login is started, otherwise the "not exists"
 * notification is sent.
 * */
public class AccountCheckCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_check";
    private static final String TAG = AccountCheckCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "checking user social account" );

        // The cast assumes the "activity_context_proxy" name is registered to an
        // ActivityContextProxy; a missing proxy makes the next line throw.
        ActivityContextProxy activityContextProxy = (ActivityContextProxy) getFacade().retrieveProxy( "activity_context_proxy" );
        ActivityContextVO activityContext = activityContextProxy.getActivityContext();
        // A null result is the only signal that no account type was saved earlier; any non-null
        // proxy is treated as a saved account.
        AccountBaseProxy accountProxy = AccountProxyFactory.getAccount( activityContext );
        if( accountProxy == null )
        {
            // there is no account saved in previous runs
            Logging.d( TAG, "account not exist" );
            sendNotification( "account_check_not_exists" );
        }
        else
        {
            // there is a social account! so we need to inform the app about it
            // and try to connect if the network is available.
            Logging.d( TAG, "account exist: " + accountProxy.getClass().getSimpleName() );
            Facade facade = getFacade();
            // Removing first keeps exactly one proxy under "account_proxy", so a repeated check
            // replaces the previous account instead of keeping it.
            if( facade.hasProxy( "account_proxy" ) )
            {
                facade.removeProxy( "account_proxy" );
            }
            facade.registerProxy( accountProxy );
            // The proxy stays registered even without a network, so later commands can still find
            // it once the connection comes back.
            boolean networkReady = ConnectionCheckUtil.isConnectedToNetwork( activityContext.getActivity() );
            // Login is only started through "account_check_exists"; when offline, "not_connected"
            // is sent instead and no login is attempted.
            if( !networkReady )
            {
                sendNotification( "not_connected" );
            }
            else
            {
                sendNotification( "account_check_exists" );
            }
        }
    }
}
