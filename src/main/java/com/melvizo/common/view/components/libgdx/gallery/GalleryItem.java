/*
 * Draws one gallery entry as a sprite built from a LobbyGalleryItemVO and carries the data
 * Gallery's click listener reads: the room config object, a running item index and a centered
 * flag. A click on a centered item reports its config object; any other click scrolls to its page
 * using the index.
 */
package com.melvizo.common.view.components.libgdx.gallery;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.base.BaseGameRoomConfigVO;

public class GalleryItem extends BaseActor {

    private static final String TAG = "GalleryItem";

    /**
     * Zero-based across all pages; the page is this value divided by itemsPerPage, so with 3 per
     * page item 7 is on page 2.
     */
    private int itemPositionNumber;

    /**
     * Starts false, so clicks only scroll until something marks the item as centered.
     */
    private boolean isInCenter = false;

    private Sprite galleryItem;

    private BaseGameRoomConfigVO itemObject;

    public GalleryItem(BaseScreen baseScreen, LobbyGalleryItemVO lobbyGalleryItemVO) {
        galleryItem = baseScreen.createSprite(lobbyGalleryItemVO.getRegionPath(), lobbyGalleryItemVO.getRegionIndex());

        itemObject = lobbyGalleryItemVO.getVO();

        // The actor takes the sprite's size so its bounds match what is drawn.
        setWidth(galleryItem.getWidth());
        setHeight(galleryItem.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The sprite is moved to the actor's current position on every draw so it follows layout
        // and scrolling.
        galleryItem.setPosition(getX(), getY());

        galleryItem.draw(batch);
    }

    @Override
    public void destroy() {
    }

    public BaseGameRoomConfigVO getItemObject() {
        return itemObject;
    }

    public int getItemPositionNumber() {
        return itemPositionNumber;
    }

    public void setItemPositionNumber(int itemPositionNumber) {
        this.itemPositionNumber = itemPositionNumber;
    }

    public boolean isInCenter() {
        return isInCenter;
    }

    public void setInCenter(boolean isInCenter) {
        this.isInCenter = isInCenter;
    }

    public Sprite getGalleryItem() {
        return galleryItem;
    }
}
