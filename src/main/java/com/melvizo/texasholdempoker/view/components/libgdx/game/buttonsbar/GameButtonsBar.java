/*
 * Assembles the bottom bar at the screen bottom: background, fold, check and raise buttons, raise
 * bar, chat and events buttons, and a side pot bar, each placed at the x positions ButtonsBar
 * computes. It also draws two centred text lines over the bar's centre region, the player's money
 * on the table and the hand name, after the children so the text sits on top. Setters change those
 * strings at once, and actions queued on two invisible helper actors change them later. isFolded,
 * set by setFold and cleared by clearPlayerHand, keeps the hand name grey through later
 * setPlayerHand calls.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.buttonsbar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.events.EventButton;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class GameButtonsBar extends BaseGroup
{
	private FoldButton foldButton;
	private CheckButton checkButton;
	private RaiseButton raiseButton;
	private ButtonsBar buttonsBar;
	private ChatButton chatButton;
	private RaiseBar raiseBar;

	private BaseLineGdxFont playerCashfont;
	private BaseLineGdxFont handIndicatorFont;
	private String playerMoneyOntable = "";
	/**
	 * Shown until the first hand name is set or the bar is cleared.
	 */
	private String playerHandName = "Wait for next hand";

	public GameButtonsBar(BaseScreen screen)
	{
		setY(screen.getStage().getScreenBottom());
		playerCashfont = screen.createBaseLineFont("bebas", 17);
		handIndicatorFont = screen.createBaseLineFont("antonio_bold", 15);
		handIndicatorFont.setColor(1, 0.7764706f, 0, 1);
		handAction = new Actor();
		moneyAction = new Actor();
		foldButton = new FoldButton(screen);
		checkButton = new CheckButton(screen);
		raiseButton = new RaiseButton(screen);
		// The fold button's width is used to lay out all three action buttons.
		buttonsBar = new ButtonsBar(screen, foldButton.getWidth());
		raiseBar = new RaiseBar(screen);
		chatButton = new ChatButton(screen);
		eventButton = new PokerEventButton(screen);
		potSideBar = new PotSideBar(screen);
		raiseBar.setPosition(GdxUtils.getReal(526), GdxUtils.getReal(55));
		foldButton.setPosition(buttonsBar.getFoldPosition(), GdxUtils.getReal(2));
		checkButton.setPosition(buttonsBar.getCheckPosition(), GdxUtils.getReal(2));
		raiseButton.setPosition(buttonsBar.getRaisePosition(), GdxUtils.getReal(2));
		chatButton.setPosition(buttonsBar.getChatPosition(), GdxUtils.getReal(2));
		eventButton.setPosition(buttonsBar.getEventsPosition(), GdxUtils.getReal(2));
		// Child order sets draw order: the background comes after the raise bar and before the
		// buttons, and the pot side bar is drawn last.
		addActor(handAction);
		addActor(moneyAction);
		addActor(raiseBar);
		addActor(buttonsBar);
		addActor(foldButton);
		addActor(checkButton);
		addActor(raiseButton);
		addActor(chatButton);
		addActor(eventButton);
		addActor(potSideBar);
	}

	public void setTableButtonSoundListener(BaseTableButton.ITableButtonSoundListener listener)
	{
		// The three action buttons share one listener.
		foldButton.setTableButtonSoundListener(listener);
		checkButton.setTableButtonSoundListener(listener);
		raiseButton.setTableButtonSoundListener(listener);
	}

	public final FoldButton getFoldButton()
	{
		return foldButton;
	}

	public final CheckButton getCheckButton()
	{
		return checkButton;
	}

	public final RaiseButton getRaiseButton()
	{
		return raiseButton;
	}

	public RaiseBar getRaiseBar()
	{
		return raiseBar;
	}

	public ChatButton getChatButton()
	{
		return chatButton;
	}

	public EventButton getEventButton()
	{
		return eventButton;
	}

	public void setBlinkChat()
	{
		chatButton.blink();
	}

	public void setPlayerMoneyOnTable(long money)
	{
		playerMoneyOntable = Formatter.formatCash(money).toString();
	}

	public void setAllin()
	{
		playerMoneyOntable = "ALL IN";
	}

	public void setDelayedMoney(int index, final long totalWin)
	{
		// The delay is (index - 1) * 2 seconds in integer math: index 1 updates at once and index
		// 3 after 4 s. Earlier queued updates are not cleared, so each one fires in turn.
		moneyAction.addAction(Actions.sequence(Actions.delay((index - 1) * 2), new Action()
		{
			@Override
			public boolean act(float delta)
			{
				setPlayerMoneyOnTable(totalWin);
				return true;
			}
		}));
	}

	/**
	 * Actors with nothing to draw, used only to run delayed actions for the hand name and money
	 * text.
	 */
	private Actor handAction, moneyAction;
	private EventButton eventButton;
	private boolean isFolded;
	private PotSideBar potSideBar;

	public void setDelayedPlayerHand(final String playerHand, int index)
	{
		// The name is blanked at once, and the new one appears after 1.7 s plus 0.1 s per index,
		// for example 2.0 s for index 3.
		clearHandName();
		handAction.addAction(Actions.sequence(Actions.delay(1.7f + index * 0.1f), new Action()
		{
			@Override
			public boolean act(float delta)
			{
				setPlayerHand(playerHand);
				return true;
			}
		}));
	}

	public void setPlayerHand(String playerHandName)
	{
		if (!isFolded)
		{
			// Gold unless the player folded; once folded, the hand name stays grey.
			handIndicatorFont.setColor(1, 0.7764706f, 0, 1);
		}
		this.playerHandName = playerHandName;
	}

	public void RaiseBarShown(boolean shown)
	{
		if (shown)
		{
			raiseButton.setBet();
		}
		else
		{
			raiseButton.setRaise();
		}
	}

	public void clearPlayerHand()
	{
		isFolded = false;
		// Cancels a pending delayed hand name so it cannot overwrite the cleared text.
		handAction.clearActions();
		clearHandName();
	}

	public void clearHandName()
	{
		playerHandName = "";
	}

	public void clearBar()
	{
		// Only the hand actions are cancelled; money updates queued on moneyAction still run.
		playerMoneyOntable = "";
		clearPlayerHand();
	}

	public PotSideBar getPotSideBar()
	{
		return potSideBar;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		// Both lines are centred in the centre region's width; the cash line sits 8 scaled units
		// above the bar's y and the hand name 32.
		playerCashfont.drawWrapped(batch, playerMoneyOntable, buttonsBar.getCenterStart(), getY() + GdxUtils.getReal(8), buttonsBar.getCenterWidth(), BitmapFont.HAlignment.CENTER);
		handIndicatorFont.drawWrapped(batch, playerHandName, buttonsBar.getCenterStart(), getY() + GdxUtils.getReal(32), buttonsBar.getCenterWidth(), BitmapFont.HAlignment.CENTER);
	}

	public void setFold()
	{
		isFolded = true;
		handIndicatorFont.setColor(0.39607844f, 0.39607844f, 0.39607844f, 1);
	}

	@Override
	public void destroy()
	{
		// Only the background and chat button are removed and destroyed here; the other children
		// are just dereferenced.
		playerCashfont = null;
		handIndicatorFont = null;
		buttonsBar.remove();
		chatButton.remove();
		buttonsBar.destroy();
		chatButton.destroy();
		buttonsBar = null;
		raiseButton = null;
		checkButton = null;
		foldButton = null;
		chatButton = null;
		raiseBar = null;
		playerMoneyOntable = null;
		playerHandName = null;
	}
}
