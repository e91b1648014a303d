/*
 * Screen state for the lobby; CONNECTING is a lobby state code alongside the base MAIN code.
 */
package com.melvizo.common.vo.state.screen;

public class LobbyScreenStateVO extends ScreenStateBaseVO {
	public static final int CONNECTING = 100001;
	
	public LobbyScreenStateVO(int stateType) {
		super(stateType);
	}
}
