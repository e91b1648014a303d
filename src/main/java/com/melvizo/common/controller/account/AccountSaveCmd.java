/*
 * Stores the chosen account type and reruns the account check. The body is a proxy class simple
 * name, as FacebookLoginCmd sends, and it is saved through AccountProxyFactory before
 * "account_check" is sent.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountProxyFactory;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

public class AccountSaveCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_save";
    private static final String TAG = AccountSaveCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        // A body that is not a String throws ClassCastException here.
        String accountName = (String) notification.getBody();
        AccountProxyFactory.saveAccountType( accountName );
        Logging.d( TAG, "saving account type: " + accountName );

        sendNotification( "account_check" );
    }
}
