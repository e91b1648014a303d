/*
 * Wraps a libGDX ScrollPane that shows a Table of actors inside a group. A caller first fills the
 * table with initScrollPaneWithActors or initScrollPaneWithTable, which aligns it, sets it as the
 * pane's widget and adds the pane as a child. Methods that use the table before that find it null.
 * Vertical lists put each actor on its own row, while horizontal lists keep all actors in one row.
 * Size calls go to the pane rather than to this group.
 */
package com.melvizo.common.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.List;

public class ScrollListGdx extends BaseGroup {
	public static enum Align {
		CENTER, LEFT, RIGHT, TOP, BOTTOM;
	}
	
	public static enum eScrollListDirection {
		VERTICAL, HORIZONTAL  
	}

	private static final String TAG = "ScrollListGdx";
	
	private Table table = null;
	private boolean debug = false;
	/**
	 * The pane is created here with no widget until an init method supplies the table.
	 */
	private ScrollPane scrollPane = new ScrollPane(null);
	private ScrollListGdx.eScrollListDirection scrollListDirection; 

	public ScrollListGdx() {
		super();
		// Turns off overscroll on both axes. This constructor does not call setScrollingDirection,
		// so the pane keeps its default axes even though the direction is VERTICAL.
		scrollPane.setOverscroll(false,  false);
		scrollListDirection = eScrollListDirection.VERTICAL; 
	}
	
	public ScrollListGdx(ScrollListGdx.eScrollListDirection scrollListDirection) {
		super();
		scrollPane.setOverscroll(false,  false);
		this.scrollListDirection = scrollListDirection;
		if (eScrollListDirection.VERTICAL.equals(this.scrollListDirection)) {
			// Vertical allows only y scrolling; horizontal allows only x.
			this.setScrollingDirection(false, true);
		} else {
			this.setScrollingDirection(true, false);
		}
	}
	
	public void setScrollListBounds(float posX, float posY, float width, float height) {
		if (scrollPane == null) {
			ErrorUtils.throwException(TAG, "ScrollPane should be initialized first. Call" +
					"for intitialzeScrollPane method");
		}
		setPosition(posX, posY);
		setScrollingListSize(width, height);
	}
	
	@Override
	public void setSize(float width, float height) {
		// Sends the size to the pane; the group's own size is left unchanged.
		setScrollingListSize(width, height);
	}
	
	public void setScrollingListSize(float width, float height) {
		scrollPane.setSize(width, height);
	}
	
	private void alignScrollList(Align align) {
		// Lays out the table, sets its alignment, then invalidates the pane so it lays out again
		// with that alignment.
		table.validate();
		switch (align) {
		case LEFT: {
			table.left();
			break;
		}
		case RIGHT: {
			table.right();
			break;
		}
		case CENTER: {
			table.center();
			break;
		}
		case TOP: {
			table.top();
			break;
		}
		case BOTTOM: {
			table.bottom();
			break;
		}
		default: {
			table.center();
			break;
		}
		}
		scrollPane.invalidate();
	}

	public void scrollTo(Actor actor) {
		// A missing actor goes to ErrorUtils.throwException. The pane is validated so the cell
		// positions are current, and it then scrolls to a rectangle at the cell's position, half
		// the actor's size, centred on both axes.
		Cell actorCell = ((Cell)table.getCell(actor));
		if (actorCell == null) {
			ErrorUtils.throwException(TAG, "Object " + actor.getName() + " does not exist on the table!");
		}
		scrollPane.validate();
		float posX = table.getCell(actor).getActorX();
		float posY = table.getCell(actor).getActorY();
		scrollPane.scrollTo(posX, posY, actor.getWidth()/2, actor.getHeight()/2, true, true);
	}
	
	public void initScrollPaneWithActors(List<? extends Actor> actors) {
		initScrollPaneWithActors(actors, Align.CENTER);
	}
	
	public void initScrollPaneWithActors(List<? extends Actor> actors, Align align) {
		// Each call replaces the table and adds the pane as a child again.
		table = new Table();
		for (int actorIter = 0 ; actorIter < actors.size() ; ++actorIter) {
			addRow(actors.get(actorIter));
		}
		alignScrollList(align);
		scrollPane.setWidget(table);
		addActor(scrollPane);
	}
	
	public void initScrollPaneWithTable(Table table) {
		initScrollPaneWithTable(table, Align.CENTER);
	}
	
	public void initScrollPaneWithTable(Table table, Align align) {
		this.table = table;
		alignScrollList(align);
		scrollPane.setWidget(this.table);
		addActor(scrollPane);
	}
	
	public void addRow(Actor actor) {
		table.add(actor);
		// row() ends the current row, so vertical lists stack one actor per row while horizontal
		// lists keep adding cells to the same row.
		if (eScrollListDirection.VERTICAL.equals(scrollListDirection)) {
			table.row();
		}
	}
	
	@Override
	public void setDebug(boolean debug) {
		this.debug = debug;
		// Only true turns on the table's debug lines; false only updates the field.
		if (debug) {
			table.debug();
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// After the children are drawn, the batch colour is set to this group's RGB with alpha 1.
		batch.setColor(getColor().r, getColor().g, getColor().b, 1);
	}
	
	public void setBackground(Drawable background) {
		table.setBackground(background);
	}
	
	public void setSpacingBetweenItems(float top, float left, float bottom, float right) {
		// Spacing applies only to cells already in the table; actors added later do not get it.
		for (Cell cell : table.getCells()) {
			cell.space(top,left,bottom,right);
		}
	}
	
	public void setScrollingDirection(boolean fix, boolean scroll) {
			// Both flags are inverted before being passed on, so true allows scrolling on that
			// axis: fix for x, scroll for y.
			scrollPane.setScrollingDisabled(!fix, !scroll);
	}
	
	@Deprecated
	public void setScrollPaneBounds(float x, float y, float width, float height) {
			scrollPane.setBounds(x, y, width, height);
	}

	@Override public void destroy() {
		clearScrollList();
	}
	
	public void clearScrollList() {
		// Empties the table when one has been set, then clears the pane; the pane stays a child of
		// this group.
		if (table != null) {
			table.clear();
		}
		scrollPane.clear();
	}
	
	/////////////////////////////////////////////
	//				GETTERS					 ////
	/////////////////////////////////////////////
	
	public Table getTable() {
		return table;
	}

}
