// Stand-in for the device's libGDX Android backend (see AndroidApplication): libGDX's files.
// Internal files are the app's assets, read through the Android AssetManager; external files live
// in the external storage directory and local ones in the app's files directory.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class AndroidFiles implements Files {
	private final AssetManager assets;
	private final String localPath;

	AndroidFiles(Context context) {
		assets = context.getAssets();
		localPath = context.getFilesDir().getAbsolutePath() + "/";
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		return new AssetFileHandle(assets, new File(path), type);
	}

	@Override
	public FileHandle classpath(String path) {
		return getFileHandle(path, FileType.Classpath);
	}

	@Override
	public FileHandle internal(String path) {
		return getFileHandle(path, FileType.Internal);
	}

	@Override
	public FileHandle external(String path) {
		return getFileHandle(path, FileType.External);
	}

	@Override
	public FileHandle absolute(String path) {
		return getFileHandle(path, FileType.Absolute);
	}

	@Override
	public FileHandle local(String path) {
		return getFileHandle(path, FileType.Local);
	}

	@Override
	public String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	@Override
	public boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	@Override
	public String getLocalStoragePath() {
		return localPath;
	}

	@Override
	public boolean isLocalStorageAvailable() {
		return true;
	}

	/** A file handle whose internal files are assets; other types resolve as libGDX's own do. */
	static final class AssetFileHandle extends FileHandle {
		private final AssetManager assets;

		AssetFileHandle(AssetManager assets, File file, FileType type) {
			super(file, type);
			this.assets = assets;
		}

		private String assetPath() {
			return file.getPath().replace('\\', '/');
		}

		/**
		 * Only read, exists, child, sibling and parent are overridden. So list, isDirectory and
		 * length of an internal file fall to FileHandle's java.io.File code, where libGDX's
		 * Android handle asks the AssetManager.
		 */
		@Override
		public InputStream read() {
			if (type != FileType.Internal) {
				return super.read();
			}
			try {
				return assets.open(assetPath());
			} catch (IOException e) {
				throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
			}
		}

		@Override
		public boolean exists() {
			if (type != FileType.Internal) {
				return super.exists();
			}
			try {
				assets.open(assetPath()).close();
				return true;
			} catch (IOException e) {
				try {
					// A folder of assets cannot be opened, but lists its files.
					return assets.list(assetPath()).length > 0;
				} catch (IOException notListed) {
					return false;
				}
			}
		}

		@Override
		public FileHandle child(String name) {
			return new AssetFileHandle(assets, file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
		}

		@Override
		public FileHandle sibling(String name) {
			if (file.getPath().isEmpty()) {
				throw new GdxRuntimeException("Cannot get the sibling of the root.");
			}
			return new AssetFileHandle(assets, new File(file.getParent(), name), type);
		}

		@Override
		public FileHandle parent() {
			File parent = file.getParentFile();
			if (parent == null) {
				parent = new File(type == FileType.Absolute ? "/" : "");
			}
			return new AssetFileHandle(assets, parent, type);
		}
	}
}
