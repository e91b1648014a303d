/*
 * Abstract lobby button bar: a subclass builds the buttons in createButtons, and the constructor
 * then adds them to the group, adding friends only when isFacebookLogin is true. setBadge keeps at
 * most one of the sale and special-offer actors attached, and destroy detaches and drops all five
 * actor fields.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public abstract class BaseLobbyButtons extends BaseGroup
{
	private static final String TAG = "BaseLobbyButtons";

	public enum Badges{NONE, SALE, SPECIAL_OFFER}

	protected Actor friends;
	protected Actor moreCoins;
	protected Actor events;

	protected Actor sale;
	protected Actor specialOffer;



	/*------------------------------------------------------------------------------
 * ##### constructors
 *----------------------------------------------------------------------------*/
	public BaseLobbyButtons(BaseScreen baseScreen, boolean isFacebookLogin)
	{
		// createButtons runs from this superclass constructor, before any subclass field
		// initializers. It must assign all five actor fields, friends included even when it is
		// never added, because destroy dereferences each one without a null check.
		createButtons(baseScreen, isFacebookLogin);
		if(isFacebookLogin)
		{
			addActor(friends);
		}
		addActor(moreCoins);
		addActor(events);
	}



	/*------------------------------------------------------------------------------
	 * ##### public methods
	 *----------------------------------------------------------------------------*/
	public Actor getFriends() {
		return friends;
	}



	public Actor getMoreCoins() {
		return moreCoins;
	}



	public Actor getEvents() {
		return events;
	}




	/*------------------------------------------------------------------------------
	 * ##### override methods
	 *----------------------------------------------------------------------------*/
	@Override
	public void destroy() {
		friends.remove();
		friends = null;

		moreCoins.remove();
		moreCoins = null;

		events.remove();
		events = null;

		sale.clearActions();
		sale.remove();
		sale = null;

		specialOffer.clearActions();
		specialOffer.remove();
		specialOffer = null;
	}


	public abstract void createButtons(BaseScreen baseScreen, boolean isFacebookLogin);



	public void setBadge(Badges badge)
	{
		// A null badge throws NullPointerException from the switch. NONE detaches both badge
		// actors, and each other case swaps one for the other.
		switch(badge)
		{
			case NONE:
			{
				removeActor(sale);
				removeActor(specialOffer);
			} break;

			case SALE:
			{
				removeActor(specialOffer);
				addActor(sale);
			} break;

			case SPECIAL_OFFER:
			{
				removeActor(sale);
				addActor(specialOffer);
			} break;
		}
	}
}
