/*
 * Common parent for poker commands; execute only forwards to BaseSimpleCommand and adds no
 * behavior of its own.
 */
package com.melvizo.texasholdempoker.controller.base;

import com.melvizo.common.controller.base.BaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class PokerBaseSimpleCommand extends BaseSimpleCommand {

	@Override
	public void execute(INotification note) {
		super.execute(note);
	}
}
