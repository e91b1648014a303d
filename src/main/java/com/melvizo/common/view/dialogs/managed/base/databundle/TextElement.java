/*
 * Holds one String as a DialogElement and returns it unchanged.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class TextElement implements DialogElement<String> {
	
	private String element;
	
	public TextElement(String element){
		this.element = element;
	}
	
	@Override
	public String getElement(){
		return element;
	}
}
