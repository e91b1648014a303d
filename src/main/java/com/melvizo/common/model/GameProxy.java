/*
 * Registers the given GdxGame as this proxy's data under the supplied name and returns it cast
 * back.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;

public class GameProxy extends CommonBaseProxy {
	private static final String PXY = "game_proxy";
	
	public GameProxy(String pxy, GdxGame game) {
		super(pxy, game);
	}
	
	public GdxGame getGdxGame() {
		return (GdxGame) getData();
	}
}
