/*
 * Drives an inventory item dialog held as the view component. On show_inventory_item_dialog it
 * passes the frame VO and a listener to the dialog's show method, then marks the dialog open
 * through the parent class. The listener turns equip, unequip and purchase clicks into
 * GameServerProxy calls, and for a purchase it first checks the money reported by GameUserProxy.
 * Both proxies are looked up in onRegister, so the listener's callbacks need registration to have
 * happened first.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.InventoryFrameVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class InventoryItemDialogMediator extends UnmanaggedGdxDialogMediator {

    /**
     * Implemented by the view component; the me flag is taken from the frame VO's isMe().
     */
    public interface IInventoryItemDialog {
        void show(InventoryFrameVO vo, IInventoryItemListener listener, boolean me);
    }

    /**
     * Callbacks the dialog invokes for the user's actions on an item.
     */
    public interface IInventoryItemListener {
        void equip(InventoryFrameVO vo);
        void unequip(InventoryFrameVO vo);
        void purchase(InventoryFrameVO vo);
    }

    private GameUserProxy userProxy;
    private GameServerProxy gameServerProxy;

    /**
     * Every callback uses proxy fields that are assigned only in onRegister.
     */
    private IInventoryItemListener inventoryItemListener = new IInventoryItemListener() {

        @Override
        public void unequip(InventoryFrameVO vo) {
            gameServerProxy.removeItemAtAreaID(vo.getItemArea());
        }

        @Override
        public void purchase(InventoryFrameVO vo) {
            // Equal money counts as enough: with a price of 100, money 100 buys the item and money
            // 99 sends the billing-dialog note tagged with the inventory source.
            if (userProxy.getCurrentAvailableMoney() >= vo.getPrice()) {
                gameServerProxy.buyItem(vo.getItemId());
            } else {
                sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("inventory_buy_item_not_enough_coins").build());
            }
        }

        @Override
        public void equip(InventoryFrameVO vo) {
            // The area is emptied first, so the wielded item takes the place of whatever was worn
            // there.
            gameServerProxy.removeItemAtAreaID(vo.getItemArea());
            gameServerProxy.wieldItem(vo.getInventoryId());
        }
    };

    public InventoryItemDialogMediator(String mediatorName, IDestroyableView view) {
        super(mediatorName, view);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[] {
                "show_inventory_item_dialog"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);

        String name = notification.getName();
        switch (name) {

            case "show_inventory_item_dialog":
                // The body must be an InventoryFrameVO; any other type makes the cast throw.
                InventoryFrameVO vo = (InventoryFrameVO) notification.getBody();
                getInventoryItemDialog().show(vo, inventoryItemListener, vo.isMe());
                // Set after show, so isDialogOpen stays true until a FETCH_NEW_DIALOG result or
                // closeDialog.
                setDialogOpen();
                break;

        }
    }

    public IInventoryItemDialog getInventoryItemDialog() {
        // The parent constructor casts the same view component to GdxManagedDialog, so a non-null
        // view must be both types.
        return (IInventoryItemDialog)viewComponent;
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Facade facade = getFacade();
        // Lookups by registered proxy name; the listener above reads these fields.
        gameServerProxy = (GameServerProxy) facade.retrieveProxy("game_server_proxy");
        userProxy = (GameUserProxy)facade.retrieveProxy("game_user_proxy");

    }
}
