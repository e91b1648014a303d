/*
 * Actor that draws a "+N" experience label at its position, tinting the font white with the
 * actor's alpha so fading the actor fades the text.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class ExperienceGain extends BaseActor {
	private String experience = "";
	private GdxFont gdxFont;

	public ExperienceGain(BaseScreen baseScreen) {
		gdxFont = baseScreen.createFont("lobby_small");
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The color is reset on every draw, so the label follows the actor's current alpha.
		gdxFont.setColor(1, 1, 1, getColor().a);
		gdxFont.draw(batch, experience, getX(), getY());
	}

	public void setExpGaind(long expGained) {
		// Example: 25 becomes "+25".
		experience = "+" + expGained;
	}

	@Override
	public void destroy() {
		gdxFont = null;
		experience = null;
	}
}
