/*
 * Drives the lobby thumbnail view. On registration it reads the user data id from the account
 * proxy and has the BaseThumbnail view build its image from it. It builds the image again with the
 * same id each time a lobby_image_ready notification arrives. The id is kept in a field, so
 * building the image depends on onRegister having run first.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.BaseThumbnail;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyThumbnailGdxMediator extends CommonBaseGdxMediator {
    private static final String TAG = LobbyThumbnailGdxMediator.class.getSimpleName();

    private final static String MED = "lobby_main_thumbnail_mediator";
    private String userDataId;

    public LobbyThumbnailGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "lobby_image_ready",
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        // Here the mediator's own case runs before the base-class handler.
        switch (notification.getName()) {
            case "lobby_image_ready":
                Logging.i(TAG, "IMAGE_STORED_IN_EXTERNAL");
                // Rebuilds the image from the id captured at registration; the account proxy is
                // not read again.
                getThumbnailView().createImage(userDataId);
                break;
        }
        super.handleNotification(notification);
    }

    public BaseThumbnail getThumbnailView() {
        return (BaseThumbnail) viewComponent;
    }

    private void initViews() {
        Logging.i(TAG, "image init in mediator");
        getThumbnailView().createImage(userDataId);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        AccountBaseProxy account = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
        userDataId = account.getUserDataId();
        initViews();
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        super.onRemove();
    }
}
