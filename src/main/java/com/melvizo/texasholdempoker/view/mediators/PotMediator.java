/*
 * Drives the pot graphic on the game table from pot notifications: it shows the latest pot total,
 * resets it when the hand is cleared, and marks rake and winnings toward the winning seats. Table
 * values such as achievement level, small blind and maximum users come from the game server proxy
 * fetched in onRegister, so these notifications must not arrive before registration. The stored
 * potSum lets the single-winner path skip marking when no pot was recorded for the hand.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Pot;
import com.melvizo.texasholdempoker.vo.PokerPotWinnersVO;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PotMediator extends CommonBaseGdxMediator {
	
	private PokerUserProxy pokerUserProxy;
	private PokerGameServerProxy pokerGameServerProxy;
	
	/**
	 * Latest total from "poker_table_pots", set back to 0 by "sfs_poker_clear"; only the
	 * single-winner case checks it.
	 */
	private long potSum = 0;
	/**
	 * Seat passed to markWinner as the reference point; starts at 1 and takes the local user's
	 * seat whenever that seat is not -1, otherwise keeping the last value.
	 */
	private int pivotSeat = 1;
	
	public PotMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}
	
	public Pot getPot() {
		return (Pot) viewComponent;
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"sfs_poker_clear",
				"poker_table_pots",				
				"poker_winner",
				"poker_pot_winner"
		};
	}
	
	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		
		switch(notificationName) {
		case "poker_table_pots":
			if(potSum == 0) {
				// The body must be a Long; it replaces the stored total rather than adding to it.
				potSum = (Long) notification.getBody();
				getPot().setDelayedMoney(pokerGameServerProxy.getAchievementLevel(), pokerGameServerProxy.getSmallBlind(), potSum, 1.5f);
			} else {
				potSum = (Long) notification.getBody();
				getPot().setDelayedMoney(pokerGameServerProxy.getAchievementLevel(), pokerGameServerProxy.getSmallBlind(), potSum, 1.5f);
			}
			
			break;
		case "sfs_poker_clear":
			potSum = 0;
			// Pending pot animations are cleared before the pot is shown as 0.
			getPot().clearAnimations();
			getPot().setMoney(pokerGameServerProxy.getAchievementLevel(), pokerGameServerProxy.getSmallBlind(), 0);
			break;
		case "poker_winner":
			final PokerWinnerVO pokerWinnerVO = (PokerWinnerVO) notification.getBody();
			if(pokerUserProxy.getSeatNumber() != -1) {
				pivotSeat = pokerUserProxy.getSeatNumber();
			}
			
			// A single winner is marked on pot 1 only when a pot total was recorded this hand,
			// with the rake marked before the winner.
			if(potSum > 0) {
				getPot().markRake(1, pokerWinnerVO.getRake(), pokerGameServerProxy.getSmallBlind(), pokerGameServerProxy.getAchievementLevel());
				getPot().markWinner(1, pivotSeat, pokerWinnerVO.getSeatNumber(), pokerGameServerProxy.getMaxUsers(), pokerWinnerVO.getTotalWin(), pokerGameServerProxy.getAchievementLevel(), pokerGameServerProxy.getSmallBlind());	
			}
			
			break;
		case "poker_pot_winner":
			final PokerPotWinnersVO pokerPotWinnersVO = (PokerPotWinnersVO) notification.getBody();
			final PokerWinnerVO[] pokerWinnerVOs = pokerPotWinnersVO.getPokerWinners();
			if(pokerUserProxy.getSeatNumber() != -1) {
				pivotSeat = pokerUserProxy.getSeatNumber();
			}
			
			// Side-pot results carry their own pot number; rake is marked once for that pot, then
			// each winner in turn, so a split between two seats makes two markWinner calls on the
			// same pot.
			getPot().markRake(pokerPotWinnersVO.getPotNumber(), pokerPotWinnersVO.getRake(), pokerGameServerProxy.getSmallBlind(), pokerGameServerProxy.getAchievementLevel());
			
			for(int i=0; i<pokerWinnerVOs.length; i++) {
				getPot().markWinner(pokerPotWinnersVO.getPotNumber(), pivotSeat, pokerWinnerVOs[i].getSeatNumber(), pokerGameServerProxy.getMaxUsers(), pokerWinnerVOs[i].getTotalWin(), pokerGameServerProxy.getAchievementLevel(), pokerGameServerProxy.getSmallBlind());
			}
			
			break;
		}
	}
	
	@Override
	public void onRegister() {
		super.onRegister();
		final Facade facade = getFacade();
		// Both proxies are looked up by name once here and reused for every later notification.
		pokerUserProxy = (PokerUserProxy) facade.retrieveProxy("game_user_proxy");
		pokerGameServerProxy = (PokerGameServerProxy) facade.retrieveProxy("game_server_proxy");
	}
}
