/*
 * Abstract scene2d group that casts every draw's batch to SpriteBatch and routes it to an
 * overridable overload.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class BaseGroup extends Group implements IDestroyableView
{
	private NinePatch debug;
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		draw((SpriteBatch) batch, parentAlpha);		
	}
	
	
	public void draw(SpriteBatch batch, float parentAlpha)
	{	
		super.draw(batch, parentAlpha);
		
		
		// After the children draw, the batch is left tinted with this group's RGB at alpha 1,
		// overwriting whatever colour the children left on it for later draws.
		batch.setColor(getColor().r, getColor().g, getColor().b, 1);
	}

	/**
	 * Adds amount to both scale factors.
	 */
	@Deprecated
	public void scale(float amount) 
	{
		super.scaleBy(amount);
	}
}
