/*
 * Shared base for game-server message commands. execute only delegates to the parent command.
 * Subclasses get two helpers: handleError logs the subclass's simple name with the message and
 * passes both to ErrorUtils.throwException, and validateNumber checks an SFSVariable's value
 * before it is used as a number.
 */
package com.melvizo.common.controller.gameserver.messages.base;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

import it.gotoandplay.smartfoxclient.data.SFSVariable;

import org.puremvc.java.multicore.interfaces.INotification;

public class GameServerMessageBaseCmd extends CommonBaseSimpleCommand {

	private static final String TAG = GameServerMessageBaseCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
	}

	public void handleError(String error) {
		Logging.d(TAG, getClass().getSimpleName() + " received an error: " + error);
		ErrorUtils.throwException(getClass().getSimpleName(), error);
	}

	/**
	 * Returns null for a null variable, or for a non-numeric value after reporting it through
	 * handleError; otherwise returns the raw string unchanged, e.g. "42".
	 */
	public String validateNumber(SFSVariable sfsVar) {
		if (sfsVar == null) {
			return null;
		}
		String number = sfsVar.getValue();
		if (!CommonNumberUtils.isNumber(number)) {
			handleError(number + " is not a number");
			return null;
		}
		return number;
	}

}
