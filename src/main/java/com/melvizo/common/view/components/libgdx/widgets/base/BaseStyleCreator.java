/*
 * ButtonStyle base whose getDrawable turns a screen's atlas region into a TextureRegionDrawable.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public class BaseStyleCreator extends Button.ButtonStyle
{
	
	/**
	 * Returns null when atlasName is null or the screen finds no region of that name.
	 */
	protected TextureRegionDrawable getDrawable(BaseScreen screen, String atlasName)
	{
		if(atlasName != null)
		{
			TextureRegion t = screen.findRegion(atlasName);
			
			if(t != null)
				return new TextureRegionDrawable(t);
		}
		
		
		return null;
	}
	
}
