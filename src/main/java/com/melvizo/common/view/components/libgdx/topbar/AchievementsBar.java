/*
 * Top-bar group that draws a nine-patch field, a crown icon to its left and a centered count, with
 * a transparent click area over the field. setCrowns stores the count as text, and draw renders
 * that text each frame. getClickButton exposes the click area so callers can attach listeners to
 * it. destroy removes and destroys the click area and clears every reference, so draw must not run
 * after it.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class AchievementsBar extends BaseGroup {
	private static final int ACHIEVEMENT_BAR_START_X = 435;
	private static final int ACHIEVEMENT_BAR_WIDTH = 63;
	private static final int CROWN_OFFSET_X = -28;
	private static final int CROWN_OFFSET_Y = -1;
	private String achievementsString = "";
	private NinePatch ninePatch;
	private GdxFont achievementsBitmapFont;
	private TextureRegion crown;
	private ClickAreaButton clickAreaButton;

	public AchievementsBar(BaseScreen baseScreen, NinePatch ninePatch) {
		setX(GdxUtils.getReal(ACHIEVEMENT_BAR_START_X));
		this.ninePatch = ninePatch;
		achievementsBitmapFont = baseScreen.createFont("lobby_small");
		crown = baseScreen.findRegion("topbar_icon_ach");
		// The click area has the same width and height as the drawn field, so it covers the whole
		// field.
		clickAreaButton = new ClickAreaButton(baseScreen, GdxUtils.getReal(ACHIEVEMENT_BAR_WIDTH), GdxUtils.getReal(BaseTopBar.FIELD_HEIGHT));
		addActor(clickAreaButton);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Draw order is field, then crown, then text, then children through super.draw, so the
		// click area's own drawing comes last.
		ninePatch.draw(batch, getX(), getY(), GdxUtils.getReal(ACHIEVEMENT_BAR_WIDTH), GdxUtils.getReal(BaseTopBar.FIELD_HEIGHT));
		// Offsets -28 and -1 put the crown left of the field and one unit below its origin.
		batch.draw(crown, getX() + GdxUtils.getReal(CROWN_OFFSET_X), getY() + GdxUtils.getReal(CROWN_OFFSET_Y));
		// The text is centered both ways inside the field box, for example "7" in the middle of
		// the 63 by 24 field.
		achievementsBitmapFont.drawWrapped(batch, achievementsString, getX(), getY(), GdxUtils.getReal(ACHIEVEMENT_BAR_WIDTH), BitmapFont.HAlignment.CENTER, GdxUtils.getReal(BaseTopBar.FIELD_HEIGHT), BaseGdxFont.VAlignment.CENTER);
		super.draw(batch, parentAlpha);
	}

	public Button getClickButton() {
		return clickAreaButton;
	}

	public void setCrowns(int crowns) {
		// The text is rebuilt only here, not on every frame; for example 12 becomes "12".
		achievementsString = String.valueOf(crowns);
	}

	@Override
	public void destroy() {
		// The click area is detached from this group before it is destroyed, so it leaves the
		// hierarchy first.
		clickAreaButton.remove();
		clickAreaButton.destroy();

		achievementsString = null;
		achievementsBitmapFont = null;
		ninePatch = null;
		crown = null;
		clickAreaButton = null;
	}
}
