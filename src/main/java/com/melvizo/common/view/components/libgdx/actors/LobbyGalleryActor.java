/*
 * Lays out one page of a horizontal gallery as a group of GalleryItem actors placed side by side
 * in the order they are added. Each item's x is its index times its width plus the gap, shifted by
 * startSpace on the first page. calculateSize then sizes the group to a full page, adding
 * startSpace on the first page and endSpace on the last. setActorInCenter pushes one flag down to
 * every item held.
 */
package com.melvizo.common.view.components.libgdx.actors;

import com.melvizo.common.view.components.libgdx.gallery.GalleryItem;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;

public class LobbyGalleryActor extends BaseGroup {

    private static final String TAG = "LobbyGalleryActor";

    /**
     * Holds the items in insertion order; this order gives each item's slot index for positioning.
     */
    private ArrayList<GalleryItem> itemsActors;

    private float startSpace, endSpace;

    private int itemsPerPage;
    private int pageNumber;
    private int orderNumber;
    private float spaceBetweenItems;

    private boolean isItemInCenter = false;

    public LobbyGalleryActor(int itemsPerPage, int pageNumber, float spaceBetweenItems, float startSpace, float endSpace) {
        this.itemsPerPage = itemsPerPage;
        this.pageNumber = pageNumber;
        this.spaceBetweenItems = spaceBetweenItems;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        itemsActors = new ArrayList<>();
    }

    public void addActorToGroup(GalleryItem actor){
        int currentItems = itemsActors.size();

        itemsActors.add(actor);

        // Uses the new item's width for every earlier slot, so items are expected to share one
        // width; e.g. third item, width 100, gap 10 gives x = 2 * 110 = 220.
        float x = currentItems * (actor.getWidth() + spaceBetweenItems);

        if(this.pageNumber == 0){
            x = x + startSpace;
        }

        actor.setX(x);
        addActor(actor);
    }

    public ArrayList<GalleryItem> getItemsList(){
        return this.itemsActors;
    }

    public int getItemOrderNumber(){
        return this.orderNumber;
    }

    public void setItemOrderNumber(int orderNumber){
        this.orderNumber = orderNumber;
    }


    public boolean isActorInCenter() {
        return isItemInCenter;
    }

    public void setActorInCenter(boolean itemInCenter) {
        isItemInCenter = itemInCenter;

        for(int i = 0; i < itemsActors.size(); i++){
            itemsActors.get(i).setInCenter(itemInCenter);
        }
    }

    /**
     * Needs at least one item, since the first item's size stands for all; an empty list makes
     * get(0) throw IndexOutOfBoundsException. Example: 3 per page, width 100, gap 10 gives 3*100 +
     * 10*2 = 320, plus startSpace on page 0 and endSpace on page pagesCount - 1; with one page
     * both are added.
     */
    public void calculateSize(int pagesCount){
        GalleryItem actor = itemsActors.get(0);

        float width = (actor.getWidth() * itemsPerPage) + (spaceBetweenItems * (itemsPerPage - 1));

        if(this.pageNumber == 0){
            width = width + startSpace;
        }
        if(this.pageNumber == pagesCount - 1){
            width = width + endSpace;
        }

        setSize(width, actor.getHeight());
    }

    @Override
    public void destroy() {

    }
}
