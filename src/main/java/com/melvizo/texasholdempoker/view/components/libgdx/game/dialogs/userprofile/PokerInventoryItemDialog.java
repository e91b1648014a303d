/*
 * Shows details of one inventory item: a preview tile, the title and description, and optionally a
 * button to buy, equip or unequip it. The constructor builds the fixed parts and keeps a size-13
 * font and a frame nine-patch for later. Each show() call replaces the preview tile and button
 * with new ones for the given item, then opens the dialog. The button's handler reports the action
 * to the given listener based on the item's status and closes the dialog. destroy() releases all
 * parts, after which the dialog can't be shown again.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.mediators.InventoryItemDialogMediator.IInventoryItemDialog;
import com.melvizo.common.view.mediators.InventoryItemDialogMediator.IInventoryItemListener;
import com.melvizo.common.vo.InventoryFrameVO;
import com.melvizo.common.vo.InventoryFrameVO.eInventoryItemStatus;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;

public class PokerInventoryItemDialog extends PokerGdxDialog implements IInventoryItemDialog
{
	private Image infoFrame;
	private BitmapActor titleActor;
	private BitmapActor descriptionActor;
	private PokerInventoryFrame inventoryFrame;
	private StyledButton button;
	/**
	 * Status of the item from the latest show(); the button handler reads it when clicked.
	 */
	private eInventoryItemStatus inventoryItemStatus;
	private BaseScreen baseScreen;
	private BaseLineGdxFont antonio18;
	private BaseLineGdxFont antonio15;
	private NinePatch inventoryPatch;
	private BaseLineGdxFont antonio13;

	public PokerInventoryItemDialog(BaseScreen baseScreen) 
	{
		super(baseScreen);
		this.baseScreen=baseScreen;
		setDialogBounds(GdxUtils.getReal(300),GdxUtils.getReal(200));

		this.antonio18= baseScreen.createBaseLineFont("antonio", 18);
		this.antonio15= baseScreen.createBaseLineFont("antonio", 15);

		this.descriptionActor = new BitmapActor(antonio15,"");
		this.titleActor= new BitmapActor(antonio18,"");

		// The inner frame is stretched to 260x120 at (20,55), so its 10-unit borders keep their
		// size while the middle grows.
		NinePatch innerFrame = new NinePatch(baseScreen.findRegion("dialog_round_inner_frame"),(int)GdxUtils.getReal(10),(int)GdxUtils.getReal(10),(int)GdxUtils.getReal(10),(int)GdxUtils.getReal(10));
		this.infoFrame= new Image(innerFrame);
		infoFrame.setPosition(GdxUtils.getReal(20),GdxUtils.getReal(55));
		infoFrame.setSize(GdxUtils.getReal(260),GdxUtils.getReal(120));

		// Title and description start at x 120, to the right of the preview tile, which begins at
		// x 35 and is 70 wide, so it ends at 105.
		titleActor.setPosition(GdxUtils.getReal(120), GdxUtils.getReal(145));
		descriptionActor.setWrap(GdxUtils.getReal(150),BitmapFont.HAlignment.LEFT);
		descriptionActor.setPosition(GdxUtils.getReal(120), GdxUtils.getReal(120));
		
		// This font and the inventory nine-patch are kept for show(), which builds a new tile with
		// them on each call.
		this.antonio13 = baseScreen.createBaseLineFont("antonio", 13);
		inventoryPatch = new NinePatch(baseScreen.findRegion("inventory_frame"),(int)GdxUtils.getReal(10),(int)GdxUtils.getReal(10),(int)GdxUtils.getReal(10),(int)GdxUtils.getReal(10));


		this.addActor(infoFrame);
		this.addActor(titleActor);
		this.addActor(descriptionActor);
	}


	@Override
	public void show(final InventoryFrameVO inventoryFrameVO,final IInventoryItemListener inventoryItemListener, boolean showButton) 
	{
		if (inventoryFrame!=null)
		{
			inventoryFrame.remove();
			inventoryFrame.destroy();
		}
		if (button!=null)
		{
			button.remove();
			button.destroy();
			button = null;
		}
		// A null main-container listener makes the tile ignore its own clicks inside this dialog.
		inventoryFrame = new PokerInventoryFrame(baseScreen, inventoryFrameVO, null, antonio13, inventoryPatch);
		inventoryFrame.setPosition(GdxUtils.getReal(35), GdxUtils.getReal(80));
		this.inventoryItemStatus=inventoryFrameVO.getInventoryItemStatus();

		this.titleActor.setText(inventoryFrameVO.getTitle());
		this.descriptionActor.setText(inventoryFrameVO.getDescription());

		// Each call builds a new tile and a new button; the ones from the previous call are
		// removed and destroyed first.
		this.removeActor(inventoryFrame);
		this.addActor(inventoryFrame);
		
		// There is no button when showButton is false or the item is not for sale; otherwise
		// FOR_SALE gets purchase images, EQUIPPED gets unequip and OWNED gets equip.
		if (showButton && !eInventoryItemStatus.NOT_FOR_SALE.equals(inventoryItemStatus)) 
		{
			String upImage = null;
			String downImage= null;

			if (eInventoryItemStatus.FOR_SALE.equals(inventoryItemStatus))
			{
				upImage = "items_purchase";
				downImage = "items_purchase_pressed";
			}
			else if (eInventoryItemStatus.EQUIPPED.equals(inventoryItemStatus))
			{
				upImage = "items_unequip";
				downImage = "items_unequip_pressed";
			}
			else if (eInventoryItemStatus.OWNED.equals(inventoryItemStatus))
			{
				upImage = "items_equip";
				downImage = "items_equip_pressed";
			}
			button = new StyledButton(baseScreen, upImage, downImage);
			// Centers the button horizontally as dialog width / 2 minus button width / 2; for
			// example, widths 300 and 100 give x = 100.
			button.setPosition(getWidth()/2 - button.getWidth()/2, GdxUtils.getReal(10));
			button.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// inventoryItemListener must be non-null whenever the button is shown, since
					// it is called here without a check; the dialog closes after the call.
					if (eInventoryItemStatus.FOR_SALE.equals(inventoryItemStatus)) 
					{
						inventoryItemListener.purchase(inventoryFrameVO);
					}
					else if (eInventoryItemStatus.EQUIPPED.equals(inventoryItemStatus))
					{
						inventoryItemListener.unequip(inventoryFrameVO);
					}
					else if (eInventoryItemStatus.OWNED.equals(inventoryItemStatus))
					{
						inventoryItemListener.equip(inventoryFrameVO);
					}
					dissmiss();

					super.clicked(event, x, y);
				}
			});

			this.removeActor(button);
			this.addActor(button);
			
		}
		super.show();
	}

	@Override
	public void destroy()
	{
		// Every part, including the tile and button from the latest show(), is removed and dropped
		// before the parent cleans up.
		inventoryItemStatus = null;
		baseScreen = null;
		if (inventoryFrame!=null) 
		{
			inventoryFrame.remove();
			inventoryFrame.destroy();
			inventoryFrame = null;
		}

		if (button!=null) 
		{
			button.remove();
			button.destroy();
			button = null;
		}
		
		this.infoFrame.remove();
		this.infoFrame = null;
		this.antonio18 = null;
		this.antonio15 = null;
		this.antonio13 = null;
		this.descriptionActor.remove();
		this.titleActor.remove();
		this.descriptionActor.destroy();
		this.titleActor.destroy();
		this.descriptionActor= null;
		this.titleActor= null;
		inventoryPatch = null;
		
		super.destroy();
	}
}
