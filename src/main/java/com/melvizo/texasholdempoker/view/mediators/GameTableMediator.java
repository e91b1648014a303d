/*
 * Drives the game table view: it registers one child mediator per table part plus a chat mediator
 * bound to the Android activity, and answers stand and exit taps from the navigation button. It
 * also reacts to level-up, chat close, room join, and big-seat seat and stand notifications.
 * Joining a room sets the table background from an achievement level derived from the room's
 * minimum bet. On removal it unregisters mediators by name, clears the user's hand if the proxy
 * still exists, then lets the base class finish.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.utils.AchievementsUtil;
import com.melvizo.texasholdempoker.view.components.libgdx.game.NavigationButton;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.GameTable;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.mediators.dialogs.BuyInDialogMediator;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class GameTableMediator extends CommonBaseGdxMediator {
	private static final String MED = "game_lobby_mediator";
	private static final String TAG = GameTableMediator.class.getSimpleName();

	/**
	 * Both actions first stop the timer loop sound. Stand then calls the server proxy directly,
	 * while exit only posts a leave notification for other handlers.
	 */
	private NavigationButton.INavigationListener navigationListener = new NavigationButton.INavigationListener()
	{

		@Override
		public void stand() {
			sendNotification("stop_sound", "sounds/sound_fx/game/game_timer_loop.wav");
			((PokerGameServerProxy)getFacade().retrieveProxy("game_server_proxy")).requestStand();
		}

		@Override
		public void exit() {
			sendNotification("stop_sound", "sounds/sound_fx/game/game_timer_loop.wav");
			sendNotification("leave_game_room");
		}
	};

	public GameTableMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	private GameTable getGameTable() {
		return (GameTable)viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {"level_up",
				"close_chat_view",
				"poker_seat",
				"poker_stand",
				"room_joined"};
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		PokerSeatVO seatVO;
		switch (notification.getName()) {
		case "close_chat_view":
			// Closing the chat re-enables the back button.
			getGameTable().setBackButtonDisable(false);
			break;
		case "level_up":
			getGameTable().levelUp();
			break;
		case "room_joined":
			// The server proxy's minimum bet is mapped to an achievement level, which becomes the
			// background index passed to the table.
			int achLevel = AchievementsUtil.getRoomAchLevel(((PokerGameServerProxy)getFacade().retrieveProxy("game_server_proxy")).getMinBet());
			Logging.i(TAG, "achLevel " + achLevel);
			getGameTable().setBackground(achLevel);
			break;
		case "poker_seat":
			seatVO = (PokerSeatVO)notification.getBody();
			// Only the big seat type flips the navigation button between sitting and standing;
			// other seat types leave it as it is.
			if(Seats.eSeatType.BIG_SEAT.equals(seatVO.getSeatType())) {
				getGameTable().getNavigationButton().setSitting(true);
			}
			break;
		case "poker_stand":
			seatVO = (PokerSeatVO)notification.getBody();
			if(Seats.eSeatType.BIG_SEAT.equals(seatVO.getSeatType())) {
				getGameTable().getNavigationButton().setSitting(false);
			}
			break;
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Facade facade = getFacade();
		// Fetched up front because the chat mediator registered last needs the hosting Activity.
		ActivityContextProxy activityContextProxy = (ActivityContextProxy)facade.retrieveProxy("activity_context_proxy");
	
		// Each child mediator receives its part of the table. These names are the keys onRemove
		// uses, so a name changed in one place must be changed in both.
		facade.registerMediator(new TableCardsMediator("poker_table_cards_mediator", getGameTable().getTableCards()));
		facade.registerMediator(new BetLabelsMediator("poker_bet_labels_mediator", getGameTable().getBetLabels()));
		facade.registerMediator(new SeatsMediator("poker_seats_mediator", getGameTable().getSeats()));
		facade.registerMediator(new ChatBubblesMediator("poker_chat_bubbles_mediator", getGameTable().getChatBubbles()));
		facade.registerMediator(new PotMediator("poker_pot_mediator", getGameTable().getPot()));
		facade.registerMediator(new DealerTextBoxMediator("poker_dealer_text_box_mediator", getGameTable().getDealerTextBox()));
		facade.registerMediator(new DealerChipMediator("poker_dealer_chip_mediaotr", getGameTable().getDealerChip()));
		facade.registerMediator(new BuyInDialogMediator("poker_buy_in_dialog_mediator", getGameTable().getBuyInDialog()));
		facade.registerMediator(new PokerUserProfileDialogSurfaceMediator("user_profile_dialog_surface_mediator", getGameTable().getUserProfileDialogSurface()));
		// Registering this mediator runs its own onRegister, which registers the fold, raise,
		// check, raise bar, pot side bar and events mediators.
		facade.registerMediator(new GameButtonsBarMediator("poker_game_buttons_bar_mediator", getGameTable().getGameButtonsBar()));

		getGameTable().getNavigationButton().setNavigationListener(navigationListener);
		facade.registerMediator(new PokerChatMediator("chat_base_mediator", activityContextProxy.getActivityContext().getActivity()));
	
	}

	@Override
	public void onRemove() {
		Facade facade = getFacade();
		facade.removeProxy("game_start_timer");
		// Chat goes first, then the table parts roughly in reverse registration order, with the
		// buttons bar last; removing the buttons bar runs its onRemove, which takes its own six
		// children with it.
		facade.removeMediator("chat_base_mediator");
		facade.removeMediator("game_start_time_mediator");
		facade.removeMediator("poker_player_mediator");
		facade.removeMediator("poker_players_cards_mediator");
		facade.removeMediator("user_profile_dialog_surface_mediator");
		facade.removeMediator("poker_buy_in_dialog_mediator");
		facade.removeMediator("poker_dealer_chip_mediaotr");
		facade.removeMediator("poker_dealer_text_box_mediator");
		facade.removeMediator("poker_pot_mediator");
		facade.removeMediator("poker_chat_bubbles_mediator");
		facade.removeMediator("poker_seats_mediator");
		facade.removeMediator("poker_bet_labels_mediator");
		facade.removeMediator("poker_table_cards_mediator");
		facade.removeMediator("poker_game_buttons_bar_mediator");
		// The hand is cleared only if the user proxy is still registered; GameGdxMediator later
		// clears the rest of the user data.
		PokerUserProxy pokerUserProxy = ((PokerUserProxy)facade.retrieveProxy("game_user_proxy"));
		if (pokerUserProxy != null) {
			pokerUserProxy.clearHand();
		}
		super.onRemove();
	}
}
