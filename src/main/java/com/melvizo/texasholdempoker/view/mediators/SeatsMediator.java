/*
 * Owns the table's seat views and one per-seat mediator for each seat, and keeps them in step with
 * seating, standing, dealing and room state notifications. room_joined must arrive first: it reads
 * the seat count and bet time from the server proxy, builds and locks the seat views, and
 * registers a SeatMediator for seats 1 to maxUsers. Later notifications look up the SeatProxy and
 * SeatMediator by seat number, swap the seat view a mediator holds when a player sits or stands,
 * and pass the deal order and hole cards to the seats view. New seats stay locked until the first
 * big seat is taken, which sends poker_unlock_seats.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.RoomStateProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.utils.SeatUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.seat.BaseSeat;
import com.melvizo.texasholdempoker.view.mediators.seat.SeatMediator;
import com.melvizo.texasholdempoker.vo.PlayerRoomStateVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * 
 * Seats Mediator
 * 
 *         <pre>
 * 1. Create seat
 * 2. Set timer to seats
 * 
 * </pre>
 */
public class SeatsMediator extends CommonBaseGdxMediator {

	private static final String TAG = SeatsMediator.class.getSimpleName();
	/**
	 * Hole cards from the last poker_deal_hand; cleared on sfs_poker_clear.
	 */
	private String[] cards = null;


	private InventoryProxy inventoryProxy;
	private PokerUserProxy pokerUserProxy;
	private PokerGameServerProxy pokerGameServerProxy;

	private BaseSeat baseSeat;
	private SeatMediator baseSeatMediator;
	private String baseSeatMediatorName;
	/**
	 * Defaults that room_joined replaces with server values; maxUsers is also the loop bound for
	 * seat lookups and for onRemove.
	 */
	private int maxUsers = 9;
	private int betTime = 15;
	/**
	 * Seat number that virtual seat positions rotate around; it keeps the last known local seat
	 * after the user stands.
	 */
	private int pivotSeat = 1;
	/**
	 * True until the first big seat arrives; while it is true, every newly created seat view is
	 * locked.
	 */
	private boolean lockSeats = true;
	/**
	 * Seat numbers in dealing order from poker_deal_cards, kept so a later poker_deal_hand can
	 * deal the face cards in the same order.
	 */
	private int[] dealOrder = null;

	public SeatsMediator(String name, IDestroyableView viewComponent) {
		super(name, viewComponent);
	}

	private Seats getSeats() {
		return (Seats) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		String[] interests = new String[] { "poker_deal_cards", "poker_deal_hand", "poker_seat", "poker_stand", "room_state_updated", "room_joined",
				"sfs_poker_clear" };
		return interests;
	}

	@Override
	public void handleNotification(INotification notification) {
		int seatNumber = 0;
		PokerSeatVO seat;
		SeatProxy seatProxy;
		switch (notification.getName()) {
		case "poker_deal_cards":
			// Deals here only when the local player's seat is not in the order; otherwise dealing
			// waits for poker_deal_hand, which brings the cards.
			dealOrder = (int[]) notification.getBody();
			int handSeatsEmpty = 0;
			pokerUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
			for (int i = 0; i < dealOrder.length; i++) {
				if (pokerUserProxy.getSeatNumber() == dealOrder[i]) {
					handSeatsEmpty = 1;
				}
				seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(dealOrder[i]));
			}
			if (handSeatsEmpty == 0 && dealOrder != null) {
				getSeats().dealCards(dealOrder, null);
			}
			break;
		case "poker_deal_hand":
			// This needs the deal order from an earlier poker_deal_cards; without it the cards are
			// stored but not dealt.
			cards = (String[]) notification.getBody();
			if (cards != null && dealOrder != null) {
				getSeats().dealCards(dealOrder, cards);
			}
			break;
		case "sfs_poker_clear":
			dealOrder = null;
			cards = null;
			// Only saved seats are stood here. One value object is reused for each of them, with
			// its type and number overwritten before each standPlayer call; the seat matching the
			// local user becomes the big seat, so standPlayer also clears the user data.
			seat = new PokerSeatVO(1);
			for (int i = 1; i <= maxUsers; i++) {
				seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(i));
				if (seatProxy.isSeatSaved()) {
					if (i == pokerUserProxy.getSeatNumber()) {
						seat.setSeatType(Seats.eSeatType.BIG_SEAT);
					} else {
						seat.setSeatType(Seats.eSeatType.SMALL_SEAT);
					}
					seat.setSeatNumber(i);
					standPlayer(seat);
				}
			}
			break;

		case "poker_seat":
			seat = (PokerSeatVO) notification.getBody();
			// Builds a new seat view and hands it to that seat's mediator, which room_joined must
			// already have registered.
			baseSeat = getSeats().createSeat(seat);
			baseSeatMediatorName = SeatMediator.getMediatorName(seat.getSeatNumber());
			baseSeatMediator = (SeatMediator) getFacade().retrieveMediator(baseSeatMediatorName);
			Logging.i(TAG, "baseSeatMediatorName" + baseSeatMediatorName + " " + baseSeat + "" + " " + baseSeatMediator + "");
			baseSeatMediator.setNewSeat(baseSeat);

			seatNumber = seat.getSeatNumber();
			seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seatNumber));

			// The first big seat clears lockSeats and sends poker_unlock_seats once, so seats
			// created after it are not locked.
			if (Seats.eSeatType.BIG_SEAT.equals(seat.getSeatType())) {
				if (lockSeats) {
					lockSeats = false;
					sendNotification("poker_unlock_seats");
				}
				getSeats().setBigSeatTaken(seatNumber);
			} else if (Seats.eSeatType.SMALL_SEAT.equals(seat.getSeatType())) {
				getSeats().seatPlayer(seatProxy.getPlayer());
			}
			getSeats().setInventory(seatProxy.getPlayer(), inventoryProxy.getInventory());

			if (lockSeats)
				baseSeat.lockSeat();
			break;

		case "poker_stand":
			seat = (PokerSeatVO) notification.getBody();
			seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seat.getSeatNumber()));
			// Saved seats keep their player. The count that follows checks seats 1 to maxUsers;
			// fewer than two seated players, for example one player left, sends
			// poker_only_main_player_seats.
			if (!seatProxy.isSeatSaved())
				standPlayer(seat);
			seatNumber = 0;
			for (int i = 0; i < maxUsers; i++) {
				if (((SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(i + 1))).hasPlayer())
					seatNumber += 1;
			}
			Logging.i(TAG, "has seating players " + seatNumber + " of " + maxUsers);
			if (seatNumber < 2) {
				sendNotification("poker_only_main_player_seats");
			}
			break;

		case "room_state_updated":
			RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");
			PlayerRoomStateVO[] playerStates = roomStateProxy.getRoomState().getPlayerRoomStateVOs();
			getSeats().setDealtCards(playerStates);
			int[] seatSaved = roomStateProxy.getRoomState().getSeatSaved();
			// Saved seat numbers index the views directly, the same 1-based numbering room_joined
			// used to create them.
			for (int i = 0; i < seatSaved.length; i++) {
				getSeats().getSeat(seatSaved[i]).setSaved();
			}
			break;

		case "room_joined":
			pokerGameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
			betTime = pokerGameServerProxy.getBetTime();
			maxUsers = pokerGameServerProxy.getMaxUsers();
			Logging.i(TAG, "max users " + maxUsers + " " + betTime);
			// Seat views and per-seat mediators use numbers 1 to maxUsers, and each seat starts
			// locked.
			getSeats().createSeats(maxUsers, betTime);
			for (int i = 1; i <= maxUsers; i++) {
				baseSeat = getSeats().getSeat(i);
				baseSeat.lockSeat();
				getFacade().registerMediator(new SeatMediator(i, baseSeat, betTime));
			}
			break;
		}

		super.handleNotification(notification);
	}

	/**
	 * Frees a seat: clears its proxy, swaps in a standing view and attaches that view to the seat
	 * mediator. While the local user is not seated, each freed seat gets a virtual position from
	 * SeatUtil relative to pivotSeat, so the table is laid out around the last local seat. Uses
	 * the pokerUserProxy read in onRegister.
	 */
	private void standPlayer(PokerSeatVO seat) {
		SeatProxy seatProxy;
		int seatNumber;
		// virtual seats
		seatNumber = seat.getSeatNumber();
		seatProxy = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(seatNumber));
		seatProxy.clearPlayer();
		baseSeat = getSeats().standPlayerFromSeat(seatNumber);
		baseSeatMediatorName = SeatMediator.getMediatorName(seatNumber);
		baseSeatMediator = (SeatMediator) getFacade().retrieveMediator(baseSeatMediatorName);
		Logging.i(TAG, "baseSeatMediatorName" + baseSeatMediatorName + " " + baseSeat + "" + " " + baseSeatMediator + "");
		if (pokerUserProxy.getSeatNumber() != -1)
			pivotSeat = pokerUserProxy.getSeatNumber();
		if (!pokerUserProxy.isSeating()) {
			baseSeat.setBigSeatTaken(false);
			baseSeat.setVirtualSeat(SeatUtil.getVirtualSeat(pivotSeat, seatNumber, maxUsers), maxUsers);
		}
		baseSeatMediator.setNewSeat(baseSeat);
		// Standing from the big seat means the local user left, so the big seat view is marked
		// empty and the user data is cleared.
		if (Seats.eSeatType.BIG_SEAT.equals(seat.getSeatType())) {
			Logging.i(TAG, "me stand");
			getSeats().setBigSeatEmpty();
			pokerUserProxy.clearPokerUserData();
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Facade facade = getFacade();
		// These proxies are used by poker_seat and standPlayer, so they must be registered before
		// this mediator.
		pokerUserProxy = (PokerUserProxy) facade.retrieveProxy("game_user_proxy");
		inventoryProxy = (InventoryProxy) facade.retrieveProxy("inventory_proxy");
	}

	@Override
	public void onRemove() {
		Facade facade = getFacade();
		// Removes the seat mediators registered by room_joined and clears any seat proxy still
		// present, using the current maxUsers as the bound.
		for (int i = 1; i <= maxUsers; i++) {
			facade.removeMediator(SeatMediator.getMediatorName(i));
			String seatProxyName = SeatProxy.getProxyName(i);
			if (facade.hasProxy(seatProxyName)) {
				((SeatProxy) facade.retrieveProxy(seatProxyName)).clearPlayer();
			}
		}
		super.onRemove();
	}
}
