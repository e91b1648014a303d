/*
 * Holds the current game room config as proxy data, starting as null, and turns its texture paths
 * into asset paths. A static list, shared by every instance and subclass, records the rooms marked
 * to keep playing. exists checks membership in that list with equals.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.base.BaseGameRoomConfigVO;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomConfigProxy extends CommonBaseProxy {
	private static final String PXY = "game_room_config_proxy";
	private static final List<BaseGameRoomConfigVO> keepPlayingRooms = new ArrayList<BaseGameRoomConfigVO>();

	public BaseRoomConfigProxy(String proxyName) {
		super(proxyName, null);
	}

	// saves current room config
	public void saveCurrentConfig(BaseGameRoomConfigVO obj) {
		setData(obj);
	}

	public BaseGameRoomConfigVO getRoomConfig() {
		return (BaseGameRoomConfigVO) getData();
	}

	public final boolean hasConfig() {
		return getData() != null;
	}

	public String[] getGameTexturesPath() {
		if (getRoomConfig() != null) {
			return GdxUtils.getAssetsPath(getRoomConfig().getTexturesPaths());
		}
		// With no config saved, this returns an empty array, never null.
		return new String[0];
	}

	public void keepPlayingRoom() {
		// Adds without a duplicate check, so marking the same room twice stores it twice.
		// removePlayingRoom drops only the first equal entry per call.
		keepPlayingRooms.add(getRoomConfig());
	}

	public void removePlayingRoom() {
		keepPlayingRooms.remove(getRoomConfig());
	}

	public boolean exists(BaseGameRoomConfigVO roomConfigVO) {
		for (BaseGameRoomConfigVO config : keepPlayingRooms) {
			if (config.equals(roomConfigVO)) {
				return true;
			}
		}
		return false;
	}

}
