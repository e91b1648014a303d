/*
 * Applies a money transfer to the seat proxies. The base class supplies the sender and receiver
 * user ids and their new balances; this override finds the seats those users sit in, stores each
 * balance on that seat's player and returns both seat numbers.
 */
package com.melvizo.texasholdempoker.controller.startup;

import com.melvizo.common.controller.gameserver.messages.extension.SfsSentMoney;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class SfsPokerSentMoney extends SfsSentMoney
{
	private static final String CMD = "sfs_sent_money";
	private static final String TAG = SfsPokerSentMoney.class.getSimpleName();

	@Override
	public SenderReceiverSeatsVO updateProxies(int sender, int receiver, long senderMoney, long receiverMoney, long sentMoney)
	{
		Facade facade = getFacade();
		PokerGameServerProxy gameServerProxy = (PokerGameServerProxy) facade.retrieveProxy("game_server_proxy");

		SeatProxy seatProxy;
		PokerSeatVO seatVO;

		// Stays -1 when the user is not seated, so a transfer from seat 3 to a user who is not
		// seated returns (3, -1).
		int seatSrc = -1;
		int seatDst = -1;
		// Checks seats 1 up to the game server's max users, skipping seats with no proxy or no
		// player.
		for (int i = 0; i < gameServerProxy.getMaxUsers(); i++)
		{
			seatProxy = (SeatProxy) facade.retrieveProxy(SeatProxy.getProxyName(i + 1));

			if (seatProxy == null)
			{
				continue;
			}
			seatVO = seatProxy.getPlayer();
			if(seatVO == null)
			{
				continue;
			}

			if (seatVO.getUserId() == sender)
			{
				seatSrc = seatProxy.getPlayer().getSeatNumber();
				seatProxy.getPlayer().setMoneyAvailable(senderMoney);
			}

			// A separate check rather than else-if: when sender and receiver are the same user,
			// both seat numbers come from one seat, and receiverMoney is stored last.
			if (seatVO.getUserId() == receiver)
			{
				seatDst = seatProxy.getPlayer().getSeatNumber();
				seatProxy.getPlayer().setMoneyAvailable(receiverMoney);
			}
		}

		return new SfsSentMoney.SenderReceiverSeatsVO(seatSrc,seatDst);
	}
}
