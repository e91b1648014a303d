// Stand-in for the device's libGDX Android backend (com.badlogic.gdx.backends.android), whose GL
// surface and native libraries cannot run in a JVM. The activity is the libGDX Application:
// initialize(listener, config) sets Gdx.app/graphics/gl/gl20/files/audio/input, and from onResume on
// the listener is driven on the main Looper, one frame every FRAME_MILLIS (Robolectric's main looper
// runs them as a test idles it or advances its clock): create, resize to the screen's size, then
// posted runnables and render each frame; pause, resume and dispose follow the activity's
// lifecycle. Nothing is drawn (see AndroidGraphics) and audio plays nothing (see AndroidMusic).
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Array<Runnable> runnables = new Array<Runnable>();
	private final Array<Runnable> executedRunnables = new Array<Runnable>();
	private final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private Input input;
	private Audio audio;
	private Files files;
	private boolean created;
	private boolean resumed;
	private int width;
	private int height;
	private int logLevel = LOG_INFO;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderFrame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/**
	 * Unlike libGDX's backend, no GL view is made or set as the content view, input is the
	 * headless MockInput rather than the view's touch and key events, and Gdx.net is left unset.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		created = false;
		graphics = new AndroidGraphics(this);
		input = new MockInput();
		files = new AndroidFiles(this);
		audio = new MockAudio() {
			@Override
			public Music newMusic(FileHandle file) {
				checkReadable(file);
				return new AndroidMusic();
			}

			@Override
			public Sound newSound(FileHandle file) {
				checkReadable(file);
				return new MockSound();
			}
		};
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.gl = Gdx.gl20 = graphics.getGL20();
		Gdx.files = files;
		Gdx.audio = audio;
		Gdx.input = input;
		if (config.useWakelock) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		if (resumed) {
			startFrames();
		}
	}

	/** A missing or unreadable audio file fails as it does on a device. */
	private static void checkReadable(FileHandle file) {
		try {
			file.read().close();
		} catch (Exception e) {
			throw new GdxRuntimeException("Error loading audio file: " + file, e);
		}
	}

	private void startFrames() {
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	private void renderFrame() {
		if (!created) {
			listener.create();
			created = true;
			width = -1;
		}
		if (graphics.getWidth() != width || graphics.getHeight() != height) {
			width = graphics.getWidth();
			height = graphics.getHeight();
			listener.resize(width, height);
		}
		graphics.frameStarted();
		synchronized (runnables) {
			executedRunnables.clear();
			executedRunnables.addAll(runnables);
			runnables.clear();
		}
		for (int i = 0; i < executedRunnables.size; i++) {
			executedRunnables.get(i).run();
		}
		if (graphics.shouldRender() || executedRunnables.size > 0) {
			listener.render();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created) {
			for (LifecycleListener lifecycleListener : lifecycleListeners()) {
				lifecycleListener.resume();
			}
			listener.resume();
		}
		if (listener != null) {
			startFrames();
		}
	}

	@Override
	protected void onPause() {
		resumed = false;
		handler.removeCallbacks(frame);
		if (created) {
			graphics.paused();
			for (LifecycleListener lifecycleListener : lifecycleListeners()) {
				lifecycleListener.pause();
			}
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// libGDX's backend disposes in onPause once the activity is finishing; here the listener
		// is disposed only when onDestroy runs.
		handler.removeCallbacks(frame);
		if (created) {
			for (LifecycleListener lifecycleListener : lifecycleListeners()) {
				lifecycleListener.dispose();
			}
			listener.dispose();
			created = false;
		}
		Texture.clearAllTextures(this);
		ShaderProgram.clearAllShaderPrograms(this);
		Mesh.clearAllMeshes(this);
		super.onDestroy();
	}

	private LifecycleListener[] lifecycleListeners() {
		synchronized (lifecycleListeners) {
			return lifecycleListeners.toArray(LifecycleListener.class);
		}
	}

	public Array<Runnable> getRunnables() {
		return runnables;
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
		if (graphics != null) {
			graphics.requestRendering();
		}
	}

	@Override
	public void addLifecycleListener(LifecycleListener lifecycleListener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(lifecycleListener);
		}
	}

	@Override
	public void removeLifecycleListener(LifecycleListener lifecycleListener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.removeValue(lifecycleListener, true);
		}
	}

	@Override
	public void exit() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Files getFiles() {
		return files;
	}

	/** Not used by the app: no networking, preferences or clipboard through libGDX. */
	@Override
	public Net getNet() {
		return null;
	}

	@Override
	public Preferences getPreferences(String name) {
		// libGDX's backend returns Preferences backed by the activity's SharedPreferences of this
		// name; here the name is ignored and null comes back.
		return null;
	}

	@Override
	public Clipboard getClipboard() {
		return null;
	}

	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) {
			Log.i(tag, message);
		}
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) {
			Log.i(tag, message, exception);
		}
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) {
			Log.e(tag, message);
		}
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) {
			Log.e(tag, message, exception);
		}
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) {
			Log.d(tag, message);
		}
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) {
			Log.d(tag, message, exception);
		}
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}
}
