package com.melvizo.common.vo.state;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The screen state the game is in; a new one starts at UNDEFINED, before the first screen is set.
 */
public class GameStateVO extends BaseVO {

	public enum State {
		UNDEFINED, SPLASH, LOADER, LOBBY, GAME
	}

	/**
	 * A check for any real screen state is false until the first screen is set.
	 */
	private State state = State.UNDEFINED;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

}
