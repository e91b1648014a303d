/*
 * Ends the account check when no saved account was found. It runs the base command's handling and
 * logs, and sends no further notification, so the account flow stops here until another command
 * acts.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * AccountCheckNotExistsCmd -> In case there is no social account (Google/Facebook)
 * exist.
 * */
public class AccountCheckNotExistsCmd extends CommonBaseSimpleCommand
{
    private static final String CMD = "account_check_not_exists";
    private static final String TAG = AccountCheckNotExistsCmd.class.getSimpleName();

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        Logging.d( TAG, "no social account previously saved" );
    }
}
