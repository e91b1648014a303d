/*
 * Immutable record of a navigation target: a mediator name, a mediator class name and an actor
 * class name, all given as strings, plus an isAdditional flag. The three-argument constructor
 * passes false for isAdditional to the four-argument one, so callers get a non-additional target
 * unless they ask otherwise.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class LobbyNavigationVO extends BaseVO{
	
	private final boolean isAdditional;
	private final String mediatorName;
	private final String mediatorClass;
	private final String actorClass;
	
	public LobbyNavigationVO(String mediatorName, String mediatorClass, String actorClass) {
		this(mediatorName, mediatorClass, actorClass, false);
	}

	public LobbyNavigationVO(String mediatorName, String mediatorClass, String actorClass, boolean isAdditional) {
		this.mediatorName = mediatorName;
		this.mediatorClass = mediatorClass;
		this.actorClass = actorClass;
		this.isAdditional = isAdditional;
	}
	
	public final String getMediatorName() {
		return mediatorName;
	}

	public final String getMediatorClass() {
		return mediatorClass;
	}

	public final String getActorClass() {
		return actorClass;
	}

	public final boolean isAdditional(){
		return isAdditional;
	}
	
}
