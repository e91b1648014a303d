/*
 * Contract for anything driven once per render tick through onRenderTick.
 */
package com.melvizo.common.view.interfaces;

public interface IAssetLoader {
	public void onRenderTick();
}
