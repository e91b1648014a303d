/*
 * Handles a fold. With at least four elements, it reads the seat and experience. When the seat is
 * the local user's, it reports the new experience and marks the user proxy as folded. Every fold,
 * local or not, is sent to the view with the fold sound.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.vo.ExperienceVO;

public class SfsPokerFoldCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_poker_flod";
	private static final String TAG = SfsPokerFoldCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data) {
		Logging.e(TAG, "poker fold");
		if (data.length >= 4) {
			int seat = Integer.parseInt(data[2]);
			long experience = Long.parseLong(data[3]);
			
			PokerUserProxy userProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
			// The experience value is used only for the local user; for other seats it is parsed
			// and then discarded.
			if (seat == userProxy.getSeatNumber()) {
				ExperienceVO expvo = new ExperienceVO(seat, experience);
				sendNotification("poker_experience_changed", expvo);
				userProxy.setFolded();
			}
			
			sendNotification("poker_fold", seat);
			sendNotification("play_sound", "sounds/sound_fx/game/game_fold.wav");
		}
	}

}
