/*
 * Resets to the splash screen for a reconnect. An open server connection is first dropped through
 * disconnectVerification, then the subclass's localPreperation hook runs. Only then are dialogs
 * cleared, the splash view shown and a reconnect funnel event sent.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class ReconnectCmd extends CommonBaseSimpleCommand {
    private static final String CMD = "reconnect_game";
    private static final String TAG = ReconnectCmd.class.getSimpleName();

    @Override
    public void execute(final INotification note) {
        super.execute(note);
        Logging.i(TAG, "reconnecting!");
        final GameServerProxy gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
        final boolean isConnected = gameServerProxy.isConnected();
        if (isConnected) {
            gameServerProxy.disconnectVerification();
        }
        localPreperation();
        sendNotification("clear_unmannged_dialog");
        sendNotification("display_splash_view");
        sendNotification("funnel_analytics", new AnalyticsVO.Builder().build(), "ga_reconnecting");
    }

    /**
     * Subclasses put their own reset here; it runs after any disconnect and before the splash
     * notifications.
     */
    abstract public void localPreperation();

}
