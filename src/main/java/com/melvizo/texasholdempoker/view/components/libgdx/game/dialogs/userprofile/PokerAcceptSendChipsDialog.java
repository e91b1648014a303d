/*
 * Shows a confirmation dialog for sending chips to another seated player. It displays the
 * "Sending:" and "To:" labels with the formatted amount and receiver name, plus yes and no
 * buttons. The constructor builds and lays out every widget once, and show() then fills in the
 * amount, receiver and callback and opens the dialog. Pressing yes passes the stored receiver and
 * amount to the callback, if one was given, and both buttons close the dialog. destroy() releases
 * every widget, so the dialog can't be shown again afterwards.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.mediators.AcceptSendChipsDialogMediator.IAcceptSendChipListener;
import com.melvizo.common.view.mediators.BaseAcceptSendChipsDialog;
import com.melvizo.common.vo.BaseSeatVO;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;

public class PokerAcceptSendChipsDialog extends PokerGdxDialog implements BaseAcceptSendChipsDialog 
{
	private BitmapActor sendingActor;
	private BitmapActor chipAmount;
	private BitmapActor toActor;
	private BitmapActor receiverName;
	private BaseLineGdxFont antonio21;
	private BaseLineGdxFont antonio31;
	private BaseLineGdxFont bebas20;
	private BaseScreen baseScreen;
	private StyledButton yes;
	private StyledButton no;
	private BaseSeatVO basePlayerVO;
	private IAcceptSendChipListener acceptSendChipListener;
	/**
	 * Amount, receiver and callback are kept from the latest show() call and are read only when
	 * yes is clicked.
	 */
	private long sendChipAmount;


	public PokerAcceptSendChipsDialog(BaseScreen baseScreen)
	{
		super(baseScreen);
		this.baseScreen=baseScreen;
		// Order matters: setPositions and addActors use the buttons from createComponents and the
		// text actors that createFonts builds through createFontActors, so neither may run
		// earlier.
		createComponents();
		createFonts();
		setPositions();
		addActors();
		addListeners();
		setDialogBounds(GdxUtils.getReal(395), GdxUtils.getReal(260));
	}

	private void createComponents() 
	{
		this.yes = new StyledButton(baseScreen, "dialog_button_yes", "dialog_button_yes_pressed");
		this.no = new StyledButton(baseScreen, "dialog_button_no", "dialog_button_no_pressed");

	}

	private void createFonts()
	{
		this.antonio31 = baseScreen.createBaseLineFont("antonio", 31);
		this.antonio21 = baseScreen.createBaseLineFont("antonio", 21);
		this.bebas20 = baseScreen.createBaseLineFont("bebas", 20);
		createFontActors();
	}

	private void createFontActors()
	{
		this.sendingActor = new BitmapActor(antonio31, "Sending:");
		this.toActor = new BitmapActor(antonio31, "To:");
		// Amount and name start empty and get their text in show().
		this.chipAmount = new BitmapActor(bebas20, "");
		this.receiverName = new BitmapActor(antonio21, "");
	}

	private void setPositions() 
	{
		this.sendingActor.setPosition(GdxUtils.getReal(149), GdxUtils.getReal(203));
		this.chipAmount.setPosition(GdxUtils.getReal(137), GdxUtils.getReal(174));
		// The amount is centered in a 122-wide box starting at x 137, so its middle stays at 198,
		// about half the 395 dialog width, whatever the number of digits.
		chipAmount.setWrap(GdxUtils.getReal(122), BitmapFont.HAlignment.CENTER);
		this.toActor.setPosition(GdxUtils.getReal(183), GdxUtils.getReal(123));
		this.receiverName.setPosition(GdxUtils.getReal(76), GdxUtils.getReal(93));
		// The name works the same way: a 248-wide box from x 76 puts its middle at 200.
		receiverName.setWrap(GdxUtils.getReal(248), BitmapFont.HAlignment.CENTER);
		this.yes.setPosition(GdxUtils.getReal(47), GdxUtils.getReal(20));
		this.no.setPosition(GdxUtils.getReal(217), GdxUtils.getReal(20));
	}

	private void addActors() 
	{
		this.addActor(sendingActor);
		this.addActor(chipAmount);
		this.addActor(toActor);
		this.addActor(receiverName);
		this.addActor(yes);
		this.addActor(no);
	}

	/**
	 * Each call adds another handler to both buttons, so a second call would make yes report the
	 * transfer twice; the constructor calls it once.
	 */
	public void addListeners()
	{
		yes.addListener(new ClickListener()
				{
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) 
			{
				if (acceptSendChipListener!=null) 
				{
					acceptSendChipListener.acceptSendChips(basePlayerVO, sendChipAmount);
				}

				// The dialog closes after the callback returns, and also when no callback was
				// given.
				dissmiss();
			}
				});
		
		no.addListener(new ClickListener()
				{
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) 
			{
				dissmiss();
			}
				});
	}

	@Override
	public void show(long sendChips, BaseSeatVO receiver, IAcceptSendChipListener listener)
	{
		this.sendChipAmount = sendChips;
		this.basePlayerVO = receiver;
		this.acceptSendChipListener = listener;

		// receiver must not be null, since its name is read here.
		this.receiverName.setText(receiver.getFullName());
		this.chipAmount.setText(Formatter.formatCashKDecimal(sendChips).toString());

		super.show();
	}

	@Override
	public void destroy()
	{
		// Clearing the callback first means no later click can report a transfer; each widget is
		// then taken off the dialog, destroyed and dropped before the parent cleans up.
		this.acceptSendChipListener = null;
		
		this.sendingActor.remove();
		this.sendingActor.destroy();
		this.sendingActor = null;
		this.chipAmount.remove();
		this.chipAmount.destroy();
		this.chipAmount = null;
		this.toActor.remove();
		this.toActor.destroy();
		this.toActor= null;
		this.receiverName.remove();
		this.receiverName.destroy();
		this.receiverName= null;
		
		this.yes.remove();
		this.yes.destroy();
		this.yes = null;
		this.no.remove();
		this.no.destroy();
		this.no = null;
		
		super.destroy();
	}
}
