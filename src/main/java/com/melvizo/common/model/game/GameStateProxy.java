/*
 * Proxy holding a GameStateVO and exposing its state; a null VO is replaced with a new one.
 */
package com.melvizo.common.model.game;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.state.GameStateVO;

public class GameStateProxy extends CommonBaseProxy {

	public GameStateProxy(String proxyName) {
		this(proxyName, new GameStateVO());
	}

	public GameStateProxy(String proxyName, GameStateVO data) {
		super(proxyName, (data == null) ? new GameStateVO() : data);
	}

	/**
	 * The constructors never pass null data to the base class.
	 */
	private GameStateVO getObj() { return (GameStateVO)getData(); }

	public GameStateVO.State getState() { return getObj().getState(); }
	public void setState(GameStateVO.State state) { getObj().setState(state); }

}
