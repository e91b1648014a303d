/*
 * Drives the user profile dialog as a PureMVC mediator that reacts to notifications and sends new
 * ones in response to dialog actions. A "show_user_profile_dialog" notification stores the profile
 * and its seat, asks the game server proxy for profile, achievements and (for other users)
 * inventory, and shows the dialog. Later notifications then fill in extra profile data,
 * achievements, inventory, equipped-item images and money. The stored profile, seat number and
 * achievements map are shared between the notification handler and the dialog listener. onRegister
 * must have fetched the proxies before any notification that uses them arrives.
 */
package com.melvizo.common.view.mediators;

import android.util.SparseArray;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.controller.gameserver.messages.extension.SfsBaseWieldItemCmd;
import com.melvizo.common.model.AchievementsProxy;
import com.melvizo.common.model.AchievementsRemoteProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.view.interfaces.IUserProfileDialog;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.AchievementsVO;
import com.melvizo.common.vo.BaseSeatVO;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.InventoryBundleVO;
import com.melvizo.common.vo.InventoryFrameVO;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.common.vo.UserProfileBasicDataVO;
import com.melvizo.common.vo.UserProfileExtraDataVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Mediator whose view component is used as an IUserProfileDialog; the open state used by the seat
 * checks comes from the base class through setDialogOpen and isDialogOpen.
 */
public class UserProfileDialogMediator extends UnmanaggedGdxDialogMediator
{
	
	private static final String             TAG                  = UserProfileDialogMediator.class.getSimpleName();
	
	/**
	 * Handed to the dialog in show so that button presses become notifications carrying whatever
	 * profile, seat and achievements this mediator holds at that moment.
	 */
	private IMainContainerListener userProfileListener = new IMainContainerListener()
	{
		
		@Override
		public void sendCoins()
		{
			sendNotification("show_user_profile_send_chips_dialog", seatNumber);
		}
		
		@Override
		public void showGetItemsDialog()
		{
			sendNotification("show_inventory_get_items_dialog", userProfileBasicDataVO);
			
		}
		
		@Override
		public void openInventoryItem(InventoryFrameVO frameVO)
		{
			// Copies the shown profile's isMe flag onto the frame before it is sent with the
			// notification.
			frameVO.setMe(userProfileBasicDataVO.isMe());
			sendNotification("show_inventory_item_dialog", frameVO);
			
		}

		@Override
		public void moreAchievements()
		{
			sendNotification("launch_achievements_dialog", new HashMap<>(simpleUserAchievements));

			
		}

	};
	
	/**
	 * Profile last opened or last sent with a get-items request; null until one of those
	 * notifications arrives, which the money update checks for.
	 */
	private UserProfileBasicDataVO userProfileBasicDataVO;
	/**
	 * Seat of the profile last opened, compared against the seat in image and equip notifications.
	 */
	private int                       seatNumber;
	/**
	 * Achievement id to level map from the last achievements reply.
	 */
	private HashMap<Integer, Integer> simpleUserAchievements;
	/**
	 * The proxies below are looked up in onRegister and stay null before it runs.
	 */
	private GameServerProxy           gameServerProxy;
	private GameUserProxy          gameUserProxy;
	private InventoryProxy         inventoryProxy;

	
	public UserProfileDialogMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
		
	}
	
	/**
	 * Casts the stored view component on each call, so the component must implement
	 * IUserProfileDialog.
	 */
	public IUserProfileDialog getUserProfileDialog()
	{
		return (IUserProfileDialog) viewComponent;
	}
	
	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "show_user_profile_dialog",
			"game_image_ready", "user_achievements", 
			"money_updated","show_inventory_get_items_dialog",
			"inventory_equip_main_user", "inventory_unequip_main_user",
			"inventory_update", "user_inventory_data_empty",
			"inventory_item_image_ready", "user_inventory_data",
			"inventory_item_equipped", "inventory_item_unequipped",
			"user_profile_extra_data"};
	}
	
	@Override
	public void handleNotification(INotification notification)
	{
		// The base class sees every notification first, before the cases below run.
		super.handleNotification(notification);
		switch(notification.getName())
		{
			case "user_profile_extra_data":
				UserProfileExtraDataVO data = (UserProfileExtraDataVO) notification.getBody();
				getUserProfileDialog().setUserProfileData(data);
				break;
			case "show_user_profile_dialog":
				userProfileBasicDataVO = (UserProfileBasicDataVO) notification.getBody();
				// Another user's inventory is fetched from the server; for the own profile it comes
				// from the local user data below. The seat is remembered for image and equip updates.
				if(!userProfileBasicDataVO.isMe())
				{
					gameServerProxy.requestUserInventory(userProfileBasicDataVO.getCid());
				}
				seatNumber = userProfileBasicDataVO.getSeatNumber();
				gameServerProxy.requestUserProfile(userProfileBasicDataVO.getCid());
				gameServerProxy.requestUserAchievements(userProfileBasicDataVO.getCid());
				getUserProfileDialog().show(userProfileBasicDataVO.getImagePath(),
					userProfileBasicDataVO.getTotalExperience(),
					userProfileBasicDataVO.getFullName(),
					userProfileBasicDataVO.getAvailableMoney(),
					userProfileListener, 
					userProfileBasicDataVO.isMe(), userProfileBasicDataVO.isProfileImageDownloaded(),
					inventoryProxy.getInventory(), userProfileBasicDataVO.getSeatNumber());
				if(userProfileBasicDataVO.isMe())
				{
					// For the own profile the item list and the equipped-item textures are built
					// right away from local user data, with equipped items listed first.
					getUserProfileDialog().setUserProfileInventoryData(organizeInventory(gameUserProxy.getGameUserVo().getInventory(),gameUserProxy.getGameUserVo().getDisplayedItems()));
					TextureRegion[] regionsArray =  InventoryProxy.getInventoryItemsTextures(gameUserProxy.getGameUserVo().getDisplayedItems(), inventoryProxy.getInventory());
					getUserProfileDialog().setInvenotryItems(regionsArray);
				}
				getUserProfileDialog().setMoreButtonEnabled(false);
				// Marks the dialog open so that "game_image_ready" updates are applied from now
				// on.
				setDialogOpen();
				break;
			case "game_image_ready":
				BaseSeatVO baseSeatVO = (BaseSeatVO) notification.getBody();
				// Only a picture for the shown seat is applied, and only while the dialog is open.
				if(seatNumber == baseSeatVO.getSeatNumber() && isDialogOpen())
				{
					getUserProfileDialog().updatePlayerImage(ThumbnailUtil.getPlayerPath(seatNumber), true);
				}
				break;
				case "user_achievements":
					Facade facade = getFacade();
			        AchievementsProxy achievementsProxy = (AchievementsProxy) facade.retrieveProxy("achievements_proxy");
			        AchievementsRemoteProxy remoteAchievementsProxy = (AchievementsRemoteProxy) facade.retrieveProxy("ach_remote_proxy");
			        // Kept as a field so the "more" action, enabled once they are filled in, can
			        // pass a copy of the last received map.
			        simpleUserAchievements = (HashMap<Integer, Integer>)notification.getBody();
					List<AchievementInfo> achievements = new ArrayList<>();
			        int totalPoints = 0;
			        AchievementsVO achievementsVO = achievementsProxy.getAchievements();
			        // For example, with the map {5:2, 9:3}, remote data present and only id 5 in
			        // game scope, totalPoints becomes 2 and only the info for id 5 is listed, if
			        // it is found.
			        for (Map.Entry<Integer, Integer> entry : simpleUserAchievements.entrySet()) {
			        	int id = entry.getKey();
			        	int level = entry.getValue();
			        	
			        	// The level counts toward the total even when no info is found for the id;
			        	// only the list entry is skipped.
			        	if (remoteAchievementsProxy.doesAchievementExistInGameScope(id)) {
				        	AchievementInfo info = achievementsProxy.getAchievements().findById(id);
				        	totalPoints+=level;
			            	if (info != null)
			            	{
				                achievements.add(info);
			            	}
			        	}
			        	
			        	// without remote data, fall back to the local achievements list
			        	if (!remoteAchievementsProxy.hasData()) {
			        		AchievementInfo info = achievementsVO.findById(id);
			        		if (info != null)
			        		{
			        			totalPoints+=level;
			        			achievements.add(info);
			        		}
			        	}
			        	
			 	    }
			         
			        getUserProfileDialog().setAchievementsData(achievements, totalPoints);
			        // The more button, disabled when the profile opens, is turned on once
			        // achievements have been filled in.
			        getUserProfileDialog().setMoreButtonEnabled(true);
					break;
			case "show_inventory_get_items_dialog":
				// When sent by the listener above, the body is the current profile, so the field
				// is reassigned to the same object.
				userProfileBasicDataVO = (UserProfileBasicDataVO) notification.getBody();
				SparseArray<InventoryItemVO> inventory = gameUserProxy.getGameUserVo().getInventory();
				SparseArray<InventoryItemVO> displayedItems = gameUserProxy.getGameUserVo().getDisplayedItems();
				getUserProfileDialog().setInventoryContainerData(inventoryProxy.getInventory(), inventory, displayedItems);
				break;
			case "money_updated":
				CashVO cashVO = (CashVO) notification.getBody();
				// Applied only while the own profile is shown and only for updates that set the
				// total, not for other update types.
				if(userProfileBasicDataVO != null && userProfileBasicDataVO.isMe() && CashVO.eCashUpdateType.SET_TOTAL.equals(cashVO.getCashUpdateType()))
				{
					Logging.i(TAG, "money update on table"+cashVO.getCashValue()+" "+gameUserProxy.getMoneyOnTable());
					gameUserProxy.setAvailibleMoney(cashVO.getCashValue());
					// The dialog shows the proxy's recalculated available money rather than the
					// raw value in the notification.
					getUserProfileDialog().seAvailableMoney(gameUserProxy.getCurrentAvailableMoney());
				}
				break;
			case "inventory_update":
				getUserProfileDialog().updateInventory(gameUserProxy.getGameUserVo().getInventory());
				break;
			case "inventory_equip_main_user":
				SfsBaseWieldItemCmd.WieldItemVO wieldItemVO = (SfsBaseWieldItemCmd.WieldItemVO) notification.getBody();
				// Unlike "inventory_item_equipped", this applies to the main user with no seat
				// check: the dialog list is updated first, then the item's texture is drawn on the
				// surface.
				getUserProfileDialog().equipItem(wieldItemVO.getItemId(), gameUserProxy.getGameUserVo().getDisplayedItems());
				equipInventoryItem(wieldItemVO, inventoryProxy.getInventory());
				break;
			case "inventory_unequip_main_user":
				SfsBaseWieldItemCmd.WieldItemVO wieldVO = (SfsBaseWieldItemCmd.WieldItemVO) notification.getBody();
				// The item leaves the displayed items before the dialog is told, so the dialog
				// receives the set without it.
				gameUserProxy.getGameUserVo().getDisplayedItems().remove(wieldVO.getItemId());
				getUserProfileDialog().unequipItem(wieldVO.getItemId(), gameUserProxy.getGameUserVo().getDisplayedItems());
				unequipInventoryItem(wieldVO);
			break;
			case "inventory_item_image_ready":
				// The body is unboxed to an int, so it must be a non-null Integer.
				int itemId = (int) notification.getBody();
				getUserProfileDialog().updateItem(itemId);
			break;
			case "user_inventory_data":
				InventoryBundleVO vo = (InventoryBundleVO) notification.getBody();
				// Inventory bundle for another user, handled like the local data in the open case:
				// surface textures first, then the list.
				TextureRegion[] regionsArray =  InventoryProxy.getInventoryItemsTextures(vo.getDisplayedItems(), inventoryProxy.getInventory());
				getUserProfileDialog().setInvenotryItems(regionsArray);
				getUserProfileDialog().setUserProfileInventoryData(organizeInventory(vo.getInventory(),vo.getDisplayedItems()));
				break;
			case "user_inventory_data_empty":
				// Null tells the dialog there are no inventory items to show.
				getUserProfileDialog().setUserProfileInventoryData(null);
				break;
			case "inventory_item_equipped":
				 // Reuses the variable declared in the "inventory_equip_main_user" case; switch
				 // cases share one scope.
				 wieldItemVO = (SfsBaseWieldItemCmd.WieldItemVO) notification.getBody();
				 Logging.i(TAG, "item equipped check "+seatNumber+" "+wieldItemVO.getSeatNumber());
				 // Equip events at a table only redraw the surface when they match the seat of the
				 // profile last opened.
				 if(seatNumber == wieldItemVO.getSeatNumber())
				 {
					 equipInventoryItem(wieldItemVO, inventoryProxy.getInventory());
				 }
				break;
			case "inventory_item_unequipped":
				wieldItemVO = (SfsBaseWieldItemCmd.WieldItemVO) notification.getBody();
				// Same seat filter as for equipping.
				if(seatNumber == wieldItemVO.getSeatNumber())
				{
					unequipInventoryItem(wieldItemVO);
				}
				break;
		}
	}
	
	/**
	 * Finds the item's texture in the given inventory by item id and draws it in the surface slot
	 * named by the item's area.
	 */
	public void equipInventoryItem(SfsBaseWieldItemCmd.WieldItemVO wieldItemVO, InventoryVO inventoryVO)
	{
		TextureRegion region = InventoryProxy.getInventoryItemTexture(inventoryVO, wieldItemVO.getItemId());
		getUserProfileDialog().getInventoryItemsSurface().setInvenotryItem(wieldItemVO.getIteArea(), region);
	}
	
	/**
	 * Clears the surface slot for the item's area; the item's texture is not needed.
	 */
	public void unequipInventoryItem(SfsBaseWieldItemCmd.WieldItemVO wieldItemVO)
	{
		getUserProfileDialog().getInventoryItemsSurface().clearInvenotryItem(wieldItemVO.getIteArea());
	}
	
	// equipped items first, then the rest of the inventory
	private List<InventoryItemVO> organizeInventory(SparseArray<InventoryItemVO> inventory, SparseArray<InventoryItemVO> displayedItems)
	{
		// An empty list is returned when there is no inventory.
		List<InventoryItemVO> organizeInventory = new ArrayList<InventoryItemVO>();
		if (inventory == null)
			return organizeInventory;
		if (displayedItems != null) {
			for (int i = 0; i < displayedItems.size(); i++) {
				// Displayed entries are matched to the inventory by item id; an equipped id
				// missing from the inventory is reported and left out of the list.
				InventoryItemVO item = inventory.get(displayedItems.valueAt(i).getItemId());
				if (item != null) {
					// Sets the flag on the inventory's own item objects, so callers holding the
					// same inventory see the change.
					item.setEquipped(true);
					organizeInventory.add(item);
				} else
					MelvizoSafeException.send("inventory is equipped but not in the inventory list",
									1);
			}
		}
		// For example, inventory {1:A, 2:B, 3:C} with item 2 displayed gives [B equipped, A, C],
		// with A and C marked not equipped.
		for (int i = 0; i < inventory.size(); i++) {
			InventoryItemVO item = inventory.valueAt(i);
			int itemId = item.getItemId();
			InventoryItemVO displayed = null;
			if(displayedItems != null)
			{
				displayed = displayedItems.get(itemId);
			}
			// Items found among the displayed items were already added above, so each item appears
			// once.
			if(displayed == null)
			{
				item.setEquipped(false);	
				organizeInventory.add(item);
			}
		}
		return organizeInventory;
	}
	

	
	/**
	 * Runs when the mediator is registered, so the proxies must already be registered under these
	 * names in the facade.
	 */
	@Override
	public void onRegister()
	{
		super.onRegister();
		gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		inventoryProxy = (InventoryProxy) getFacade().retrieveProxy("inventory_proxy");
	}
	
}
