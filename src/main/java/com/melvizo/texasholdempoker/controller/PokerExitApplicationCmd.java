package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.general.ExitApplicationCmd;

/**
 * Exits the poker application; the common command does all the work.
 */
public class PokerExitApplicationCmd extends ExitApplicationCmd {
}
