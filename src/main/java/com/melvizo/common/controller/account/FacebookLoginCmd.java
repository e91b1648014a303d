/*
 * Supplies the Facebook specifics for AccountLoginBaseCommand. The account name is
 * FacebookAccountProxy's simple name, and a last-used account is saved at once through
 * "account_save". Otherwise a dialog offering to switch to Facebook is requested.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.account.base.AccountLoginBaseCommand;
import com.melvizo.common.model.account.FacebookAccountProxy;

public class FacebookLoginCmd extends AccountLoginBaseCommand
{
    private static final String CMD = "facebook_login";
    private static final String TAG = FacebookLoginCmd.class.getSimpleName();

    @Override
    protected void setAccountName()
    {
        accountName = FacebookAccountProxy.class.getSimpleName();
    }

    @Override
    public void lastUsedAccount()
    {
        sendNotification( "account_save", accountName );
    }

    @Override
    public void notLastUsedAccount()
    {
        sendNotification( "managed_dialog_switch_to_facebook" );
    }

}
