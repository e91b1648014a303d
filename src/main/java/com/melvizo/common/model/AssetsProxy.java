/*
 * Wraps a libGDX AssetManager, created in the constructor and kept as proxy data, that loads
 * texture atlases and sounds. load and loadSounds only queue files. A caller must keep calling
 * update, or check isReady or getProgress, until loading completes before calling getAsset,
 * getAssets or getSound. Those report an error through ErrorUtils for any file that is not yet
 * loaded. onRemove clears the manager before the base removal runs.
 */
package com.melvizo.common.model;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.mediators.loader.AssetsLoaderMediatorBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AssetsProxy extends CommonBaseProxy {
	private static final String PXY = "asset_proxy";
	private static final String TAG = AssetsProxy.class.getSimpleName();

	public AssetsProxy(String name) {
		super(name, new AssetManager());
	}

	private AssetManager getAssetManager() {
		return (AssetManager) getData();
	}

	public void load(String... fileName) {
		for (String filePath : fileName) {
			// Null or empty paths are skipped. Unlike loadSounds, this method does not check
			// whether a path is already loaded.
			if (!StringUtils.isEmpty(filePath)) {
				getAssetManager().load(filePath, TextureAtlas.class);
			}
		}
	}

	public void loadSounds(String... fileName) {
		for (String filePath : fileName) {
			// isSoundLoaded checks by path only, so a path already loaded as any type is not
			// queued again.
			if (!isSoundLoaded(filePath)) {
				getAssetManager().load(filePath, Sound.class);
			}
		}
	}

	public boolean isReady() {
		return (getAssetManager().getProgress() >= 1);
	}

	public boolean update() {
		// Loads one step of the queue and returns true once every queued asset is loaded, so it
		// must be called repeatedly, for example once per frame.
		return getAssetManager().update();
	}

	private <T> T getAsset(String fileName, Class<T> cls) {
		T data = null;
		if (getAssetManager().isLoaded(fileName, cls)) {
			data = getAssetManager().get(fileName, cls);
		} else {
			// If throwException returns instead of throwing, the caller receives null.
			ErrorUtils.throwException(TAG, fileName + " is not loaded");
		}
		return data;
	}

	public final TextureAtlas getAsset(String fileName) {
		return getAsset(fileName, TextureAtlas.class);
	}

	public final TextureAtlas[] getAssets(String... fileName) {
		List<TextureAtlas> assets = new ArrayList<TextureAtlas>();
		for (String file : fileName) {
			assets.add(getAsset(file));
		}
		return assets.toArray(new TextureAtlas[assets.size()]);
	}

	public boolean isSoundLoaded(String fileName) {
		return getAssetManager().isLoaded(fileName);
	}

	public Sound getSound(String fileName) {
		return getAsset(fileName, Sound.class);
	}

	public Array<Sound> getAllSounds() {
		return getAssetManager().getAll(Sound.class, new Array<Sound>());
	}

	public float getProgress() {
		return getAssetManager().getProgress();
	}

	public int getQue() {
		return getAssetManager().getQueuedAssets();
	}

	public void unloadAsset(AssetsLoaderMediatorBase.IUnloadFinished callback, String... fileName) {
		for (String fileName_tmp : fileName) {
			if (getAssetManager().isLoaded(fileName_tmp)) {
				getAssetManager().unload(fileName_tmp);
			}
		}
		if (callback != null) {
			callback.onFinish();
		}
	}

	@Override
	public void onRemove() {
		getAssetManager().clear();
		super.onRemove();
	}
}
