/*
 * A PureMVC mediator that ties one table seat's view to the poker game's notifications and
 * forwards the view's clicks and sound requests back out as notifications. It is built with a
 * fixed seat number, and onRegister then fetches the shared proxies, places the seat relative to
 * the local player and registers a PlayerCardsMediator for the same seat. Each notification is
 * filtered by seat number and updates only this seat's money, turn marker, cards, winner display,
 * worn items or experience. For the local player's own seat it also tracks money put in during the
 * hand, to set a big-win flag, and whether the turn timer sound is running. onRemove tears down
 * the per-seat child mediators.
 */
package com.melvizo.texasholdempoker.view.mediators.seat;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.controller.gameserver.messages.extension.SfsBaseWieldItemCmd;
import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.utils.ExperienceLevelConverter;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.InventoryVO;
import com.melvizo.common.vo.SentMoneyVO;
import com.melvizo.common.vo.UserProfileBasicDataVO;
import com.melvizo.texasholdempoker.PokerApplication;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.RoomStateProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.model.vo.BetActionVO;
import com.melvizo.texasholdempoker.model.vo.BlindActionVo;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BaseSeat;
import com.melvizo.texasholdempoker.view.mediators.BetLableMediator;
import com.melvizo.texasholdempoker.view.mediators.PlayerCardsMediator;
import com.melvizo.texasholdempoker.vo.ExperienceVO;
import com.melvizo.texasholdempoker.vo.PlayerRoomStateVO;
import com.melvizo.texasholdempoker.vo.PokerHandVo;
import com.melvizo.texasholdempoker.vo.PokerPotWinnersVO;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class SeatMediator extends CommonBaseGdxMediator
{
	private static final String TAG = "SeatMediator";
	private static final String SEAT_MEDIATOR = "seat_mediator_";

	/**
	 * Callbacks from the seat view; it is attached in the constructor and in setNewSeat, set to
	 * null in onRemove, and its sit() is also called directly from the poker_stand case.
	 */
	private BaseSeat.ISeatListener seatListener = new BaseSeat.ISeatListener()
	{
		@Override
		public void sit()
		{
			Logging.i(TAG, "ust2 " + pokerUserProxy + " " + (pokerUserProxy == null ? null : pokerUserProxy.isSeating()));

			// pokerUserProxy stays null until onRegister, so a tap before registration does
			// nothing; the buy-in dialog opens, with this seat number as its body, only if the
			// local user is not already seated.
			if (pokerUserProxy != null && !pokerUserProxy.isSeating())
			{
				sendNotification("poker_show_buy_in_dialog", constSeatNumber);
			}
		}

		@Override
		public void clicked()
		{
			Facade facade = getFacade();
			SeatProxy seatProxy = (SeatProxy) facade.retrieveProxy(SeatProxy.getProxyName(constSeatNumber));
			PokerSeatVO pokerSeatVO = seatProxy.getPlayer();

			// The profile is flagged as the viewer's own when the local user's seat equals this
			// seat.
			boolean me = constSeatNumber == pokerUserProxy.getSeatNumber();

			UserProfileBasicDataVO userProfileBasicDataVO = new UserProfileBasicDataVO();
			userProfileBasicDataVO.setMe(me);
			userProfileBasicDataVO.setProfileImageDownloaded(seatProxy.isProfileImageDownoladed());
			userProfileBasicDataVO.setImagePath(ThumbnailUtil.getPlayerPath(constSeatNumber));
			userProfileBasicDataVO.setTotalExperience(pokerSeatVO.getTotalExperience());
			userProfileBasicDataVO.setAvailableMoney(pokerSeatVO.getMoneyAvailable());
			userProfileBasicDataVO.setFullName(pokerSeatVO.getFullName());
			userProfileBasicDataVO.setCid(seatProxy.getPlayer().getCid());
			userProfileBasicDataVO.setSeatNumber(constSeatNumber);

			sendNotification("show_user_profile_dialog", userProfileBasicDataVO);
		}

		@Override
		public void playTimerSound()
		{
			// stopTimerSound stops the sound by this same path, so both strings must stay equal.
			sendNotification("play_sound", "sounds/sound_fx/game/game_timer_loop.wav");
		}

		@Override
		public void playWinSound()
		{
			sendNotification("play_sound", "sounds/sound_fx/game/game_win.wav");
		}

		@Override
		public void playDealCards()
		{
			sendNotification("play_sound", "sounds/sound_fx/game/game_user_deal_cards.wav");
		}

		@Override
		public void playDealCard()
		{
			sendNotification("play_sound", "sounds/sound_fx/game/game_card_deal.wav");
		}
	};
	/**
	 * The view component is replaced by setNewSeat, so the seat is always read through this cast
	 * rather than cached.
	 */
	private BaseSeat getSeat()
	{
		return (BaseSeat) viewComponent;
	}

	/**
	 * Real seat index, used to filter every notification and to build the names of this mediator,
	 * its SeatProxy and its child mediators.
	 */
	private final int constSeatNumber;
	/**
	 * Read from the game server proxy in onRegister; used for virtual seat placement.
	 */
	private int maxUsers;
	private SeatProxy seatProxy;
	private PokerUserProxy pokerUserProxy;
	private PokerGameServerProxy pokerGameServerProxy;
	private InventoryProxy inventoryProxy;
	/**
	 * True only while the local player's own turn timer sound is playing; it keeps stopTimerSound
	 * from sending stop_sound more than once.
	 */
	private boolean timerStarted;

	public SeatMediator(int seatNumber, IDestroyableView view, int betTime)
	{
		// The name comes from the seat number, e.g. seat 3 gives "seat_mediator_3", which other
		// code can rebuild through the static getMediatorName.
		super(getMediatorName(seatNumber), view);
		this.constSeatNumber = seatNumber;
		// The bet time is set only on this first view; setNewSeat reattaches the listener but not
		// the bet time.
		getSeat().setListener(seatListener);
		getSeat().setBetTime(betTime);
	}

	public static String getMediatorName(int seatNumber)
	{
		return SEAT_MEDIATOR + seatNumber;
	}

	@Override
	public String[] listNotificationInterests()
	{
		String[] notifications = {
				"poker_user_gone",
				"poker_unlock_seats",
				"poker_stand",
				"poker_call",
				"poker_fold",
				"poker_check",
				"poker_all_in",
				"poker_raise",
				"poker_flop",
				"poker_turn",
				"poker_river",
				"sfs_poker_clear",
				"poker_small_blind_user",
				"poker_big_blind_user",
				"poker_mark_turn",
				"poker_user_show_dwon",
				"poker_winner",
				"game_image_ready",
				"game_image_failed",
				"poker_pot_winner",
				"room_state_updated",
				"sent_money",
				"poker_table_pots",
				"money_updated",
				"chat_notification",
				"inventory_item_equipped",
				"inventory_item_unequipped",
				"poker_experience_changed"};
		return notifications;
	}

	/**
	 * isLastActionAllIn becomes true only when the local player goes all in; handMoneyAmount sums
	 * that player's money across betting rounds and turnMoneyAmount holds only their latest
	 * action's money. All three reset on sfs_poker_clear, and each seat's mediator keeps its own
	 * copies.
	 */
	private boolean isLastActionAllIn = false;
	private long handMoneyAmount = 0l;
	private long turnMoneyAmount = 0l;

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);

		String name = notification.getName();

		// seatProxy is assigned in onRegister, so every notification that arrives earlier is
		// dropped after the base class handles it.
		if (seatProxy == null) return;

		switch (name)
		{
			case "money_updated":

				CashVO money = (CashVO) notification.getBody();

				// update the game proxy only for me
				if (pokerUserProxy.getSeatNumber() == constSeatNumber && CashVO.eCashUpdateType.SET_TOTAL.equals(money.getCashUpdateType()))
				{
					PokerSeatVO pokerSeatVO = seatProxy.getPlayer();
					pokerSeatVO.setMoneyAvailable(money.getCashValue());
				}
				break;
			case "inventory_item_equipped":
				SfsBaseWieldItemCmd.WieldItemVO wieldItemCmdVo = (SfsBaseWieldItemCmd.WieldItemVO) notification.getBody();

				if (constSeatNumber == wieldItemCmdVo.getSeatNumber())
				{
					equipInventoryItem(wieldItemCmdVo, inventoryProxy.getInventory());
				}
				break;
			case "inventory_item_unequipped":
				wieldItemCmdVo = (SfsBaseWieldItemCmd.WieldItemVO) notification.getBody();

				if (constSeatNumber == wieldItemCmdVo.getSeatNumber())
				{
					unequipInventoryItem(wieldItemCmdVo);
				}
				break;
			case "sent_money":
				SentMoneyVO sentMoneyVO = (SentMoneyVO) notification.getBody();
				if (constSeatNumber == sentMoneyVO.getSenderSeatNumber())
				{
					// The placement is computed from the local player's seat and the receiver's
					// seat, so the animation is aimed relative to the local viewpoint.
					int virtualSenderSeat = SeatUtil.getVirtualSeat(pokerUserProxy.getSeatNumber(), sentMoneyVO.getReceiverSeatNumber(), maxUsers);
					getSeat().animateSentMoney(sentMoneyVO, pokerGameServerProxy.getSmallBlind(), pokerGameServerProxy.getAchievementLevel(), virtualSenderSeat, maxUsers);
				}
				break;
			case "room_state_updated":
				RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");

				// Turn is only switched on here; it is switched off by action, street and winner
				// notifications.
				if (roomStateProxy.getRoomState().getCurrentSeatTurn() == constSeatNumber)
				{
					getSeat().markTurn(true);
				}

				PlayerRoomStateVO[] playerRoomStateVOs = roomStateProxy.getRoomState().getPlayerRoomStateVOs();
				// Finds this seat's entry in the restored room state, reapplies all-in and any
				// known cards, and stops at the first match.
				for (int i = 0; i < playerRoomStateVOs.length; i++)
				{
					if (playerRoomStateVOs[i].getSeatNumber() == constSeatNumber)
					{
						if (playerRoomStateVOs[i].isAllIn())
						{
							getSeat().setAllIn();
						}

						String[] cards = playerRoomStateVOs[i].getCards();
						if (cards != null)
						{
							getSeat().setCards(cards);
						}
						break;
					}
				}
				break;
			case "game_image_ready":
				PokerSeatVO pokerSeatVO = (PokerSeatVO) notification.getBody();
				seatProxy.setProfileImageDownoladed(true);

				if (constSeatNumber == pokerSeatVO.getSeatNumber())
				{
					// The argument is false when the image arrived and true when the download
					// failed.
					getSeat().updatePlayerImage(false);
				}
				break;
			case "game_image_failed":
				pokerSeatVO = (PokerSeatVO) notification.getBody();
				if (constSeatNumber == pokerSeatVO.getSeatNumber())
				{
					getSeat().updatePlayerImage(true);
				}
				break;
			case "poker_unlock_seats":
				Logging.i(TAG, "trying to unlock " + constSeatNumber);
				getSeat().unlockSeat();
				break;
			case "poker_user_gone":
				int userId = (Integer) notification.getBody();
				if (seatProxy.getPlayer().getUserId() == userId)
				{
					// A departed player's seat is folded first; the stand notification then
					// carries BIG_SEAT if the local user sits here and SMALL_SEAT otherwise, which
					// the poker_stand case below tests.
					fold(constSeatNumber);

					PokerUserProxy pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
					if (pokerUserProxy.getSeatNumber() == constSeatNumber)
					{
						sendNotification("poker_stand", new com.melvizo.texasholdempoker.view.mediators.PokerSeatVO(constSeatNumber, Seats.eSeatType.BIG_SEAT));
					}
					else
					{
						sendNotification("poker_stand", new com.melvizo.texasholdempoker.view.mediators.PokerSeatVO(constSeatNumber, Seats.eSeatType.SMALL_SEAT));
					}

				}
				break;
			case "poker_pot_winner":
				PokerPotWinnersVO pokerPotWinnersVO = (PokerPotWinnersVO) notification.getBody();
				PokerWinnerVO[] pokerWinnerVOs = pokerPotWinnersVO.getPokerWinners();
				int potNumber = pokerPotWinnersVO.getPotNumber();

				// Every winner is checked, and the pot number lets the seat show a separate win
				// per pot; setBigWin runs only in the mediator of the local player's own seat.
				for (int i = 0; i < pokerWinnerVOs.length; i++)
				{
					if (pokerWinnerVOs[i].getSeatNumber() == constSeatNumber)
					{
						getSeat().markWinningCards(pokerWinnerVOs[i].getBest5Cards(), potNumber, pokerWinnerVOs[i].getTotalWin());
						getSeat().setDelayedMoney(potNumber, pokerWinnerVOs[i].getMoneyOnSeat());
						getSeat().showWinner(potNumber, pokerWinnerVOs[i].getTotalWin());
					}

					if (pokerUserProxy.getSeatNumber() == pokerWinnerVOs[i].getSeatNumber() && pokerUserProxy.getSeatNumber() == constSeatNumber)
					{
						setBigWin(handMoneyAmount, pokerWinnerVOs[i].getTotalWin());
					}
				}
				// Runs on every seat whether or not it won, so no turn marker survives the payout.
				getSeat().markTurn(false);
				break;
			case "poker_experience_changed":
				ExperienceVO experienceVO = (ExperienceVO) notification.getBody();

				if (experienceVO.getSeatNumber() == constSeatNumber)
				{
					long oldExperience = seatProxy.getPlayer().getTotalExperience();
					long newExperience = experienceVO.getExperience();

					// The old level comes from the seat's stored experience before it is
					// overwritten on the next step.
					int oldLevel = ExperienceLevelConverter.experience2level(oldExperience);
					int newLevel = ExperienceLevelConverter.experience2level(newExperience);

					Logging.i(TAG, "exp " + oldExperience + " " + newExperience + " lvl " + oldLevel + " " + newLevel);

					seatProxy.getPlayer().setTotalExperience(newExperience);

					if (experienceVO.getSeatNumber() == pokerUserProxy.getSeatNumber())
					{
						// The gain shown is measured against the local user's profile experience,
						// e.g. 1200 stored and 1350 new shows 150, and the profile is then brought
						// up to date.
						long xpDiff = newExperience - pokerUserProxy.getGameUserVo().getExperience();
						getSeat().showXpGained(xpDiff);
						pokerUserProxy.getGameUserVo().setExperience(newExperience);

						// level_up is sent only for the local player and only when the computed
						// levels differ.
						if (oldLevel != newLevel)
						{
							sendNotification("level_up", newLevel);
						}
					}
				}
				break;
			case "poker_user_show_dwon":
				PokerHandVo pokerHandVo = (PokerHandVo) notification.getBody();

				if (constSeatNumber == pokerHandVo.getSeatNumber())
				{
					getSeat().setCards(pokerHandVo.getCards());
				}
				break;
			case "poker_table_pots":
				// Each pot update adds the local player's latest action money to the hand total,
				// e.g. a call of 100 then a raise of 300 in later rounds gives 100, then 400.
				handMoneyAmount += turnMoneyAmount;
				break;
			case "poker_winner":
				PokerWinnerVO pokerWinnerVO = (PokerWinnerVO) notification.getBody();
				if (constSeatNumber == pokerWinnerVO.getSeatNumber())
				{
					getSeat().setTableMoney(pokerWinnerVO.getMoneyOnSeat());
					// A single winner is shown as pot 1, and the seat money comes straight from
					// the winner data.
					getSeat().showWinner(1, pokerWinnerVO.getTotalWin());
					getSeat().defaultWin();
				}

				if (pokerUserProxy.getSeatNumber() == pokerWinnerVO.getSeatNumber() && pokerUserProxy.getSeatNumber() == constSeatNumber)
				{
					setBigWin(handMoneyAmount, pokerWinnerVO.getTotalWin());
				}

				getSeat().markTurn(false);
				break;
			case "poker_small_blind_user":
				BlindActionVo blindActionVo = (BlindActionVo) notification.getBody();

				// Every seat mediator records the local player's blind, but only the one for the
				// local player's seat uses it in setBigWin.
				if (pokerUserProxy.getSeatNumber() == blindActionVo.getSeatNumber())
				{
					turnMoneyAmount = blindActionVo.getActionMoney();
				}

				if (constSeatNumber == blindActionVo.getSeatNumber())
				{
					getSeat().setTableMoney(blindActionVo.getMoneyOnSeat());
				}
				break;	
			case "poker_big_blind_user":
				blindActionVo = (BlindActionVo) notification.getBody();

				if (pokerUserProxy.getSeatNumber() == blindActionVo.getSeatNumber())
				{
					turnMoneyAmount = blindActionVo.getActionMoney();
				}
				
				if (constSeatNumber == blindActionVo.getSeatNumber())
				{
					getSeat().setTableMoney(blindActionVo.getMoneyOnSeat());
				}
				break;
			case "poker_call":
				BetActionVO betActionVo = (BetActionVO) notification.getBody();

				if (pokerUserProxy.getSeatNumber() == betActionVo.getSeatNumber())
				{
					turnMoneyAmount = betActionVo.getActionMoney();
				}

				if (constSeatNumber == betActionVo.getSeatNumber())
				{
					getSeat().setTableMoney(betActionVo.getMoneyOnSeat());
					getSeat().markTurn(false);
					stopTimerSound();
				}
				break;
			case "poker_check":
				// A check carries only the seat number, so no money is updated.
				int seatNumber = (Integer) notification.getBody();

				if (constSeatNumber == seatNumber)
				{
					getSeat().markTurn(false);
					stopTimerSound();
				}
				break;
			case "poker_raise":
				betActionVo = (BetActionVO) notification.getBody();

				if (pokerUserProxy.getSeatNumber() == betActionVo.getSeatNumber())
				{
					turnMoneyAmount = betActionVo.getActionMoney();
				}

				if (constSeatNumber == betActionVo.getSeatNumber())
				{
					getSeat().setTableMoney(betActionVo.getMoneyOnSeat());
					getSeat().markTurn(false);
					stopTimerSound();
				}
				break;
			case "poker_all_in":
				betActionVo = (BetActionVO) notification.getBody();

				if (pokerUserProxy.getSeatNumber() == betActionVo.getSeatNumber())
				{
					turnMoneyAmount = betActionVo.getActionMoney();
					// All-in by the local player arms the buy-in prompt handled in the poker_stand
					// case.
					isLastActionAllIn = true;
				}

				if (constSeatNumber == betActionVo.getSeatNumber())
				{
					getSeat().setAllIn();
					getSeat().markTurn(false);
					stopTimerSound();
				}
				break;
			case "poker_stand":

				com.melvizo.texasholdempoker.view.mediators.PokerSeatVO pokerSeatVO2 = (com.melvizo.texasholdempoker.view.mediators.PokerSeatVO) notification.getBody();

				Logging.i(TAG, "ust1 " + pokerGameServerProxy.isStandRequested() + " " + constSeatNumber + " " + pokerSeatVO2.getSeatType() + " " + pokerSeatVO2.getSeatNumber());
				// The buy-in dialog reopens through sit() only when the local user did not ask to
				// stand, the stand is for this seat as BIG_SEAT, and the local player's last
				// action was all in; sit() still checks that the user is not seated.
				if (!pokerGameServerProxy.isStandRequested() && constSeatNumber == pokerSeatVO2.getSeatNumber() && Seats.eSeatType.BIG_SEAT.equals(pokerSeatVO2.getSeatType()))
				{
					if (isLastActionAllIn)
					{
						Logging.i(TAG, "ust3 ok");
						seatListener.sit();
					}

				}
				break;
			case "poker_fold":
				seatNumber = (Integer) notification.getBody();
				// fold checks the seat number itself, so every mediator can call it.
				fold(seatNumber);
				break;
			case "poker_flop":
				// A new street ends the current turn on every seat and stops the timer sound if it
				// is running.
				getSeat().markTurn(false);
				stopTimerSound();
				break;
			case "poker_turn":
				getSeat().markTurn(false);
				stopTimerSound();
				break;
			case "poker_river":
				getSeat().markTurn(false);
				stopTimerSound();
				break;
			case "sfs_poker_clear":
				// A new hand resets the money tracking and the all-in marker before clearing the
				// seat's turn state and animations.
				isLastActionAllIn = false;
				turnMoneyAmount = 0l;
				handMoneyAmount = 0l;
				getSeat().clearTurnSeat();
				getSeat().clearAnimations();
				stopTimerSound();
				break;
			case "poker_mark_turn":
				int turnSeat = (Integer) notification.getBody();
				if (turnSeat == constSeatNumber)
				{
					getSeat().markTurn(true);
					int betTime = pokerGameServerProxy.getBetTime();
					// Every seat shows its turn marker, but the timer sound starts only on the
					// local player's own seat.
					if (constSeatNumber == pokerUserProxy.getSeatNumber())
					{
						timerStarted = true;
						getSeat().playTimerSound(betTime);
					}
				}
				break;
			default:
				break;
		}
	}
	
	private void setBigWin(long handMoneyAmount, long totalWin)
	{
		Logging.i(TAG, "rate " + handMoneyAmount + " " + totalWin);
		// The flag is stored when the win is at least three times the money put in and that money
		// is strictly above the minimum buy-in, e.g. 1000 in and 3000 won with a minimum buy-in of
		// 500 sets it.
		if (3*handMoneyAmount <= totalWin && handMoneyAmount > pokerGameServerProxy.getMinBuyIn())
		{
			PokerApplication.storeBigWinFlag(true);
			Logging.i(TAG, "show rate us");
		}
	}

	private void fold(int seatNumber)
	{
		// The turn marker and timer are cleared before the cards are folded and the seat is marked
		// folded.
		if (constSeatNumber == seatNumber)
		{
			getSeat().markTurn(false);
			stopTimerSound();
			getSeat().foldCards();
			getSeat().setFold(true);
		}
	}

	private void stopTimerSound()
	{
		// Without this guard stop_sound would be sent on every action, street and clear
		// notification, even when no timer is playing.
		if (timerStarted)
		{
			getSeat().clearTimer();
			timerStarted = false;
			sendNotification("stop_sound", "sounds/sound_fx/game/game_timer_loop.wav");
		}
	}

	@Override
	public void onRegister()
	{
		Facade facade = getFacade();
		// The proxies must be fetched before the virtual seat is computed, since placement depends
		// on the local user's seat and maxUsers.
		seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(constSeatNumber));
		pokerUserProxy = (PokerUserProxy) facade.retrieveProxy("game_user_proxy");
		pokerGameServerProxy = (PokerGameServerProxy) facade.retrieveProxy("game_server_proxy");
		maxUsers = pokerGameServerProxy.getMaxUsers();
		inventoryProxy = (InventoryProxy) getFacade().retrieveProxy("inventory_proxy");

		int virtualSeat = SeatUtil.getVirtualSeat(pokerUserProxy.getSeatNumber(), constSeatNumber, maxUsers);
		getSeat().setVirtualSeat(virtualSeat, maxUsers);

		// The child mediator shares this seat number, so onRemove and setNewSeat can find it again
		// by name.
		facade.registerMediator(new PlayerCardsMediator(constSeatNumber, getSeat().getPlayerCards()));

		super.onRegister();
	}

	@Override
	public void onRemove()
	{
		// The listener is cleared and both per-seat child mediators are removed by their
		// seat-based names before the base class cleanup.
		seatListener = null;

		getFacade().removeMediator(BetLableMediator.getMediatorName(constSeatNumber));
		getFacade().removeMediator(PlayerCardsMediator.getMediatorName(constSeatNumber));

		super.onRemove();
	}

	public void setNewSeat(BaseSeat seat)
	{
		// setNewSeat requires the PlayerCardsMediator registered in onRegister; the listener and
		// the card view are moved onto the new seat.
		setViewComponent(seat);

		PlayerCardsMediator playerCardsMediator = (PlayerCardsMediator) getFacade().retrieveMediator(PlayerCardsMediator.getMediatorName(constSeatNumber));
		seat.setListener(seatListener);
		playerCardsMediator.setViewComponent(seat.getPlayerCards());
	}

	public void equipInventoryItem(SfsBaseWieldItemCmd.WieldItemVO wieldItemCmdVo, InventoryVO inventory)
	{
		// The texture is looked up by item id in the given inventory and placed in the area named
		// by the command.
		TextureRegion textureRegion = InventoryProxy.getInventoryItemTexture(inventory, wieldItemCmdVo.getItemId());
		getSeat().getInventoryItemsSurface().setInvenotryItem(wieldItemCmdVo.getIteArea(), textureRegion);
	}

	public void unequipInventoryItem(SfsBaseWieldItemCmd.WieldItemVO wieldItemCmdVo)
	{
		// Only the area named by the command is cleared; other worn items stay.
		getSeat().getInventoryItemsSurface().clearInvenotryItem(wieldItemCmdVo.getIteArea());
	}
}
