/*
 * Loading screen that shows a spinner widget over an optional background while assets load. The
 * spinner is built in the constructor, placed on the stage and started in show, and taken down in
 * destroy after the loader callback is cleared.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.screens.base.BaseAssetLoaderScreen;
import com.melvizo.common.view.components.libgdx.widgets.BackgroundImage;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;

public class BaseLoaderScreen extends BaseAssetLoaderScreen
{
	private static final String TAG = BaseLoaderScreen.class.getSimpleName();

	protected Connecting connecting;
	private BackgroundImage backgroundImage;
	
	public BaseLoaderScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
		// Created here rather than in show so that subclass constructors can set its loading text
		// before the screen is shown.
		connecting = new Connecting(this);
	}
        
        @Override
    public void show()
	{
		Logging.d(TAG, "@onShow");
		
		super.show();

		addActor(connecting);
		connecting.startSpinner();
	}
	
	public void setBackground(String atlasName)
	{
		backgroundImage = new BackgroundImage(findRegion(atlasName), getStage());
		addActor(backgroundImage);
	}

        @Override
        public void destroy() {
            super.destroy();
            
            connecting.remove();
            connecting.destroy();
            connecting = null;
        }
        
}
