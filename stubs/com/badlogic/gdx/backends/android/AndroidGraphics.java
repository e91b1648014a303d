// Stand-in for the device's libGDX Android backend (see AndroidApplication): the graphics of the
// GL surface. The size is the screen's, time is the (Robolectric-controlled) SystemClock, and GL
// is a GL20 that draws nothing: it hands out ids, reports shaders compiled and linked (with no
// active attributes or uniforms), answers 4096 to integer queries and a version string to
// glGetString, empty info logs, and defaults (0, false, "") to everything else.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

final class AndroidGraphics extends MockGraphics {
	private final Activity activity;
	private final GL20 gl;
	private int lastId;
	private long frameId = -1;
	private long lastFrameTime = -1;
	private float deltaTime;
	private long fpsStart;
	private int frames;
	private int fps;
	private boolean continuous = true;
	private boolean renderingRequested;

	AndroidGraphics(Activity activity) {
		this.activity = activity;
		gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if (method.getDeclaringClass() == Object.class) {
						return name.equals("equals") ? proxy == args[0]
								: name.equals("hashCode") ? System.identityHashCode(proxy) : "GL20 stand-in";
					}
					IntBuffer params = args != null && args[args.length - 1] instanceof IntBuffer
							? (IntBuffer) args[args.length - 1] : null;
					if (name.startsWith("glGen") || name.startsWith("glCreate")) {
						if (type == int.class) {
							return ++lastId;
						}
						if (params != null) {
							for (int i = 0; i < (Integer) args[0]; i++) {
								params.put(params.position() + i, ++lastId);
							}
						}
					} else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						boolean counts = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
						// Every status query answers 1, so any shader reports compiled and any
						// program linked, where a real driver reports failures.
						params.put(params.position(), counts ? 0 : 1);
					} else if (name.equals("glGetIntegerv")) {
						// Every integer query, such as GL_MAX_TEXTURE_SIZE, answers 4096; a device
						// answers its own limits.
						params.put(params.position(), 4096);
					} else if (name.equals("glGetString")) {
						return "OpenGL ES 2.0 stand-in";
					}
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 0;
					}
					if (type == float.class) {
						return 0f;
					}
					if (type == long.class) {
						return 0L;
					}
					return type == String.class ? "" : null;
				});
	}

	@Override
	public GL20 getGL20() {
		return gl;
	}

	@Override
	public int getWidth() {
		return metrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return metrics().heightPixels;
	}

	private DisplayMetrics metrics() {
		return activity.getResources().getDisplayMetrics();
	}

	/** Starts a frame: the time since the last one becomes the delta (0 after a pause). */
	void frameStarted() {
		long now = SystemClock.uptimeMillis();
		deltaTime = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		frameId++;
		frames++;
		if (now - fpsStart >= 1000) {
			fps = frames;
			frames = 0;
			fpsStart = now;
		}
	}

	void paused() {
		lastFrameTime = -1;
	}

	/** Whether this frame renders: always while rendering is continuous, else only on request. */
	boolean shouldRender() {
		boolean render = continuous || renderingRequested;
		renderingRequested = false;
		return render;
	}

	@Override
	public long getFrameId() {
		return frameId;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public float getRawDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getFramesPerSecond() {
		return fps;
	}

	@Override
	public void setContinuousRendering(boolean isContinuous) {
		continuous = isContinuous;
	}

	@Override
	public boolean isContinuousRendering() {
		return continuous;
	}

	@Override
	public void requestRendering() {
		renderingRequested = true;
	}
}
