package com.melvizo.common.view.dialogs.managed.base;

/**
 * Receives the actions of managed dialogs. obj is null for every call made in these classes.
 */
public interface OnDialogResultListener
{
	/**
	 * when an action has been made this function serves as a listener
	 * 
	 * @param id
	 *            of the dialog action that has been called
	 * @param obj
	 *            info
	 */
	public void onResult(eDialogsActions id, Object obj);
}
