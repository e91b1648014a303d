/*
 * Abstract scene2d actor that routes every draw to a SpriteBatch overload subclasses can override,
 * which by default draws as Actor does.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class BaseActor extends Actor implements IDestroyableView
{
	private NinePatch debug;
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		// The batch must be a SpriteBatch or this cast throws ClassCastException.
		draw((SpriteBatch) batch, parentAlpha);		
	}
	
	
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}
}
