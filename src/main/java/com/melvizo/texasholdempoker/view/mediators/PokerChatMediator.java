/*
 * Plugs the poker chat view into the shared chat mediator, which the game table mediator registers
 * with the hosting Activity.
 */
package com.melvizo.texasholdempoker.view.mediators;

import android.app.Activity;

import com.melvizo.common.view.components.natives.chat.BaseChatDialogView;
import com.melvizo.common.view.mediators.chat.BaseChatMediator;
import com.melvizo.texasholdempoker.view.components.natives.PokerChatView;

public class PokerChatMediator extends BaseChatMediator{

	public PokerChatMediator(String mediatorName, Activity viewComponent) {
		super(mediatorName, viewComponent);
	}

	/**
	 * Builds a new poker chat view on the parent activity each time it is called.
	 */
	@Override
	public BaseChatDialogView createChatDialogView()
	{
		return new PokerChatView(this.parentActivity());
	}
}
