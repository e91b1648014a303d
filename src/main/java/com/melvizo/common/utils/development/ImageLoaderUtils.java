/*
 * Sets up the shared Universal Image Loader singleton once and supplies display options for
 * placeholder-backed images. The configuration uses a single loader thread, 7 percent of app
 * memory for the memory cache, one cached size per image and an unlimited disk cache in a
 * directory from StorageUtils. getImageLoaderInstance returns that same singleton, so
 * initImageLaoder should run before images are loaded through it.
 */
package com.melvizo.common.utils.development;

import android.app.Activity;
import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderUtils {
	
	
	private static final int DEFAULT_MEMORY_SIZE_PERCENTAGE = 7;
	private static final String DIRECTORY = "Android/data/com.melvizo/common/cache";
	
	public static void initImageLaoder(Activity activity) {
		// Returning when the singleton is already initialised makes repeated calls from several
		// activities harmless and keeps the first configuration.
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		File cacheDir = StorageUtils.getOwnCacheDirectory(	activity, DIRECTORY);
		
		
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity)
        .denyCacheImageMultipleSizesInMemory()
        .threadPoolSize(1)
        .memoryCacheSizePercentage(DEFAULT_MEMORY_SIZE_PERCENTAGE)
        .diskCache(new UnlimitedDiskCache(cacheDir))
        .build();

		ImageLoader.getInstance().init(config);
		
	}
	
	public static ImageLoader getImageLoaderInstance() {
		return ImageLoader.getInstance();
	}
	
	public static DisplayImageOptions facebookDefaultOptions(Context context) {
		// The drawable is looked up by name at runtime, and that one resource is shown while
		// loading, on failure and for an empty URI.
		int resourceId = ResourceUtil.getDrawable(context, "friends_placeholder");
		    return new DisplayImageOptions.Builder()
   			.cacheInMemory(true)
   			.cacheOnDisc(true)
   			.showImageOnFail(resourceId)
   			.resetViewBeforeLoading(true)
   			.showImageForEmptyUri(resourceId)
   			.showImageOnLoading(resourceId)
   			.build();
	}

}
