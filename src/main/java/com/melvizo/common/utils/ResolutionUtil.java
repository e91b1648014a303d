/*
 * Picks the size multiplier that best fits the device screen. The screen is first expanded to the
 * smallest 16:9 box that contains it. Each eMultiplier is then scored by how far its scaled
 * 640-wide designer width is from that box width, and the multiplier with the lowest score is
 * returned.
 */
package com.melvizo.common.utils;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils.eMultiplier;

/**
 * Util for screen resolution calculation.
 */
public class ResolutionUtil {

	private static final String TAG = ResolutionUtil.class.getSimpleName();

	public final static float DESIGNER_SCREEN_WIDTH = 640.f;
	public final static float DESIGNER_SCREEN_HEIGHT = 360.f;

	/**
	 * Creates the size multiplier
	 * 
	 * @return the multiplier whose scaled designer width is closest to the normalized screen width
	 */
	public static eMultiplier createSizeMultiplier() {

		final int WIDTH = Gdx.graphics.getWidth();
		final int HEIGHT = Gdx.graphics.getHeight();
		// The largest multiplier's value is used as the starting bound, and that multiplier is
		// returned if no score falls below it.
		float minScale = eMultiplier.getMaxMultiplier().getValue();
		eMultiplier bestMultiplier = eMultiplier.getMaxMultiplier();
		final float widthProportion = 1920.f / 1080.f;
		float normalWidth = 0.0f;
		float normalHeight = 0.0f;
		float tempMinScale;

		// For example, an 800x480 screen is narrower than 16:9, so the height is kept and the
		// width becomes 480·16/9 ≈ 853.3.
		if ((float) WIDTH / HEIGHT > widthProportion) {
			normalWidth = WIDTH;
			normalHeight = normalWidth / widthProportion;
		} else {
			normalHeight = HEIGHT;
			normalWidth = normalHeight * widthProportion;
		}
		Logging.i(TAG, "normalWidth: " + normalWidth + ": normalHeight " + normalHeight);

		for (eMultiplier multipliers : eMultiplier.values()) {

			// The score is the relative gap between the screen and the scaled design; for example,
			// a width of 1280 scores 0 against a multiplier value of 2, since 2·640 = 1280. On a
			// tie, the earlier value in values() order is kept.
			tempMinScale = Math.abs(1.0f - normalWidth / (multipliers.getValue() * DESIGNER_SCREEN_WIDTH));

			Logging.i(TAG, "tempMinScale " + tempMinScale + " multipliers " + multipliers.getValue());

			if (tempMinScale < minScale) {
				minScale = tempMinScale;
				bestMultiplier = multipliers;
			}
		}
		Logging.i(TAG, "sizeMultiplier " + bestMultiplier);
		return bestMultiplier;
	}
}
