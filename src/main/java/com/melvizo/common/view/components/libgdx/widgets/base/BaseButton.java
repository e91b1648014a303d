/*
 * Button built from a ButtonStyle and tagged IDestroyableView; it draws exactly as scene2d's
 * Button does.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class BaseButton extends Button implements IDestroyableView
{
	private NinePatch debug;
	
	
	public BaseButton(ButtonStyle style)
	{
		super(style);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
	}
	

	/**
	 * Empty, so calling it changes nothing and repeated calls are harmless.
	 */
	@Override
	public void destroy() 
	{	
	}
}
