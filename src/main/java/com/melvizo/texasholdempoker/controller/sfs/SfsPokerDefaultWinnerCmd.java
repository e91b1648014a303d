/*
 * Builds a winner record from a default-win message. It copies the record's money to the user
 * proxy when the winner is the local user, and to the winning seat's player. It then sends the
 * experience change, followed by the winner notification.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.vo.ExperienceVO;
import com.melvizo.texasholdempoker.vo.PokerWinnerVO;

public class SfsPokerDefaultWinnerCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_default_win";
	private static final String TAG = SfsPokerDefaultWinnerCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		parseDefaultWinner(data);
	}

	/**
	 * Reads fixed positions 2 to 7 (seat, total win, rake, money on seat, available money,
	 * experience) with no length test, so the message must hold at least eight elements.
	 */
	private void parseDefaultWinner(String[] data) {
		PokerWinnerVO vo = new PokerWinnerVO();
		vo.setSeatNumber(Integer.parseInt(data[2]));
		vo.setTotalWin(Long.parseLong(data[3]));
		vo.setRake(Long.parseLong(data[4]));
		vo.setMoneyOnSeat(Long.parseLong(data[5]));
		vo.setAvailableMoney(Long.parseLong(data[6]));
		vo.setExpirience(Long.parseLong(data[7]));

		PokerUserProxy userProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
		if (vo.getSeatNumber() == userProxy.getSeatNumber()) {
			userProxy.setMoneyOnTable(vo.getMoneyOnSeat());
			userProxy.setAvailibleMoney(vo.getAvailableMoney());
		}
		
		// Only available money and money on seat are written to the seat's player; the total win
		// and rake reach the view inside the winner record.
		SeatProxy sp = (SeatProxy) getFacade().retrieveProxy(SeatProxy.getProxyName(vo.getSeatNumber()));
		sp.getPlayer().setMoneyAvailable(vo.getAvailableMoney());
		sp.getPlayer().setMoneyOnSeat(vo.getMoneyOnSeat());
		
		
		// The experience notification is sent before poker_winner, so its handlers run first.
		ExperienceVO expVO = new ExperienceVO(vo.getSeatNumber(), vo.getExpirience());
		sendNotification("poker_experience_changed", expVO);
		
		sendNotification("poker_winner", vo);
	}


}
