/*
 * Draws a tooltip as a nine-patch box with centered text inside a libGDX group. Callers set the
 * background, message, box size and text position, and setToolTipMessage also sizes the width from
 * the text. manageTooltip toggles visibility; on show it starts a Timer that act advances each
 * frame, which hides the tooltip after the hide time.
 */
package com.melvizo.common.view.dialogs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * This creates a tooltip message.
 * 
 */
public class TooltipPopupActor extends BaseGroup
{

	private static final int TOOLTIP_OFFSET_X = 14;

	private GdxFont tooltipBitmapFont;

	private NinePatch background;

	private float widthTooltip;
	private float heightTooltip;
	private float xPosition; //should x coord relative it's parent or absolute (since it's on top-level group it can be absolute)
	private float yPosition; //should y coord relative it's parent or absolute (since it's on top-level group it can be absolute)
	private float xTextPosition;
	private float yTextPosition;

	/**
	 * Seconds to wait before the auto-hide; also the fallback for non-positive waits.
	 */
	private int defaultHideTime = 5; //default hide time out

	private Timer timer;

	/*
	 * Info message
	 */
	private String toolTipMessage = "";

	/*
	 * Sets if the message is multiline or not. Default single line
	 */
	private boolean isSingleLine = true;

	public TooltipPopupActor(BaseScreen baseScreen)
	{
		tooltipBitmapFont = baseScreen.createFont("lobby_small");
		// A fixed light tint for the default font; the styled constructor keeps the font's own
		// color.
		tooltipBitmapFont.setColor(0.8392157F, 0.97254902F, 1.0F, 1.0F);
	}

	public TooltipPopupActor(BaseScreen baseScreen, String style)
	{
		tooltipBitmapFont = baseScreen.createFont(style);
	}

	/**
	 * Sets background position
	 * 
	 * @param x
	 * @param y
	 */
	@Override
	public void setPosition(float x, float y)
	{
		// Does not call super, so these coordinates only place the background in draw, and the
		// actor's own position is left unchanged.
		xPosition = x;
		yPosition = y;
	}

	/**
	 * Manage tooltip visibility and time out.
	 */
	public void manageTooltip()
	{
		if (!this.isVisible())
		{
			this.setVisible(true);
			setTime(defaultHideTime);
		}
		else
		{
			this.setVisible(false);
			// Hiding early drops the timer, so its pending hide task no longer advances.
			stopTimer();
		}
	}

	private void stopTimer()
	{
		if (timer != null)
		{
			timer.stop();
			timer = null;
		}
	}

	private void setTime(int waitForSeconds)
	{
		// Non-positive waits fall back, e.g. 0 becomes defaultHideTime, which is 5 unless changed.
		final int hidetime = waitForSeconds > 0 ? waitForSeconds : defaultHideTime;
		timer = new Timer();
		timer.scheduleTask(new Timer.Task()
		{
			@Override
			public void run()
			{
				TooltipPopupActor.this.setVisible(false);
			}
		}, hidetime);

	}

	private void drawMultiline(SpriteBatch batch)
	{
		tooltipBitmapFont.drawMultiLine(batch, toolTipMessage, xTextPosition, yTextPosition, widthTooltip, BitmapFont.HAlignment.CENTER, heightTooltip, BaseGdxFont.VAlignment.CENTER);
	}

	private void drawSingleLine(SpriteBatch batch)
	{
		tooltipBitmapFont.drawWrapped(batch, toolTipMessage, xTextPosition, yTextPosition, widthTooltip, BitmapFont.HAlignment.CENTER, heightTooltip, BaseGdxFont.VAlignment.CENTER);
	}

	@Override
	public void act(float delta)
	{

		if (timer != null)
		{
			// The timer only advances here, so the tooltip hides only while act keeps being
			// called.
			timer.updateTime(delta);
		}
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Background must be set through setBackground before the first draw.
		background.draw(batch, xPosition, yPosition, widthTooltip, heightTooltip);

		// Single-line text uses drawWrapped and multiline text uses drawMultiLine. Both are
		// centered in the widthTooltip by heightTooltip box from the text position.
		if (isSingleLine)
		{
			drawSingleLine(batch);
		}
		else
		{
			drawMultiline(batch);
		}
	}

	@Override
	public void destroy()
	{
		background = null;
		timer = null;
	}

	public void setBackground(NinePatch background)
	{
		this.background = background;
	}

	public void setToolTipMessage(String message)
	{
		if (message == null)
			return;

		this.toolTipMessage = message;
		// Width is the measured text width plus padding scaled by GdxUtils.getReal, e.g. text 100
		// wide gives 100 plus getReal(14). A null message leaves both message and width unchanged.
		this.widthTooltip = tooltipBitmapFont.getBounds(message).width + GdxUtils.getReal(TOOLTIP_OFFSET_X);
	}

	public void setSingleLine(boolean singleLine)
	{
		this.isSingleLine = singleLine;
	}

	public void setDefaultHideTime(int defaultHideTime)
	{
		this.defaultHideTime = defaultHideTime;
	}

	public float getWidthTooltip()
	{
		return widthTooltip;
	}

	public void setWidthTooltip(float widthTooltip)
	{
		this.widthTooltip = widthTooltip;
	}

	public float getHeightTooltip()
	{
		return heightTooltip;
	}

	public void setHeightTooltip(float heightTooltip)
	{
		// Height is never derived from the text, so it stays 0 until set here.
		this.heightTooltip = heightTooltip;
	}

	public void setTextPosition(float x, float y)
	{
		xTextPosition = x;
		yTextPosition = y;
	}

	public void setTextColor(float r, float g, float b, float a)
	{
		tooltipBitmapFont.setColor(r, g, b, a);
	}

}
