/*
 * Mediator registered under a caller-supplied name for a players-cards view, relying on the base
 * class for registration and removal.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

public class PlayersCardsMediator extends CommonBaseGdxMediator {

	/**
	 * The seat loops here count from 1 through 9 inclusive.
	 */
	private final static int NUMBER_OF_SEATS = 9;

    private static final String TAG = SeatsMediator.class.getSimpleName();

	public PlayersCardsMediator(String mediatorName,
			IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	@Override
	public void onRegister() {
		super.onRegister();
		getFacade();
		for (int i = 1; i <= NUMBER_OF_SEATS; i++) {
		}
	}

	@Override
	public void onRemove() {
		getFacade();
		for (int i = 1; i <= NUMBER_OF_SEATS; i++) {
		}
		super.onRemove();
	}
}
