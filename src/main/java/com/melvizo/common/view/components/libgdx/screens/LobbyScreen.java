/*
 * Plain screen that shows the lobby background. The region named lobby_background is looked up
 * across the given atlases in order and added to the stage as soon as the screen is constructed.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BackgroundImage;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class LobbyScreen extends BaseScreen
{
	private static final String TAG = LobbyScreen.class.getSimpleName();

	private BackgroundImage backgroundImage;
	
	public LobbyScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);

		backgroundImage = new BackgroundImage(findRegion("lobby_background"), stage);
		addActor(backgroundImage);
	}

	@Override	
	public void destroy()
	{
		//TOOD: Dispose and nullify resources
	}
}
