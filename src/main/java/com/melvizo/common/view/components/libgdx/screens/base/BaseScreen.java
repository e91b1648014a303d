/*
 * Common base for screens: it holds the stage and an ordered list of texture atlases, searches
 * those atlases for regions and sprites, and builds bitmap fonts through an inner factory that
 * caches font file handles. Most lifecycle calls only log. hide disposes the screen, which clears
 * the font cache and sets the stage, atlases and factory to null, and addActor and the lookup
 * helpers rely on those fields.
 */
package com.melvizo.common.view.components.libgdx.screens.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.interfaces.IDestroyableView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseScreen implements Screen, IDestroyableView
{
	private final static String TAG = BaseScreen.class.getSimpleName();

	private BaseStage stage;
	private TextureAtlas[] atlases;
	/**
	 * Per-screen cache of font data file handles, emptied in dispose.
	 */
	private FontFactory fontFactory;

	public BaseScreen(BaseStage stage, TextureAtlas... atlases)
	{
		this.stage = stage;
		this.atlases = atlases;
		this.fontFactory = new FontFactory();
	}

	public void addActor(Actor actor)
	{
		stage.addActor(actor);
	}

	public BaseStage getStage()
	{
		return stage;
	}

	@SuppressWarnings("unchecked")
	public final GdxFont createFont(String regionName)
	{
		// The region name doubles as the font file name, so region 'score' reads score.fnt from
		// the font path.
		return (GdxFont) fontFactory.getFont(regionName, findRegion(regionName), GdxFont.class);
	}

	public GdxFont createFont(String regionName, int index)
	{
		// With an index, the cache key and font file become name_index: 'digits' with 2 gives
		// digits_2.fnt, while the region is looked up by name and index.
		return (GdxFont) fontFactory.getFont(regionName + "_" + index, findRegion(regionName, index), GdxFont.class);
	}

	@SuppressWarnings("unchecked")
	public final BaseLineGdxFont createBaseLineFont(String regionName)
	{
		return (BaseLineGdxFont) fontFactory.getFont(regionName, findRegion(regionName), BaseLineGdxFont.class);
	}

	public BaseLineGdxFont createBaseLineFont(String regionName, int index)
	{
		return (BaseLineGdxFont) fontFactory.getFont(regionName + "_" + index, findRegion(regionName, index), BaseLineGdxFont.class);
	}
       
	public TextureRegion findRegion(String regionName)
	{
		// Atlases are tried in the order given, so the first atlas holding the name wins; the
		// result is null when none does.
		for(TextureAtlas atlas : atlases)
		{
			TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);

			if(region != null)
				return region;
		}

		return null;
	}

	public TextureRegion findRegion(String regionName, int index)
	{
		for(TextureAtlas atlas : atlases)
		{
			TextureAtlas.AtlasRegion region = atlas.findRegion(regionName, index);

			if(region != null)
				return region;
		}

		return null;
	}

	public Array<TextureAtlas.AtlasRegion> findRegions(String name)
	{
		for(TextureAtlas atlas : atlases)
		{
			Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(name);

			// Both null and empty results move on to the next atlas, so the first atlas with at
			// least one match supplies all the regions; if none is found the result is null.
			if(regions != null && regions.size > 0)
				return regions;
		}

		return null;
	}
	
	public Sprite createSprite(String regionName)
	{
		for(TextureAtlas atlas : atlases)
		{
			// Each call builds a new sprite from the first atlas that has the region.
			Sprite sprite = atlas.createSprite(regionName);

			if(sprite != null)
				return sprite;
		}

		return null;
	}

	public Sprite createSprite(String name, int index)
	{
		for(TextureAtlas atlas : atlases)
		{
			Sprite sprite = atlas.createSprite(name, index);

			if(sprite != null)
				return sprite;
		}

		return null;
	}

	public Array<Sprite> createSprites(String name)
	{
		// If no atlas has the name this is null, and an empty list is returned.
		Array<TextureAtlas.AtlasRegion> regions = findRegions(name);
		Array<Sprite> sprites = new Array<Sprite>();
		if(regions == null)
			return sprites;
		int i = 0;
		while(i < regions.size)
		{
			// Each sprite is made from the region found, whatever its index.
			sprites.add(new TextureAtlas.AtlasSprite(regions.get(i)));
			i++;
		}
		return sprites;
	}

	/*
	 * Screen Interface
	 */

	@Override
	public void resize(int width, int height)
	{
		// Resizing only logs; the stage is not resized here.
		Logging.i(TAG, "Resizing screen: " + this.getClass().getSimpleName() + " to: " + width + " x " + height);
	}

	@Override
	public void show()
	{
		Logging.i(TAG, "Showing screen: " + this.getClass().getSimpleName());
	}

	/**
	 * Draws nothing; subclasses such as BaseAssetLoaderScreen call it after their own per-frame
	 * work.
	 */
	@Override
	public void render(float delta)
	{
		
	}

	@Override
	public void pause()
	{
		Logging.i(TAG, "Pausing screen: " + this.getClass().getSimpleName());
	}

	@Override
	public void resume()
	{
		Logging.i(TAG, "Resuming screen: " + this.getClass().getSimpleName());
	}

	@Override
	public void hide()
	{
		Logging.i(TAG, "Hiding screen: " + this.getClass().getSimpleName());

		// Hiding also disposes, so after hide the screen's stage, atlases and font factory are
		// gone.
		dispose();
	}

	@Override
	public void dispose()
	{
		Logging.i(TAG, "Disposing screen: " + this.getClass().getSimpleName());

		// Only the cached file handles are cleared; fonts already created stay with their callers.
		fontFactory.dispose();
		fontFactory = null;
		stage = null;
		atlases = null;
	}

    private class FontFactory
	{
		private static final String FONTS_EXTENTION = ".fnt";
		private final Map<String, FileHandle> cachedFontDataFiles;

		FontFactory()
		{
			cachedFontDataFiles = new HashMap<String, FileHandle>();
		}

		private void dispose()
		{
			cachedFontDataFiles.clear();
		}

		@SuppressWarnings("unchecked")
		private <T extends BaseGdxFont> T getFont(String fontName, TextureRegion region, Class<T> type)
		{
			// The type name is part of the key, so 'title' used with GdxFont and with
			// BaseLineGdxFont gives the keys titleGdxFont and titleBaseLineGdxFont.
			String key = fontName + type.getSimpleName();
			FileHandle fontDataFile = cachedFontDataFiles.get(key);
			// Only the file handle is cached; a new font object is still made on every call.
			if(fontDataFile == null)
			{
				fontDataFile = Gdx.files.internal(GdxUtils.getFontPath(fontName + FONTS_EXTENTION));
				cachedFontDataFiles.put(key, fontDataFile);
			}

			BaseGdxFont result = null;

			try
			{
				// Each font type must declare a (FileHandle, TextureRegion) constructor. If it is
				// missing or throws, the error is reported and null is returned.
				Constructor<?> ctor = type.getDeclaredConstructor(new Class<?>[] {FileHandle.class, TextureRegion.class});
				result = (BaseGdxFont) ctor.newInstance(fontDataFile, region);
			}
			catch(Exception e)
			{
				ErrorUtils.exception(e);
			}

			return (T) result;
		}
	}
}
