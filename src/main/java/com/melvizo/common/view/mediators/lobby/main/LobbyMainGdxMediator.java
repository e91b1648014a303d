/*
 * Coordinates the main lobby screen. On registration it requests lobby data, registers child
 * mediators for the top bar, lobby buttons, thumbnail and hourly bonus over parts of the LobbyMain
 * view, and sends the startup cash update and dialog requests in a fixed order. While registered
 * it reacts to gift counts and level-ups. The pending gift count is copied into the auth server
 * proxy and shown on the gifts badge, and a flag stops the gift dialog from opening by itself more
 * than once per registration. onRemove removes the same child mediators by the names used to
 * register them.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.sounds.DynamicSounds;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.view.mediators.topbar.TopBarGdxMediator;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.DialogVO;

import java.util.ArrayList;
import java.util.List;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class LobbyMainGdxMediator extends CommonBaseGdxMediator {
    private final static String TAG = LobbyMainGdxMediator.class.getSimpleName();

    private final static String MED = "lobby_main_group_mediator";

    protected LobbyMain getLobby() {
        return (LobbyMain) viewComponent;
    }

    private EventsProxy eventsProxy;
    private boolean isGiftsAlreadyDisplayed;

    /**
     * clearNavigationComponents removes each name in this list from the facade and then empties
     * it.
     */
    private List<String> navigationComponentsTracker = new ArrayList<>();

    public LobbyMainGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "gifts_count_ready",
                "level_up"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        // The base-class handler runs before the lobby's own cases.
        switch (notification.getName()) {
            case "gifts_count_ready":
                handleGiftsInfo(notification);
                break;
            case "level_up":
                // The level_up body is not read here. The lobby view plays its level-up change and
                // a sound is requested through a notification.
                getLobby().levelUp();
                sendNotification("play_sound", DynamicSounds.LEVEL_UP);
                break;
        }
    }

    /**
     * A manual click always asks for the collect-gift dialog, whatever the once-only flag used by
     * displayGiftClaimDialog says.
     */
    private ClickListener giftsEventClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            sendNotification("launch_collect_gift_dialog");
        }
    };


    private void clearNavigationComponents() {
        for (String navigationComponent : navigationComponentsTracker) {
            getFacade().removeMediator(navigationComponent);
        }
        navigationComponentsTracker.clear();
    }

    /**
     * The body must be an Integer count of pending gifts. The count goes to the auth server proxy
     * and the gifts badge, then to displayGiftClaimDialog; for example, 3 sets both to 3 and may
     * open the dialog.
     */
    private void handleGiftsInfo(INotification notification) {
        int gift = (Integer) notification.getBody();
        Logging.d(TAG, "gift" + gift);
        AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
        authServerProxy.setNumberOfPendingGifts(gift);
        getLobby().getGifts().setNumberOfBadges(gift);
        displayGiftClaimDialog(gift);
    }

    private void displayGiftClaimDialog(int currentGiftState) {
        // Only a positive count opens the dialog, and only the first time since onRegister. Counts
        // 3 then 2 open it once; a count of 0 opens nothing and leaves the flag unset, so a later
        // positive count still opens it.
        if (currentGiftState > 0 && !isGiftsAlreadyDisplayed) {
            isGiftsAlreadyDisplayed = true;
            sendNotification("launch_collect_gift_dialog");
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();

        // Reset so that each registration of the lobby can open the gift dialog by itself once.
        isGiftsAlreadyDisplayed = false;

        Facade facade = getFacade();

        sendNotification("get_lobby_data");

        // Each child mediator wraps a sub-view of the lobby. onRemove removes them with the same
        // name strings, so the names here and there must match.
        facade.registerMediator(new TopBarGdxMediator("topbar_mediator", getLobby().getTopBar()));
        facade.registerMediator(new LobbyButtonsGdxMediator("lobby_main_buttons_mediator", getLobby().getLobbyButtons()));
        facade.registerMediator(new LobbyThumbnailGdxMediator("lobby_main_thumbnail_mediator", getLobby().getThumbnail()));
        eventsProxy = (EventsProxy) facade.retrieveProxy("events_proxy");

        facade.registerMediator(new LobbyHourlyBonusMediator("lobby_hourly_bonus_mediator", getLobby().getHourlyBonus()));

        // Startup requests go out in this order: promo dialog, cash update, daily bonus dialog,
        // update dialog, then any pending event dialog.
        sendNotification("launch_promo_dialog");

        AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
        long dailyMoney = authServerProxy.getAuthServerData().getDailyBonus();
        // The cash update carries the negated daily bonus with the SET_AMOUNT type. The daily
        // bonus dialog is sent only when the bonus is above zero.
        sendGameNotification("cash_update", new CashVO(-dailyMoney, CashVO.eCashUpdateType.SET_AMOUNT));
        Logging.i(TAG, "daily bonus " + dailyMoney);
        if (dailyMoney > 0) {
            sendNotification("managed_dialog_daily_bonus", new DialogVO(Long.valueOf(dailyMoney)));
        }
        if (authServerProxy.getAuthServerData().isUpdateAvailable()) {
            Logging.i(TAG, "update available");
            sendNotification("managed_dialog_update_available");
        }
        eventsProxy.displayEventDialogIfExists();
        getLobby().getGifts().addListener(giftsEventClickListener);

        sendNotification("resume_saved_event");
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        Facade facade = getFacade();
        // Children are removed by the exact names they were registered with, then any tracked
        // navigation mediators, and super.onRemove runs last.
        facade.removeMediator("lobby_hourly_bonus_mediator");
        facade.removeMediator("lobby_main_thumbnail_mediator");
        facade.removeMediator("lobby_main_buttons_mediator");
        facade.removeMediator("topbar_mediator");
        clearNavigationComponents();
        navigationComponentsTracker = null;
        eventsProxy = null;
        isGiftsAlreadyDisplayed = false;
        super.onRemove();
    }
}
