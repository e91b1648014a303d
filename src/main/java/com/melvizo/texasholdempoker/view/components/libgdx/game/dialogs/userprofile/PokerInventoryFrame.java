/*
 * Draws one inventory item as a small clickable tile: a nine-patch frame, the item thumbnail in a
 * square container above a bottom strip, and a status or price label. The constructor sets the
 * size, loads the thumbnail and calls updateLabels, which picks the label from the item's status.
 * A click hands the stored item to the main-container listener when one was given. Both methods
 * read the item record held in m_InventoryFrameVO, which destroy() clears.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.LoadableContainer;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.vo.InventoryFrameVO;

public class PokerInventoryFrame extends BaseGroup
{
	private Image frameImage;
	private LoadableContainer loadableContainer;
	private Image coin;
	private BitmapActor priceActor;
	private InventoryFrameVO m_InventoryFrameVO;

	public PokerInventoryFrame(final BaseScreen baseScreen, final InventoryFrameVO inventoryFrameVO, final IMainContainerListener mainContainerListener, BaseGdxFont font, NinePatch frame) 
	{
		this.m_InventoryFrameVO = inventoryFrameVO;

		setSize(GdxUtils.getReal(70),GdxUtils.getReal(85));
		this.coin = new Image (baseScreen.findRegion("topbar_icon_money"));
		// The coin and price label are not added here; updateLabels decides which of them appear.
		this.priceActor = new BitmapActor(font, "");
		this.frameImage = new Image(frame);
		frameImage.setSize(getWidth(), getHeight());

		this.loadableContainer = new LoadableContainer(baseScreen, GdxUtils.getReal(70), GdxUtils.getReal(70));
		loadableContainer.initContainer();
		// The tile is 70 wide and 85 tall, and the 70-square image container is raised by 15,
		// leaving a 15-unit strip at the bottom for the label at y 7.
		loadableContainer.setY(GdxUtils.getReal(15));
		
		updateImage(inventoryFrameVO.getIconUrl());
		coin.setPosition(GdxUtils.getReal(5),GdxUtils.getReal(5));
		coin.setScale(0.5f);

		this.addActor(frameImage);
		this.addActor(loadableContainer);
		
		updateLabels();

		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{

				if (mainContainerListener!=null) // Null when created by the inventory item dialog
				{
					mainContainerListener.openInventoryItem(m_InventoryFrameVO);
				}
				super.clicked(event, x, y);
			}
		});
	}

	public void updateImage(String image)
	{
		TextureRegion imageItem = ThumbnailUtil.getInventoryImage(image);
		// A null thumbnail leaves the container as it was.
		if (imageItem!=null) 
		{
			Image imageThumb = new Image(imageItem);
			// Centers the thumbnail in the 70-square container: a 40-wide image gets x = 35 - 20 =
			// 15.
			imageThumb.setPosition(GdxUtils.getReal(70)/2 - imageThumb.getWidth()/2,GdxUtils.getReal(70)/2 - imageThumb.getHeight()/2);
			loadableContainer.setData(imageThumb);
		}
	}

	public InventoryFrameVO getInventoryFrameVO() {
		return m_InventoryFrameVO;
	}

	public void updateLabels() 
	{
		// Both are removed first so repeated calls never leave a stale label or coin, and each
		// case adds back only what it needs.
		removeActor(priceActor);
		removeActor(coin);
		
		// Statuses without a case here, and a for-sale item priced 0, end with no label and no
		// coin.
		switch (m_InventoryFrameVO.getInventoryItemStatus()) 
		{
		case EQUIPPED :
			priceActor.setText("Equipped");
			priceActor.setPosition(0,GdxUtils.getReal(7));
			priceActor.setWrap(getWidth(), BitmapFont.HAlignment.CENTER);
			addActor(priceActor);
			break;
			
		case OWNED :
			priceActor.setText("Owned");
			priceActor.setWrap(getWidth(), BitmapFont.HAlignment.CENTER);
			priceActor.setPosition(0,GdxUtils.getReal(7));
			addActor(priceActor);
			break;
			
		case FOR_SALE :
			if (m_InventoryFrameVO.getPrice()!=0) 
			{
				// For a price, the coin sits at x 5 and the text is centered in the 40-wide box
				// from x 25 to 65, to the right of the coin.
				priceActor.setPosition(GdxUtils.getReal(25), GdxUtils.getReal(7));
				priceActor.setWrap(GdxUtils.getReal(40), BitmapFont.HAlignment.CENTER);
				priceActor.setText(Formatter.formatCashK(m_InventoryFrameVO.getPrice()).toString());
				addActor(coin);
				addActor(priceActor);
			}
			break;
		}
	}

	@Override
	public void destroy()
	{
		// priceActor and coin are removed even when updateLabels left them off the tile.
		priceActor.remove();
		priceActor.destroy();
		priceActor = null;
		coin.remove();
		frameImage.remove();
		loadableContainer.remove();
		
		coin.destroy();
		frameImage.destroy();
		loadableContainer.destroy();
		
		coin = null;
		frameImage = null;
		loadableContainer = null;
		
		m_InventoryFrameVO = null;
	}
}
