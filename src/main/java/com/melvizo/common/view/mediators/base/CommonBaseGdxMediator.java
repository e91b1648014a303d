/*
 * libGDX mediator base whose removal tears down the view. An Actor is detached from its parent and
 * destroyed, and a BaseScreen has its stage root cleared and is destroyed. Base removal runs after
 * that.
 */
package com.melvizo.common.view.mediators.base;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class CommonBaseGdxMediator extends BaseMediator {

	public CommonBaseGdxMediator(String mediatorName, IDestroyableView view) {
		super(mediatorName, view);
	}

	@Override
	public void onRemove() {
		final IDestroyableView baseView = getViewComponent();
		if (baseView instanceof Actor) {
			((Actor) baseView).remove();
			baseView.destroy();
			Logging.e(baseView.getClass().getSimpleName(), "destroyed!!!");
		}
		// A screen is emptied by clearing every actor under its stage root before destroy is
		// called.
		if (baseView instanceof BaseScreen) {
			((BaseScreen) baseView).getStage()
					.getRoot()
					.clear();
			baseView.destroy();
			Logging.e(baseView.getClass().getSimpleName(), "destroyed!!!");
		}
		super.onRemove();
	}
}
