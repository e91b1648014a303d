/*
 * Starts an HTTP inventory request when constructed; its listener parses the reply into
 * InventoryVO items, skipping three categories, and then downloads any item thumbnail missing from
 * external storage. Each finished download sends "inventory_item_image_ready" so views can
 * refresh. Static helpers turn the items a user has in given areas into a four-slot texture array.
 */
package com.melvizo.common.model;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;

import java.util.HashMap;
import java.util.Map;

/**
 * A proxy class of the inventory items
 */
public class InventoryProxy extends CommonBaseProxy {

    private static final String PXY = "inventory_proxy";
    private static final String TAG = InventoryProxy.class.getSimpleName();
    /**
     * Field initialisers run before the constructor body, so this listener exists when the request
     * is started; the reply is cast to String and parsed before thumbnails are checked, while a
     * failure is only logged.
     */
    HttpConnectionManager.IConnectionListener connectionListener = new HttpConnectionManager.IConnectionListener() {

        @Override
        public void onDataReady(Object data) {
            parseInventory((String) data);
            manageInventoryImages();
        }

        @Override
        public void onDataFailed(String message) {
            Logging.i(TAG, "inv2 " + message);
        }
    };
    /**
     * Items in these categories are never added to the inventory.
     */
    private String[] ignoreCategories = {"Hand Items", "Avatar Parts", "Collectibles"};

    public InventoryProxy(String name) {
        super(name, new InventoryVO());

        // Fired from the constructor, so the inventory fills in asynchronously after the proxy is
        // created.
        HttpConnectionManager.requestInventory(connectionListener);
    }

    /**
     * The path depends on the current size multiplier, so a thumbnail saved at one size does not
     * count for another.
     */
    public static boolean checkInventoryImageExist(final InventoryItemVO pItem) {
        // Validate if the thumbnail for the desired user and size is present on
        // the disk
        final String absoluteFilePath = ThumbnailUtil.getUserInventoryPath(
                GdxGame.getSizeMultiplier(), pItem.getIconUrl());

        final FileHandle thumbnailFile = Gdx.files.external(absoluteFilePath);
        return thumbnailFile.exists();
    }

    /**
     * Returns the textures for inventory items by there position enum
     *
     * @param itemsSparseArray rawInventory
     * @param inventoryVO      inventory
     * @return TextureRegions of items.
     */
    public static TextureRegion[] getInventoryItemsTextures(
            final SparseArray<InventoryItemVO> itemsSparseArray,
            final InventoryVO inventoryVO) {
        // Maps item area to item ID; if two items share an area the later one in the array wins.
        final Map<Integer, Integer> itemsMap = new HashMap<Integer, Integer>();

        for (int i = 0; i < itemsSparseArray.size(); i++) {
            final InventoryItemVO item = itemsSparseArray.valueAt(i);
            itemsMap.put(item.getItemArea(), item.getItemId());
        }
        return getInventoryItemsTextures(itemsMap, inventoryVO);
    }

    /**
     * Returns the textures for inventory items by there position enum
     *
     * @param itemsMap    mapped inventory areas.
     * @param inventoryVO vo of the inventory that hold all items information.
     * @return TextureRegions of items, empty items will hold a null
     * TextureRegion.
     */
    public static TextureRegion[] getInventoryItemsTextures(
            final Map<Integer, Integer> itemsMap, final InventoryVO inventoryVO) {
        // Slots are fixed: 0 left hand (area 1), 1 right hand (area 2), 2 head (area 9), 3 torso
        // (area 16); areas not present stay null.
        final TextureRegion[] itemsArray = new TextureRegion[4];
        final Integer torso = itemsMap.get(16);
        final Integer head = itemsMap.get(9);
        final Integer handRight = itemsMap.get(2);
        final Integer handLeft = itemsMap.get(1);

        if (handLeft != null) {
            itemsArray[0] = InventoryProxy.getInventoryItemTexture(inventoryVO,
                    handLeft);
        }

        if (handRight != null) {
            itemsArray[1] = InventoryProxy.getInventoryItemTexture(inventoryVO,
                    handRight);
        }

        if (head != null) {
            itemsArray[2] = InventoryProxy.getInventoryItemTexture(inventoryVO,
                    head);
        }

        if (torso != null) {
            itemsArray[3] = InventoryProxy.getInventoryItemTexture(inventoryVO,
                    torso);
        }
        return itemsArray;
    }

    /**
     * Returns a texture for a specific item by the received inventoryVO
     */
    public static TextureRegion getInventoryItemTexture(
            final InventoryVO inventoryVO, final int aItemId) {
        // An unknown item ID is logged and yields null, which callers see as an empty slot.
        final InventoryItemVO inventoryItem = inventoryVO.getInventory().get(aItemId);
        TextureRegion textureRegion = null;

        if (inventoryItem != null) {
            textureRegion = ThumbnailUtil.getInventoryImage(inventoryItem
                    .getIconUrl());
        } else {
            Logging.i(TAG, "failed invnetory item "
                    + aItemId);
        }
        return textureRegion;
    }

    protected void manageInventoryImages() {
        /*
         * compare all inventory items to none existing items and download the
         * missing ones from webservices
         */
        final SparseArray<InventoryItemVO> original = getInventory().getInventory();
        // Walks the sparse array by index, turning each index into its key before the lookup.
        for (int i = 0; i < original.size(); i++) {
            final InventoryItemVO inventoryItem = original.get(original.keyAt(i));
            if (!InventoryProxy.checkInventoryImageExist(inventoryItem)) {
                // download the missing image
                final String absoluteFilePath = ThumbnailUtil
                        .getUserInventoryPath(GdxGame.getSizeMultiplier(),
                                inventoryItem.getIconUrl());

                // Downloads at GdxUtils.getReal(55) truncated to int pixels, as PNG, to the same
                // path checkInventoryImageExist checks, so it is not fetched again next time.
                ThumbnailUtil.downloadThumbnail(NetUtil.getInventoryUrl(
                        (int) GdxUtils.getReal(55), inventoryItem.getItemId()),
                        absoluteFilePath,
                        new ThumbnailUtil.IThumbnailListener() {

                            @Override
                            public void onDownloadOk(final Object aObject) {
                                Logging.i(TAG, "image downloaded " + aObject);
                                sendNotification(
                                        "inventory_item_image_ready",
                                        aObject);

                            }

                            @Override
                            public void onDownloadError(Object aObject) {
                                Logging.i(TAG, "image failed " + aObject);

                            }
                        }, inventoryItem.getItemId(), Bitmap.CompressFormat.PNG);
            }
        }
    }

    /**
     * Each record needs at least eight comma-separated fields: 0 ID, 1 name, 2 value, 4 material,
     * 5 image path, 6 category, 7 type; field 3 is unread. E.g.
     * "12,Hat,500,x,wool,hat.png,Hats,wear" gives item 12 in category "Hats". A short record or a
     * non-numeric ID or value throws.
     */
    private void parseInventory(String data) {
        // items are separated by "<br>", fields within an item by ","
        final String[] splittedItems = data.split("<br>");
        for (int i = 0; i < splittedItems.length; i++) {

            String[] item = splittedItems[i].split(",");
            int itemId = Integer.parseInt(item[0]);
            String name = item[1];
            long value = Long.parseLong(item[2]);
            String category = item[6];
            String imagePath = item[5];
            String itemType = item[7];
            String material = item[4];

            // Skips the three categories in ignoreCategories.
            if (!ignoreCategories[0].equals(category)
                    && !ignoreCategories[1].equals(category)
                    && !ignoreCategories[2].equals(category)) {
                getInventory().addItem(
                        itemId,
                        new InventoryItemVO(name, value, imagePath, category,itemId,
                                itemType, material));
            }
        }
    }

    public InventoryVO getInventory() {
        // Cast is valid because the constructor always passes an InventoryVO as the data.
        return (InventoryVO) getData();
    }

}
