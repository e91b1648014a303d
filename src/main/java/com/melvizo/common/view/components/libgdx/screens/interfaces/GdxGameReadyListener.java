/*
 * Callback interface whose single method, onGameReady, takes no arguments.
 */
package com.melvizo.common.view.components.libgdx.screens.interfaces;

public interface GdxGameReadyListener {
	void onGameReady();
}
