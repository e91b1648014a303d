/*
 * Loader screen for entering the lobby: it sets the named background region and changes the
 * spinner's loading text to a lobby-specific message.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class LobbyLoaderScreen extends BaseLoaderScreen
{
	private static final String TAG = LobbyLoaderScreen.class.getSimpleName();
	
	public LobbyLoaderScreen(BaseStage stage, String backgroundName, TextureAtlas... atlases)
	{
		super(stage, atlases);

		setBackground(backgroundName);

		connecting.getLoadingText().setText("loading lobby...");
	}
}
