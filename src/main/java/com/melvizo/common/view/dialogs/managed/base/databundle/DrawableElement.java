/*
 * Holds one int drawable value as a DialogElement.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class DrawableElement implements DialogElement<Integer> {
	
	private final int element;
	
	/**
	 * Without an argument the stored value is Integer.MIN_VALUE rather than 0.
	 */
	public DrawableElement(){
		this.element = Integer.MIN_VALUE;
	}
	
	public DrawableElement(int element){
		this.element = element;
	}
	
	@Override
	public Integer getElement(){
		return element;
	}
}
