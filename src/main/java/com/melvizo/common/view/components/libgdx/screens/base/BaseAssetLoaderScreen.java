/*
 * Screen base that gives an optional loader callback a tick on every rendered frame, before the
 * normal render, until destroy clears it.
 */
package com.melvizo.common.view.components.libgdx.screens.base;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.interfaces.IAssetLoader;

public abstract class BaseAssetLoaderScreen extends BaseScreen
{
	private IAssetLoader cb = null;

	public BaseAssetLoaderScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
	}

	@Override
	public void render(float delta)
	{
		// With no callback, frames render with no loading work.
		if(cb != null)
			cb.onRenderTick();

		super.render(delta);
	}

	public void regiterCallback(IAssetLoader callback)
	{
		cb = callback;
	}

	@Override
	public void destroy() {
		cb = null;
	}
}
