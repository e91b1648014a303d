/*
 * Describes one lobby gallery entry: a region path, an optional region index and an optional
 * BaseGameRoomConfigVO. Each of the four constructors sets a different subset, and unset fields
 * keep their defaults.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseGameRoomConfigVO;
import com.melvizo.common.vo.base.BaseVO;

public class LobbyGalleryItemVO extends BaseVO{
	
	private String regionPath;
	private BaseGameRoomConfigVO vo = null;
	/**
	 * Stays 0 when the one-argument or the path-and-config constructor is used, so 0 does not tell
	 * a real first index from an unset one.
	 */
	private int regionIndex;
	
	public LobbyGalleryItemVO(String regionPath){
		this.regionPath = regionPath;
	}
	
	public LobbyGalleryItemVO(String regionPath, int regionIndex){
		this.regionPath = regionPath;
		this.regionIndex = regionIndex;
	}
	
	public LobbyGalleryItemVO(String regionPath, int regionIndex, BaseGameRoomConfigVO vo){
		this.regionPath = regionPath;
		this.regionIndex = regionIndex;
		this.vo = vo;
	}
	
	public LobbyGalleryItemVO(String largeBgUrl, BaseGameRoomConfigVO vo){
		this.regionPath = largeBgUrl;
		this.vo = vo;
	}

	public BaseGameRoomConfigVO getVO() {
		return vo;
	}

	public String getRegionPath() {
		return regionPath;
	}

	public void setRegionPath(String regionPath) {
		this.regionPath = regionPath;
	}

	public int getRegionIndex() {
		return regionIndex;
	}
	
}
