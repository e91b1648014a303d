/*
 * Base screen mediator for game screens: it registers a MusicProxy under "music_proxy" after the
 * base registration, and removes it by that same name before the base removal, so the proxy is
 * present only while the mediator is registered.
 */
package com.melvizo.common.view.mediators.game;

import com.melvizo.common.model.MusicProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;

public abstract class GameBaseMediator extends BaseGdxScreenMediator
{
	// constructor
	public GameBaseMediator(String name, IDestroyableView viewComponent)
	{
		super(name, viewComponent);
	}
	
	@Override
	public void onRegister()
	{
		super.onRegister();	
		getFacade().registerProxy(new MusicProxy("music_proxy"));
	}

	@Override
	public void onRemove()
	{
		getFacade().removeProxy("music_proxy");
		super.onRemove();
	}
}
