/*
 * scene2d Image tagged IDestroyableView, with constructors passing straight through and deprecated
 * shorthands forwarding to Actor's relative scaleBy and rotateBy; drawing is unchanged and destroy
 * frees nothing.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image implements IDestroyableView
{
	public Image(Drawable drawable, Scaling scaling) 
	{
		super(drawable, scaling);
	}
	
	
	public Image(Drawable drawable) 
	{
		super(drawable);
	}
	
	
	public Image(TextureRegion textureRegion)
	{
		super(textureRegion);
	}
	
	
	public Image(NinePatch textureRegion)
	{
		super(textureRegion);
	}
	
	
	/**
	 * Adds to both scale factors rather than multiplying: a scale of 1 with amount 0.5 becomes
	 * 1.5.
	 */
	@Deprecated
	public void scale(float amount) 
	{
		super.scaleBy(amount);
	}
	
	
	@Deprecated
	public void scale(float scaleX, float scaleY) 
	{
		super.scaleBy(scaleX, scaleY);
	}
	
	
	/**
	 * Adds degrees to the current rotation instead of setting it.
	 */
	@Deprecated
	public void rotate(float degrees) 
	{
		super.rotateBy(degrees);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{	
		super.draw(batch, parentAlpha);
	}


	@Override
	public void destroy() 
	{
	}
}
