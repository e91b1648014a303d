/*
 * Turns a JSON inventory message for one user into an InventoryBundleVO and broadcasts it as
 * "user_inventory_data". Each entry under "inv" becomes an InventoryItemVO, but only when its
 * itemId exists in the InventoryProxy catalog. Entries flagged as in use are also placed in a
 * second map. A missing or empty "inv" object instead sends "user_inventory_data_empty" with no
 * payload.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.util.SparseArray;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsJsonExtensionBaseCmd;
import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.InventoryBundleVO;
import com.melvizo.common.vo.InventoryItemVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfsGameUserInventoryCmd extends SfsJsonExtensionBaseCmd {

    private static final String CMD = "sfs_game_user_inventory";
    private static final String TAG = SfsGameUserInventoryCmd.class.getSimpleName();

    @Override
    public void handleData(JSONObject data) {

        // Both maps are keyed by itemId, so a repeated itemId keeps only the last entry, and a
        // used item is the very same instance in both maps.
        SparseArray<InventoryItemVO> inventoty = new SparseArray<InventoryItemVO>();
        SparseArray<InventoryItemVO> usedItems = new SparseArray<InventoryItemVO>();

        String userID = data.optString("uid");

        JSONObject invObj = data.optJSONObject("inv");

        if (invObj == null) {
            sendNotification("user_inventory_data_empty");
            return;
        }

        // names() yields null for an object with no keys, which is why an empty "inv" gets the
        // same empty notification as a missing one.
        JSONArray keys = invObj.names();

        if (keys == null) {
            sendNotification("user_inventory_data_empty");
            return;
        }

        final InventoryProxy inventoryProxy = (InventoryProxy) getFacade()
                .retrieveProxy("inventory_proxy");

        SparseArray<InventoryItemVO> allItems = inventoryProxy.getInventory()
                .getInventory();

        for (int keyIndex = 0; keyIndex < keys.length(); keyIndex++) {

            JSONObject invItemObj = invObj.optJSONObject(keys.optString(keyIndex));

            int itemId = invItemObj.optInt("itemId");
            int itemArea = invItemObj.optInt("itemArea");
            int inventoryId = invItemObj.optInt("inventoryID");
            String iconUrl = invItemObj.optString("iconUrl");
            int userActive = invItemObj.optInt("using");

            // Items not in the catalog are dropped without a log; for example, itemId 42 absent
            // from allItems never reaches either map.
            if (allItems.get(itemId) != null) {

                final InventoryItemVO sui = new InventoryItemVO("no desc", itemArea, inventoryId,
                        itemId, iconUrl);
                Logging.i(TAG, "sui item " + sui);

                inventoty.put(itemId, sui);

                // Only the exact value 1 marks an item as used; optInt gives 0 for a missing
                // "using" field.
                if (userActive == 1) {
                    usedItems.put(itemId, sui);

                }

            }

        }

        sendNotification("user_inventory_data", new InventoryBundleVO(userID,
                inventoty, usedItems));
    }

}
