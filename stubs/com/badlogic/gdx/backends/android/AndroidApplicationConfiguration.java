// Stand-in for the device's libGDX Android backend (see AndroidApplication): the settings of the
// GL surface that the code sets. Only useWakelock has an effect here; there is no GL surface.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** Bits per colour channel, stencil bits and multisampling samples of the surface. */
	public int r, g, b, a, stencil, numSamples;
	public boolean useAccelerometer;
	public boolean useCompass;
	/** Keeps the screen on while the activity is shown. */
	public boolean useWakelock;
}
