/*
 * Draws the bar's background across the full screen width: a left side piece, a stretched centre
 * nine-patch, a mirrored copy of the side on the right, and a cash display plate centred over the
 * middle. It also computes the x positions where the owner places the fold, check, raise, chat and
 * events widgets. These positions are relative to the bar's own origin and come from the side
 * region width, the centre width and the given button width.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class ButtonsBar extends BaseActor
{
	private float width;
	private TextureRegion center, side, cashDisplay, sideFlip;
	private NinePatch ninePatch;
	private float centerWidth;
	private float buttonWidth;
	private static final int BUTTONS_OFFSET = 25;

	public ButtonsBar(BaseScreen screen, float buttonWidth)
	{
		this.buttonWidth = buttonWidth;

		width = screen.getStage().getScreenWidth();

		center = screen.findRegion("game_bottombar_center");
		side = screen.findRegion("game_bottombar_side");
		cashDisplay = screen.findRegion("game_bottombar_cash_display");
		sideFlip = new TextureRegion(side);
		// flip(true, false) mirrors horizontally, so the right end reuses the left-side art.
		sideFlip.flip(true, false);

		// Only the right 15 scaled units and 1 unit at top and bottom stay fixed; the rest of the
		// region stretches to centerWidth.
		ninePatch = new NinePatch(center, 0, (int) GdxUtils.getReal(15), (int) GdxUtils.getReal(1), (int) GdxUtils.getReal(1));
		// Example: a 1280-wide screen with a 300-wide side region leaves 680 for the centre.
		centerWidth = width - side.getRegionWidth() * 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(side, getX(), getY());
		ninePatch.draw(batch, getX() + side.getRegionWidth(), getY(), centerWidth, center.getRegionHeight());
		batch.draw(sideFlip, getX() + side.getRegionWidth() + centerWidth, getY());
		batch.draw(cashDisplay, getX() + getCenterStart() + getCenterWidth() / 2 - cashDisplay.getRegionWidth() / 2, getY() + GdxUtils.getReal(2));
	}

	public float getFoldPosition()
	{
		// Places the fold button inside the left side piece, ending the offset short of the
		// centre.
		return side.getRegionWidth() - buttonWidth - GdxUtils.getReal(BUTTONS_OFFSET);
	}

	public float getCheckPosition()
	{
		return side.getRegionWidth() + centerWidth + GdxUtils.getReal(BUTTONS_OFFSET);
	}

	public float getRaisePosition()
	{
		// Raise follows check by one button width plus a further 5 scaled units of gap.
		return side.getRegionWidth() + centerWidth + buttonWidth + GdxUtils.getReal(BUTTONS_OFFSET) + GdxUtils.getReal(5);
	}

	public float getCenterWidth()
	{
		return centerWidth;
	}

	public int getCenterStart()
	{
		return side.getRegionWidth();
	}

	public float getChatPosition()
	{
		return GdxUtils.getReal(BUTTONS_OFFSET) + GdxUtils.getReal(9);
	}

	@Override
	public void destroy()
	{
		center = null;
		side = null;
		cashDisplay = null;
		sideFlip = null;
		ninePatch = null;
	}

	public float getEventsPosition()
	{
		return getChatPosition() + GdxUtils.getReal(53);
	}
}
