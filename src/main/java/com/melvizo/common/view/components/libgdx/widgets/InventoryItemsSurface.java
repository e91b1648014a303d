/*
 * A group that draws up to four texture regions over its children: top-right, bottom-left,
 * bottom-right and centre. The slot constants map to array indices 0–3 in setInvenotryItem and
 * clearInvenotryItem, and any other slot number is ignored. draw renders the children first, then
 * the corner items at their offsets, scaled from their lower-left corner. The centre item is drawn
 * centred on its offset, either before or after the corners depending on isCenterOnTop. Each
 * position has a two-argument setter for the offset and a three-argument setter that also sets the
 * scale.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class InventoryItemsSurface extends BaseGroup{
	/**
	 * These are slot ids, not array indices: 1→0, 2→1, 9→2, 16→3.
	 */
	public static final int ITEM_AREA_TOP_RIGHT = 1;
	public static final int ITEM_AREA_BOTTOM_LEFT = 2;
	public static final int ITEM_AREA_BOTTOM_RIGHT = 9;
	public static final int ITEM_AREA_CENTER = 16;
	
	/**
	 * Index order is 0 top-right, 1 bottom-left, 2 bottom-right, 3 centre.
	 */
	private TextureRegion[] inventoryItems = new TextureRegion[4];
	
	private float centerScale = 1f;
	private float topRightScalse = 1f;
	private float bottomLeftScale = 1f;
	private float bottomRightScale= 1f;
	
	private float centerX;
	private float centerY;
	private float topRightX;
	private float topRightY;
	private float bottomLeftX;
	private float bottomLeftY;
	private float bottomRightX;
	private float bottomRightY;
	
	/**
	 * When true the centre item is drawn last, on top of the corner items.
	 */
	private boolean isCenterOnTop = true;
	
	public void setInvenotryItems(TextureRegion[] items) {
		// draw reads indices 0 to 3, so a replacement array needs at least four entries.
		this.inventoryItems = items;
	}
	public void setInvenotryItem(int slot, TextureRegion item) {
		if(slot == ITEM_AREA_TOP_RIGHT) {
			this.inventoryItems[0] = item;
		} else if(slot == ITEM_AREA_BOTTOM_LEFT) {
			this.inventoryItems[1] = item;
		} else if(slot == ITEM_AREA_BOTTOM_RIGHT){
			this.inventoryItems[2] = item;
		} else if(slot == ITEM_AREA_CENTER){
			this.inventoryItems[3] = item;
		}
	}
	
	public void setCenterOnTop(boolean isOnTop) {
		this.isCenterOnTop = isOnTop;
	}
	
	public void clearInvenotryItem(int slot) {
		if(slot == ITEM_AREA_TOP_RIGHT) {
			this.inventoryItems[0] = null;
		} else if(slot == ITEM_AREA_BOTTOM_LEFT) {
			this.inventoryItems[1] = null;
		} else if(slot == ITEM_AREA_BOTTOM_RIGHT){
			this.inventoryItems[2] = null;
		} else if(slot == ITEM_AREA_CENTER){
			this.inventoryItems[3] = null;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// center if its on bottom
		if(!isCenterOnTop) {
			// Drawn before the corners here so they overlap it.
			if(inventoryItems[3] != null) {
				// The offset is the item's centre: a region 64 wide at scale 0.5 with centerX 100
				// has its left edge at getX() + 100 − 16.
				batch.draw(inventoryItems[3], (getX()+centerX)-inventoryItems[3].getRegionWidth()*centerScale/2, (getY()+centerY)-inventoryItems[3].getRegionHeight()*centerScale/2, 0, 0, inventoryItems[3].getRegionWidth(), inventoryItems[3].getRegionHeight(), centerScale, centerScale, 0);
			}
		}
		if(inventoryItems[0] != null) {
			// Corner offsets place the lower-left corner, and the 0,0 origin makes scaling grow up
			// and to the right.
			batch.draw(inventoryItems[0], getX()+topRightX, getY()+topRightY, 0, 0, inventoryItems[0].getRegionWidth(), inventoryItems[0].getRegionHeight(), topRightScalse, topRightScalse, 0);
		}
		if(inventoryItems[1] != null) {
			batch.draw(inventoryItems[1], getX()+bottomLeftX, getY()+bottomLeftY, 0, 0, inventoryItems[1].getRegionWidth(), inventoryItems[1].getRegionHeight(), bottomLeftScale, bottomLeftScale, 0);
		}
		if(inventoryItems[2] != null) {
			batch.draw(inventoryItems[2], getX()+bottomRightX, getY()+bottomRightY, 0, 0, inventoryItems[2].getRegionWidth(), inventoryItems[2].getRegionHeight(), bottomRightScale, bottomRightScale, 0);
		}
		if(isCenterOnTop) {
			if(inventoryItems[3] != null) {
				batch.draw(inventoryItems[3], (getX()+centerX)-inventoryItems[3].getRegionWidth()*centerScale/2, (getY()+centerY)-inventoryItems[3].getRegionHeight()*centerScale/2, 0, 0, inventoryItems[3].getRegionWidth(), inventoryItems[3].getRegionHeight(), centerScale, centerScale, 0);
			}
		}
		
		
	}

	public void clearInventory() {
		// The null check covers calls after destroy, which sets the array to null.
		if(inventoryItems != null ) {
			for(int i = 0; i < inventoryItems.length; i++) {
				inventoryItems[i] = null;
			}
		}
	}

	@Override
	public void destroy() {
		clearInventory();
		// After this the item setters and draw must not be used, since they index the null array.
		inventoryItems = null;
	}

	public void setTopRightOffsets(float x, float y) {
		this.topRightX = x;
		this.topRightY = y;		
	}
	
	public void setTopRightOffsets(float x, float y, float scale) {
		this.topRightScalse = scale;
		setTopRightOffsets(x,y);	
	}
	
	public void setBottomLeftOffsets(float x, float y) {
		this.bottomLeftX = x;
		this.bottomLeftY = y;		
	}
	
	public void setBottomLeftOffsets(float x, float y,float scale) {
		this.bottomLeftScale = scale;
		setBottomLeftOffsets(x,y);		
	}
	
	public void setBottomRightOffsets(float x, float y) {
		this.bottomRightX = x;
		this.bottomRightY = y;		
	}
	
	public void setBottomRightOffsets(float x, float y, float scale) {
		this.bottomRightScale = scale;
		setBottomRightOffsets(x,y);		
	}

	public void setCentertOffsets(float x, float y) {
		this.centerX = x;
		this.centerY = y;		
	}
	
	public void setCentertOffsets(float x, float y,float scale) {
		this.centerScale = scale;
		setCentertOffsets(x,y);		
	}
	
}
