/*
 * Collects a dialog's typed parts in a map keyed by ElementType, so a dialog can look up each part
 * (buttons, texts, flags, objects) by its role.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

import java.util.HashMap;

public class DialogDataBundle {
	
	HashMap<ElementType,DialogElement> dialogElements;
	
	public enum ElementType{
		POSITIVE_BUTTON,NEGATIVE_BUTTON,CLOSE_BUTTON,TITLE_TEXT,BODY_TEXT,CANCELABLE,EXTRA_BUTTON,OBJECT,CLOSE_ACTION
	}
	
	public DialogDataBundle(){
		dialogElements = new HashMap<DialogDataBundle.ElementType, DialogElement>();
	}
	
	/**
	 * Uses HashMap.put, so adding a second element for the same type replaces the first.
	 */
	public void addElement(ElementType type, DialogElement dialogElement){
		dialogElements.put(type, dialogElement);
	}
	
	/**
	 * Returns null for any type that was never added.
	 */
	public DialogElement getElement(ElementType dialogElement){
		return dialogElements.get(dialogElement);
	}
}
