/*
 * Supplies the Google specifics for AccountLoginBaseCommand. The account name is
 * GoogleAccountProxy's simple name, and an account that is not the last used gets a
 * switch-to-Google dialog request.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.account.base.AccountLoginBaseCommand;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.view.dialogs.managed.base.DialogPriority;
import com.melvizo.common.vo.DialogVO;

public class GoogleLoginCmd extends AccountLoginBaseCommand
{
    private static final String CMD = "google_login";
    private static final String TAG = GoogleLoginCmd.class.getSimpleName();

    @Override
    protected void setAccountName()
    {
        accountName = GoogleAccountProxy.class.getSimpleName();
    }

    @Override
    public void lastUsedAccount()
    {
        // Unlike FacebookLoginCmd, this does not save a last-used account; it requests a
        // high-priority social features warning dialog instead.
        sendNotification( "managed_dialog_warnning_socail_features",
                new DialogVO( DialogPriority.HIGH ) );
    }

    @Override
    public void notLastUsedAccount()
    {
        sendNotification( "managed_dialog_switch_to_google" );
    }
}
