/*
 * Bundles what a screen change needs: a ScreenStateBaseVO, an array of asset paths, an eScreenType
 * from PrepareGameViewBaseCmd and a game State. The constructor assigns the state and the screen
 * type through their setters, so any subclass override of those setters also runs during
 * construction.
 */
package com.melvizo.common.vo;

import com.melvizo.common.controller.screens.base.PrepareGameViewBaseCmd.eScreenType;
import com.melvizo.common.vo.base.BaseVO;
import com.melvizo.common.vo.state.GameStateVO.State;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

public class SetScreenVO extends BaseVO{

	/**
	 * The array is stored and returned by reference, so later changes a caller makes to its
	 * elements show through getAssetsPaths.
	 */
	private String[] assetsPaths;
	private ScreenStateBaseVO screenState;
	private eScreenType screenType;
	private State currentState;
	
	public SetScreenVO(ScreenStateBaseVO screenState, String[] assetsPaths, eScreenType screenType, State currentState) {
		this.screenState = screenState;
		this.assetsPaths = assetsPaths;
		setCurrentState(currentState);
		setScreenType(screenType);
	}
	
	public ScreenStateBaseVO getScreenState() {
		return screenState;
	}
	
	public void setScreenState(ScreenStateBaseVO screenState) {
		this.screenState = screenState;
	}
	
	public String[] getAssetsPaths() {
		return assetsPaths;
	}
	
	public void setAssetsPaths(String[] assetsPaths) {
		this.assetsPaths = assetsPaths;
	}

	public eScreenType getScreenType() {
		return screenType;
	}

	public void setScreenType(eScreenType screenType) {
		this.screenType = screenType;
	}

	public State getCurrentState() {
		return currentState;
	}

	public void setCurrentState(State currentState) {
		this.currentState = currentState;
	}
	
}
