package com.melvizo.common.controller.startup;

import org.puremvc.java.multicore.patterns.command.MacroCommand;

/**
 * Runs the startup steps in sequence; each step receives the same notification body.
 */
public class StartupCmd extends MacroCommand {

	@Override
	protected void initializeMacroCommand() {

		// order is of high importance in this! Don't alter until you know what you are doing
		addSubCommand(new PrepareGlobalDataCmd());
		// Global data comes first so ErrorUtils and the image loader are ready, then proxies, then
		// commands.
		addSubCommand(new PrepareModelCmd());
		addSubCommand(new PrepareControllerCmd());
		// Game modules can add their setup here, after the common commands and before the view
		// starts the game.
		addSubCommand(new StartupGameSpecificConfigurationCmd());
		addSubCommand(new PrepareViewCmd());
	}
}
