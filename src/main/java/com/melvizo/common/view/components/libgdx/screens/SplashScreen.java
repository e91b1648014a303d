/*
 * Splash screen that, when shown, draws an opaque one-colour backdrop and a centred logo, waits
 * DISPLAY_DELAY seconds, then calls the registered callback once. The callback is read only when
 * the delay ends, so it can be registered at any point before then.
 */
package com.melvizo.common.view.components.libgdx.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseAssetLoaderScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.mediators.loader.SplashScreenLoaderMediator;

public class SplashScreen extends BaseAssetLoaderScreen
{
	private static final String TAG = SplashScreen.class.getSimpleName();
	private static final float DISPLAY_DELAY = 1f;

	private Sprite backgroundRectangle;
	
	private Image splashImage;
	
	private Actor backgroundActor;
	private SplashScreenLoaderMediator.ISplashOver callback;

	public SplashScreen(BaseStage stage, TextureAtlas... atlases)
	{
		super(stage, atlases);
	}

	@Override
	public void show()
	{
		Logging.d(TAG, "@onShow");

		super.show();
		
		// A 1x1 pixmap filled with one colour becomes a texture that the sprite stretches over the
		// screen.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
		pixmap.setColor(0, 47.0f/255.0f, 57.0f/255.0f, 1f);
		pixmap.fillRectangle(0, 0, 1, 1);
		backgroundRectangle = new Sprite(new Texture(pixmap));
		// Inset by one unit on each side: on an 800-wide screen the sprite is 798 wide and starts
		// at left + 1.
		backgroundRectangle.setSize(getStage().getScreenWidth() - 2.0f, getStage().getScreenHeight() - 2.0f);
		backgroundRectangle.setPosition(getStage().getScreenLeft() + 1f, getStage().getScreenBottom() + 1f);
		backgroundActor = new Actor()
		{
			@Override
			public void draw(Batch batch, float parentAlpha)
			{
				// Blending is off so the backdrop is drawn fully opaque, and it is turned back on
				// so the actors drawn after it blend normally.
				batch.disableBlending();
				backgroundRectangle.draw(batch);
				batch.enableBlending();
				super.draw(batch, parentAlpha);
			}
		};		
		// The pixmap is no longer needed once the texture has been built from it.
		pixmap.dispose();
		
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(GdxUtils.getAssetsPath("splash.txt")));
		splashImage = new Image(new TextureRegionDrawable(atlas.findRegion("splash_melvizo_logo")), Scaling.none);

		// Centred in virtual units: a 200-wide logo on a 480-wide stage sits at x = 240 - 100 =
		// 140.
		splashImage.setPosition(getStage().getVirtualWidth()/ 2.0f - splashImage.getWidth()/2.0f, getStage().getVirtualHeight() / 2.0f - splashImage.getHeight()/2.0f);

		splashImage.addAction(
			Actions.sequence
			(
				Actions.delay(DISPLAY_DELAY),
				new Action()
				{
					@Override
					public boolean act(float delta)
					{
						Logging.d(TAG, "Splash Action Ended");
						
						if(callback != null)
							callback.onOver();
						
						// Returning true ends the action after one call, so the callback runs a
						// single time.
						return true;
					}
				}
			)
		);

		// The backdrop is added first so the logo draws on top of it.
		addActor(backgroundActor);
		addActor(splashImage);
	}

	public void registerCallback(SplashScreenLoaderMediator.ISplashOver splashCallback)
	{
		callback = splashCallback;
	}
}
