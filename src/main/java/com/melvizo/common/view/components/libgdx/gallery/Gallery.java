package com.melvizo.common.view.components.libgdx.gallery;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.actors.LobbyGalleryActor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseWidgetGroup;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.interfaces.ILobbyGallery;
import com.melvizo.common.vo.LobbyGalleryItemVO;

import java.util.ArrayList;

/**
 * Abstract lobby gallery that lays game-room items out in pages inside a PagerScrollPane;
 * subclasses configure the pane through initSrollPane().
 */
public abstract class Gallery extends BaseWidgetGroup implements
        IDestroyableView {

    private static final String TAG = "Gallery";

    private PagerScrollPane scrollPane = null;

    private BaseScreen baseScreen = null;

    /**
     * Click Listener fired every time item actor is clicked.
     */
    private ClickListener actorClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The cast holds because this listener is only added to GalleryItem instances in
            // initGalleryScroller.
            GalleryItem clickedActor = (GalleryItem) event.getListenerActor();
            if (clickedActor.isInCenter()) {
                // Clearing first stops an earlier bounce from stacking with the new one, so
                // repeated clicks always restart the pulse from scale 1.
                clickedActor.clearActions();
                // Scaling uses the origin, so centering it makes the item grow evenly instead of
                // from its bottom-left corner.
                clickedActor.setOrigin(clickedActor.getWidth() / 2,
                        clickedActor.getHeight() / 2);
                clickedActor.addAction(create_SC_BTN());

                /*
                 * We have to notify listener that the item in center was
                 * clicked.
                 */
                lobbyGalleryInterface.onClick(clickedActor.getItemObject());
            } else {// scroll to center
                // An item outside the center page only scrolls; the listener is notified only once
                // the item is centered and clicked again.
                scrollPane.scrollChildToCenter(clickedActor
                        .getItemPositionNumber());
            }
        }
    };

    /**
     * Listener notified when the item in center of the gallery is clicked.
     */
    private ILobbyGallery lobbyGalleryInterface;

    /**
     * Space between items in one actorPage.
     * */
    private float spaceBetweenItems = 0;

    /**
     * Number of items on one actorPage.
     * */
    private int itemsPerPage = 0;

    /**
     * Distance from left or right space to first item.
     * */
    private float startSpace;

    /**
     * Distance from left or right space to last item.
     * */
    private float endSpace;

    /**
     * Creates the gallery.
     *
     * @param baseScreen                 screen on which Gallery is added
     * @param itemsPerPage               actual number of items on one actorPage
     */
    public Gallery(BaseScreen baseScreen, int itemsPerPage) {
        this.baseScreen = baseScreen;

        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Method to init gallery - add all game rooms with calculated positions. In
     * this method all GalleryItems are added to ScrollPane pages. ScrollPane
     * pane is set dependent to device size.
     *
     * @param allGameRooms array of all lobbyGalleryItemVO objects (game rooms)
     */
    public void initGalleryScroller(ArrayList<LobbyGalleryItemVO> allGameRooms) {
        // Calling this again rebuilds the gallery, so the old pane is detached first to avoid two
        // overlapping panes.
        if (scrollPane != null) {
            removeActor(scrollPane);
        }

        scrollPane = new PagerScrollPane(this.itemsPerPage);

        // Runs after the pane is created and before pages are added, so subclass settings such as
        // space between pages apply to every page.
        initSrollPane();

        scrollPane.setStartSpace(startSpace);

        int remainingItems = allGameRooms.size();

        // Ceiling division: 7 items with 3 per page give 7 / 3 = 2, plus 1 for the remainder, so 3
        // pages. An empty list gives 0 pages and adds nothing. itemsPerPage must not be 0.
        int numberOfPages = allGameRooms.size() / this.itemsPerPage;
        if (remainingItems % this.itemsPerPage != 0) {
            numberOfPages++;
        }

        int itemsOnPage = Math.min(this.itemsPerPage, remainingItems);

        int allItemsCounter = 0;

        for (int i = 0, pageCounter = 1; i < numberOfPages; i++, pageCounter++) {
            LobbyGalleryActor actorPage = new LobbyGalleryActor(
                    this.itemsPerPage, i, spaceBetweenItems, startSpace,
                    endSpace);

            // itemsOnPage stays itemsPerPage until the last page, so the index itemsPerPage * i +
            // j never passes the end of the list.
            for (int j = 0; j < itemsOnPage; j++) {
                LobbyGalleryItemVO itemVO = allGameRooms
                        .get(this.itemsPerPage * i + j);

                GalleryItem item = new GalleryItem(baseScreen, itemVO);

                item.addListener(actorClickListener);

                // Numbers run from 0 across all pages, so scrollChildToCenter can recover the page
                // by dividing by itemsPerPage.
                item.setItemPositionNumber(allItemsCounter);

                actorPage.addActorToGroup(item);

                allItemsCounter++;
            }

            remainingItems -= this.itemsPerPage;

            // Sets the count for the next page. With 7 items and 3 per page, remaining goes 7, 4,
            // 1, so the third page gets 1 item.
            if (remainingItems < this.itemsPerPage) {
                itemsOnPage = remainingItems;
            }

            actorPage.calculateSize(numberOfPages);

            // Page order numbers start at 1, while page indexes start at 0.
            actorPage.setItemOrderNumber(pageCounter);

            scrollPane.addPage(actorPage);
        }

        // The height is a fixed 200 passed through GdxUtils.getReal, and the pane spans the full
        // screen width.
        scrollPane.setSize(baseScreen.getStage().getScreenWidth(),
                GdxUtils.getReal(200));

        scrollPane.setPosition(baseScreen.getStage().getScreenLeft(),
                baseScreen.getStage().getVirtualHeight() / 4);

        addActor(scrollPane);
    }

    public PagerScrollPane getScrollPane() {
        return scrollPane;
    }

    public abstract void initSrollPane();

    private Action create_SC_BTN() {
        SequenceAction sequenceAction = Actions.sequence(Actions.scaleTo(1.1f,
                1.1f, 0.08f), Actions.scaleTo(1f, 1f, 0.08f));

        return sequenceAction;
    }

    /**
     * Sets the listener notified when the item in center of the gallery is
     * clicked.
     *
     * @param calledFrom listener to notify
     */
    public void setGalleryRoomClickListener(ILobbyGallery calledFrom) {
        lobbyGalleryInterface = calledFrom;
    }

    /**
     * Methods to reset gallery scrollpane first and current item positiion.
     */
    public void clearGalleryPositions() {
        if (scrollPane == null) {
            return;
        }

        scrollPane.setItemPosition();
    }

    @Override
    public void destroy() {
        Logging.d(TAG,"destroyed!");

        if (scrollPane == null) {
            return;
        }

        // Removing a child shrinks the children array, so this forward loop skips every second
        // child. PagerScrollPane.destroy uses a take-first loop for the same reason.
        for (int i = 0; i < scrollPane.getChildren().size; i++) {
            scrollPane.getChildren().get(i).remove();
        }

        scrollPane.remove();
    }

    /**
     * No null check here, unlike clearGalleryPositions, so this must not run before
     * initGalleryScroller.
     */
    public void clearScrollPane() {
        scrollPane.clear();
    }

    public void setCurrentPage(int currentPage) {
        scrollPane.setCurrentPage(currentPage);
    }

    /**
     * Sets space between items in one actorPage.
     *
     * @param spaceBetweenItems
     */
    public void setSpaceBetweenItems(float spaceBetweenItems) {
        this.spaceBetweenItems = spaceBetweenItems;
    }

    public void setStartSpace(float startSpace) {
        this.startSpace = startSpace;
    }

    public void setEndSpace(float endSpace) {
        this.endSpace = endSpace;
    }
}
