package com.melvizo.common.view.dialogs.managed.base;

/**
 * Same callback, with the action typed as any enum.
 */
public interface OnGdxDialogResultListener
{
	/**
	 * when an action has been made this function serves as a listener
	 * 
	 * @param actionId
	 *            of the dialog action that has been called
	 * @param obj
	 *            info
	 */
	public void onResult(Enum<?> actionId, Object obj);
}
