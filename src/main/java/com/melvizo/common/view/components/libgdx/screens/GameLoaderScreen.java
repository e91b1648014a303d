/*
 * Loader screen for entering a game: it sets the named background region and changes the spinner's
 * loading text to a game-specific message.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class GameLoaderScreen extends BaseLoaderScreen
{
	private static final String TAG = GameLoaderScreen.class.getSimpleName();

	public GameLoaderScreen(BaseStage stage, String backgroundName, TextureAtlas... atlases)
	{
		super(stage, atlases);

		setBackground(backgroundName);

		connecting.getLoadingText().setText("loading game...");
	}
}
