/*
 * Builds one square inventory slot for a user profile. The slot stacks a subclass-made frame, a
 * loadable container holding the item's thumbnail, and a border patch that is attached only while
 * the item is equipped. Clicking the slot hands its InventoryFrameVO to the listener. setEquipped
 * keeps that value object's state and the border's presence in step.
 */
package com.melvizo.common.view.components.libgdx.inventory;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.LoadableContainer;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.common.view.interfaces.IMainContainerListener;
import com.melvizo.common.vo.InventoryFrameVO;

public abstract class BaseUserProfileInventoryItem extends BaseGroup
{
	private LoadableContainer		loadableContainer;
	private boolean					isEquipped					= false;
	private InventoryFrameVO		m_InventoryFrameVO;
	private Image					frameImage, frameImageBorder;

	public BaseUserProfileInventoryItem(final BaseScreen baseScreen, InventoryFrameVO inventoryFrameVO, final IMainContainerListener mainContainerListener)
	{

		this.m_InventoryFrameVO = inventoryFrameVO;
		// The slot's size is set first because the frames, the container and the thumbnail
		// centring in updateImage all read getWidth and getHeight.
		setSize(GdxUtils.getReal(56), GdxUtils.getReal(56));
		final NinePatch patch = createInventoryFrame(baseScreen);
		final NinePatch patch1 = createInventoryBorderFrame(baseScreen);
		frameImage = new Image(patch);
		frameImageBorder = new Image(patch1);
		frameImage.setSize(getWidth(), getHeight());
		frameImageBorder.setSize(getWidth(), getHeight());
		loadableContainer = new LoadableContainer(baseScreen, getWidth(), getHeight());
		loadableContainer.initContainer();
		updateImage(inventoryFrameVO.getIconUrl());
		// Scene2d draws children in the order they are added, so the thumbnail in the container is
		// drawn over the frame.
		addActor(frameImage);

		addActor(loadableContainer);

		addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				mainContainerListener.openInventoryItem(m_InventoryFrameVO);
				super.clicked(event, x, y);
			}
		});
		// The border is not added above; it is added only through setEquipped, and last, so it
		// draws over the thumbnail.
		if (inventoryFrameVO.isEquipped())
		{
			setEquipped(true);
		}
	}

	protected abstract NinePatch createInventoryFrame(BaseScreen baseScreen);

	protected abstract NinePatch createInventoryBorderFrame(BaseScreen baseScreen);

	/**
	 * If ThumbnailUtil returns no region, nothing changes and the container keeps whatever it
	 * showed before.
	 */
	public void updateImage(String imageUrl)
	{
		TextureRegion textureRegion = ThumbnailUtil.getInventoryImage(imageUrl);
		if (textureRegion != null)
		{
			final Image image = new Image(textureRegion);
			image.setScale(0.5f);
			// At scale 0.5 the drawn size is half the region size. For example, a 64-wide region
			// in a slot 56 wide gets x = 28 - 64/2*0.5 = 12, so its 32 drawn units sit centred.
			image.setPosition(getWidth() / 2 - image.getWidth() / 2 * 0.5f, getHeight() / 2 - image.getHeight() / 2 * 0.5f);
			loadableContainer.setData(image);
		}
	}

	public InventoryFrameVO getInventoryFrameVO()
	{
		return m_InventoryFrameVO;
	}

	public void setEquipped(boolean equipped)
	{
		// Unequipping marks the value object owned rather than clearing it, because the slot still
		// belongs to the user.
		isEquipped = equipped;
		if (equipped)
		{
			m_InventoryFrameVO.setEquipped();
			addActor(frameImageBorder);
		}
		else
		{
			m_InventoryFrameVO.setOwned();
			removeActor(frameImageBorder);
		}
	}

	@Override
	public void destroy()
	{}
}
