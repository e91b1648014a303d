/*
 * Logs the user out. It forgets the saved account type, has the registered account proxy log out
 * and clears the stored Mixpanel registration ID. It then enables restart on the application
 * facade before asking the application to exit.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.controller.MixPanelRegisterCmd;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class AccountLogoutCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_logout";
    private static final String TAG = AccountLogoutCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "loging out..." );
        AccountProxyFactory.clearAccountType();
        ((AccountBaseProxy) getFacade().retrieveProxy( "account_proxy" )).doLogout();
        MixPanelRegisterCmd.clearMixpanelRegistrationID();

        CommonApplicationFacade facade = (CommonApplicationFacade) getFacade();

        // The flag is set before "exit_application" is sent, so it is already in place when that
        // notification is handled.
        facade.setRestartEnabled( true );
        sendNotification( "exit_application" );
    }
}
