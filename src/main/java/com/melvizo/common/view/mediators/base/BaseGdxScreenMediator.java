/*
 * Screen mediator that returns its view as a BaseScreen and inherits the libGDX view teardown on
 * removal.
 */
package com.melvizo.common.view.mediators.base;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class BaseGdxScreenMediator extends CommonBaseGdxMediator {

	public BaseGdxScreenMediator(String mediatorName, IDestroyableView view) {
		super(mediatorName, view);
	}

	public BaseScreen getBaseScreen() {
		// This is an unchecked cast, so it throws ClassCastException if the view is not a
		// BaseScreen.
		return (BaseScreen) viewComponent;
	}
}
