/*
 * Wraps a list of LobbyGalleryItemVO that stays null until setArrayList supplies one. Both getters
 * return that same list.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;

public class LobbyGalleryVO extends BaseVO{
	
	private ArrayList<LobbyGalleryItemVO> galleryItems;
	
	public ArrayList<LobbyGalleryItemVO> getGalleryItems() {
		return galleryItems;
	}
	
	public void setArrayList(ArrayList<LobbyGalleryItemVO> galleryItems) {
		this.galleryItems = galleryItems;
	}
	
	public ArrayList<LobbyGalleryItemVO> getArrayList() {
		return galleryItems;
	}
	
	/**
	 * Inserts at index and shifts later items right, so index must be between 0 and the list size.
	 */
	public void addLobbyGalleryItem(LobbyGalleryItemVO vo, int index){
		galleryItems.add(index, vo);
	}
	
}
