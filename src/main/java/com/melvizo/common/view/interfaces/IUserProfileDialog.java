package com.melvizo.common.view.interfaces;

import android.util.SparseArray;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.widgets.InventoryItemsSurface;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.common.vo.UserProfileExtraDataVO;

import java.util.List;

/**
 *         <p/>
 *         User profile popup
 */
public interface IUserProfileDialog {

    /**
     * this method is called for displaying user profile dialog for self (when buy button is enabled<br/>
     * @param nicName Nickname of the user which profile displayed
     * @param avatarURL avatar of user which profile displayed
     * @param activeCards Which card set is active
     * @param mistery Mystery meter value
     * @param sendMoneyListener listener that will report about first button click to mediator
     * @param isOwnProfile if true - will not display buy button if false - call will be ignored
     * @param buyMoney if true buy button will be displayed if false call will be ignored
     * @param frame frame that contains all info about inventory items to be displayed
     */
    void show(String nicName, long avatarURL, String activeCards, long mistery, IMainContainerListener sendMoneyListener, boolean isOwnProfile, boolean buyMoney, InventoryVO frame , int itemSet);

    /**
     * Get inventory items surface where all items interface should be displayed
     * @return inventory items surface or null if not able to provide surface
     */
    InventoryItemsSurface getInventoryItemsSurface();

    /**
     * updates player image 
     * @param imageURL url of the player image or null
     * @param isLarge if true large image should be taken if false small image should be used
     */
    void updatePlayerImage(String imageURL, boolean isLarge);
    
    /**
     * Set new items for inventory
     * @param images array of all inventory items assets (index is item index) or null to remove old. Does not display items if there is no background image for this
     */
    void setInvenotryItems(TextureRegion[] images);

	/**
	 * Supplies the inventory frame plus equipped and unequipped items, each SparseArray keyed by
	 * an int item key.
	 */
	void setInventoryContainerData( InventoryVO frame, SparseArray<InventoryItemVO> equippedItems, SparseArray<InventoryItemVO> unequippedItems );

	/**
	 * Applies changes only to the items present in the given array.
	 */
	void updateInventory( SparseArray<InventoryItemVO> itemsToUpdate );
	
	void updateItem(int id);

	/**
	 * Moves the given items out of the given item set.
	 */
	void unequipItem( int itemSet, SparseArray<InventoryItemVO> itemsToUnequip );

	/**
	 * Moves the given items into the given item set.
	 */
	void equipItem( int itemSet, SparseArray<InventoryItemVO> itemsToEquip );

    /**
     * Sets the money amount the profile dialog shows as available.
     */
    void seAvailableMoney(long money);

    void setMoreButtonEnabled(boolean isEnabled);

    /**
     * Fills the achievements list; number is passed alongside the list rather than derived from
     * its size.
     */
    void setAchievementsData(List<AchievementInfo> data, int number);

	void setUserProfileData( UserProfileExtraDataVO data );

	void setUserProfileInventoryData( List<InventoryItemVO> data );
}
