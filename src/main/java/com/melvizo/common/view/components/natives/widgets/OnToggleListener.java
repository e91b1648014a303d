package com.melvizo.common.view.components.natives.widgets;

/**
 * {@link CommonToggleButton} listener
 * @see CommonToggleButton
 * 
 */
public interface OnToggleListener
{
	
	/**
	 * Receives the new toggle state, true when toggled on.
	 */
	public void toggle(boolean isToggled);
	
}
