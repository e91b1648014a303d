/*
 * Keeps the top-bar cash display in step with the player's money. On registration it caches the
 * game user proxy and shows the available amount in cents. money_updated notifications then either
 * animate a change or set an absolute total. The plus button, wired in the constructor, requests
 * the billing dialog with analytics that name this button as the source.
 */
package com.melvizo.common.view.mediators.topbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.sounds.GeneralSounds;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.topbar.Cash;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class TopBarCashGdxMediator extends CommonBaseGdxMediator {
    private final static String TAG = TopBarCashGdxMediator.class.getSimpleName();
    private final static String MED = "topbar_cash_mediator";

    private Cash getCash() {
        return (Cash) viewComponent;
    }

    public TopBarCashGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);

        // Attached once, at construction. Each click sends the billing dialog request and then
        // runs the default ClickListener handling.
        getCash().getPlusButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AnalyticsVO eventData = new AnalyticsVO.Builder()
                        .setSource("topbar_plus_coins_button")
                        .build();
                sendNotification("launch_billing_dialog", eventData);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "money_updated"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            case "money_updated": {
                CashVO cashUpdate = (CashVO) notification.getBody();
                // Any type other than UPDATE_AMOUNT or SET_TOTAL is reported through ErrorUtils as
                // an IllegalArgumentException, and the display is left as it was.
                switch (cashUpdate.getCashUpdateType()) {
                    case UPDATE_AMOUNT:
                        long updateAmountValue = cashUpdate.getCashValue();
                        // The animation starts at the proxy balance minus the update and ends at
                        // the proxy balance. For example, a balance of 1500 with an update of 500
                        // animates from 1000 to 1500.
                        long availibleMoneBeforeUpdate = gameUserProxy.getGameUserVo().getAvailibleMoneyCents();
                        getCash().updateCash(availibleMoneBeforeUpdate - updateAmountValue, availibleMoneBeforeUpdate);
                        sendNotification("play_sound", GeneralSounds.MONEY_UP);
                        break;
                    case SET_TOTAL:
                        // Any running count animation is stopped first, so it cannot overwrite the
                        // absolute value set next.
                        getCash().forceStopUpdateCash();
                        long cashAbsoluteValue = cashUpdate.getCashValue();
                        getCash().setMoney(cashAbsoluteValue);
                        break;
                    default:
                        ErrorUtils.exception(new IllegalArgumentException("missing update type"));
                }
            }
        }

        super.handleNotification(notification);
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        super.onRemove();
    }

    /**
     * Set in onRegister. money_updated handling reads it, so that handling needs the mediator to
     * be registered first.
     */
    private GameUserProxy gameUserProxy;

    @Override
    public void onRegister() {
        super.onRegister();
        gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        long money = gameUserProxy.getGameUserVo().getAvailibleMoneyCents();
        getCash().setMoney(money);
    }
}
