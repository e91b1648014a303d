package com.melvizo.texasholdempoker.controller;

import com.melvizo.texasholdempoker.controller.startup.PrepareControllerCmd;
import com.melvizo.texasholdempoker.controller.startup.PrepareModelCmd;
import com.melvizo.texasholdempoker.controller.startup.PrepareViewCmd;
import com.melvizo.texasholdempoker.utils.sfs.PokerSfsUtil;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.MacroCommand;

/**
 * The poker part of the startup: fills the game server's response table, then registers the poker
 * proxies, commands and mediators; each step receives the common startup's ActivityContextVO.
 */
public class PokerStartupCmd extends MacroCommand {

	@Override
	protected void initializeMacroCommand() {
		// The steps run in order model, controller, view, and each gets the same notification.
		addSubCommand(new PrepareModelCmd());
		addSubCommand(new PrepareControllerCmd());
		addSubCommand(new PrepareViewCmd());
	}

	@Override
	public void execute(INotification notification) {
		// This runs before super.execute, so the response table is filled before any sub-command
		// runs.
		PokerSfsUtil.pokerInitialize();
		super.execute(notification);
	}
}
