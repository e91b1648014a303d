/*
 * Skinned scene2d Table whose destroy calls reset, removing all cells and children and restoring
 * default table and cell settings.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class Table extends com.badlogic.gdx.scenes.scene2d.ui.Table implements IDestroyableView 
{
	public Table(Skin skin)
	{
		super(skin);
	}

	@Override
	public void destroy() 
	{
		reset();
	}
}
