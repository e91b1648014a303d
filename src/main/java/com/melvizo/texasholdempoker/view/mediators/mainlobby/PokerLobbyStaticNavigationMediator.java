/*
 * Routes clicks on the lobby's three fixed navigation items. The left item starts a quick join
 * when the user's cash covers the first minimum bet and otherwise opens billing. The center item
 * asks for the join-table dialog. The right item opens an invite page through an Android view
 * intent. The click listener is handed to the navigation actor in the constructor.
 */
package com.melvizo.texasholdempoker.view.mediators.mainlobby;

import android.content.Intent;
import android.net.Uri;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.texasholdempoker.PokerApplication;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.LobbyStaticNavigationActor;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class PokerLobbyStaticNavigationMediator extends CommonBaseGdxMediator {

    public static final String ID_CENTER = "center_item";
    public static final String ID_LEFT = "left_item";
    public static final String ID_RIGHT = "right_item";
    private static final String TAG = PokerLobbyStaticNavigationMediator.class.getSimpleName();

    public PokerLobbyStaticNavigationMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
        // The listener field is initialized before this body runs, so a non-null listener is
        // passed.
        getNavigationActor().setNavigationListener(clickListener);
    }

    public LobbyStaticNavigationActor getNavigationActor() {
        return (LobbyStaticNavigationActor) getViewComponent();
    }

    @Override
    public void onRemove() {
        clickListener = null;
        super.onRemove();
    }

    /**
     * The actor passes one of the ID constants; any other id matches no case and is ignored.
     */
    public interface INavigationClickListener {

        void onItemClick(String itemId);
    }

    private INavigationClickListener clickListener = new INavigationClickListener() {
        @Override
        public void onItemClick(String itemId) {
            switch (itemId) {
                case ID_LEFT:
                    Facade facade = getFacade();
                    PokerGameServerProxy gameServerProxy = (PokerGameServerProxy) facade.retrieveProxy("game_server_proxy");
                    PokerUserProxy gameUserProxy = (PokerUserProxy)facade.retrieveProxy("game_user_proxy");
                    long currentAvailibleMoney = gameUserProxy.getCurrentAvailableMoney();
                    // The check uses the first entry of the server's minimum bets, so that array
                    // must be non-empty. For example, cash of 400 against a first minimum bet of
                    // 500 opens billing and sends no join.
                    if(currentAvailibleMoney < gameServerProxy.getMinBets()[0]){
                        sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("poker_lobby_play_now_not_enought_coins").build());
                        break;
                    }

                    // Sent with no payload, unlike the dialog's join, which carries a JoinTableVO
                    // with a chosen bet, speed and player count.
                    sendNotification("poker_join_table",null);
                    break;
                case ID_CENTER:
                    Logging.i(TAG, "room config join table");
                    // This reaches JoinTableDialogMediator, which shows the dialog and marks it
                    // open.
                    sendNotification("poker_show_join_table_dialog");
                    break;
                case ID_RIGHT:
                    Intent goToInviteFriendIntent = new Intent(Intent.ACTION_VIEW);
                    // This flag is required because the activity is started from the application
                    // context rather than from an activity.
                    goToInviteFriendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    goToInviteFriendIntent.setData(Uri.parse("https://invite-link.example/friend"));
                    PokerApplication.getContext().startActivity(goToInviteFriendIntent);
                    break;
            }
        }
    };
}
