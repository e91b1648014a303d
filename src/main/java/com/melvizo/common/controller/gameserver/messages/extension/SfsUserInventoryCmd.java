/*
 * Loads the user's inventory from an SFSObject message into the GameUserVO. parseInventory walks a
 * fixed list of area keys and stores each catalog-known item by its itemId. On the initial
 * message, where "init" equals "true", parseEquippedItems then records the displayed items; later
 * messages send "inventory_update" instead. A message without an "inventory" object changes
 * nothing and sends nothing.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.util.SparseArray;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsXmlExtensionBaseCmd;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.InventoryItemVO;

import it.gotoandplay.smartfoxclient.data.SFSObject;

public class SfsUserInventoryCmd extends SfsXmlExtensionBaseCmd {

    private static final String TAG = SfsUserInventoryCmd.class.getSimpleName();
    
    private static final String CMD = "sfs_user_ineventory";

    /**
     * Area keys are looked up in this order, and a key missing from the message is skipped.
     */
    private static final String[] areas = new String[] { "flags", "bodyparts", "cmask", "rewards",
            "jewelry", "ccol", "cdrink", "artifacts", "cflags" };

    @Override
    public void handleData(SFSObject dataObject) {

        // Only the exact string "true" counts; a missing or different value is treated as an
        // update.
        boolean init = "true".equals(dataObject.getString("init"));
        
        SFSObject inv = dataObject.getObj("inventory");
        
        if (inv == null) {
            return;
        }
        
        parseInventory(inv);

        // The initial load sends no notification here, and equipped items are stored only after
        // the full inventory has been parsed.
        if (init) {
            SFSObject dItems = dataObject.getObj("ditems");
            parseEquippedItems(dItems);
        } else {
            sendNotification("inventory_update");
        }

    }

    /**
     * Reads each entry of dItems by index, using "id" and "ia" as item id and area, and stores it
     * as displayed inventory keyed by item id. Unlike parseInventory, it does not check the item
     * against the InventoryProxy catalog.
     */
    private void parseEquippedItems(SFSObject dItems) {

        final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");

        final int itemsLength = dItems.size();

        for (int i = 0; i < itemsLength; i++) {

            final SFSObject dItemsObject = dItems.getObj(i);

            final int itemId = (int) dItemsObject.getNumber("id");
            final int itemArea = (int) dItemsObject.getNumber("ia");

            final InventoryItemVO sui = new InventoryItemVO(itemArea, itemId);
            Logging.i(TAG, "sui equipped " + sui);

            gameUserProxy.getGameUserVo().putDisplayedInventory(sui.getItemId(), sui);
        }

    }

    private void parseInventory(SFSObject inventoryObject) {

        final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        final InventoryProxy inventoryProxy = (InventoryProxy) getFacade()
                .retrieveProxy("inventory_proxy");

        SparseArray<InventoryItemVO> allItems = inventoryProxy.getInventory()
                .getInventory();

        for (int invAr = 0; invAr < areas.length; invAr++) {

            SFSObject areaObject = (SFSObject) inventoryObject.get(areas[invAr]);

            if (areaObject != null) {

                final int areaItemsLength = areaObject.size();

                // Items within an area are read by index, from 0 to size - 1.
                for (int bItem = 0; bItem < areaItemsLength; bItem++) {

                    SFSObject itemObject = areaObject.getObj(bItem);
                    final String description = itemObject.getString("desc");
                    // These string fields are parsed with Integer.parseInt, which throws
                    // NumberFormatException for a non-numeric value.
                    final int itemArea = Integer.parseInt(itemObject.getString("itemArea"));
                    final int invItmId = Integer.parseInt(itemObject.getString("inventoryId"));
                    final int itemId = Integer.parseInt(itemObject.getString("itemId"));
                    final String iconURL = itemObject.getString("iconURL");

                    // Items absent from the catalog are skipped, so only items the client knows
                    // reach putInventory.
                    if (allItems.get(itemId) != null) {

                        final InventoryItemVO sui = new InventoryItemVO(description, itemArea,
                                invItmId, itemId, iconURL);
                        Logging.i(TAG, "sui item " + sui);

                        gameUserProxy.getGameUserVo()
                                .putInventory(itemId, sui);
                    }

                }

            }

        }

    }

}
