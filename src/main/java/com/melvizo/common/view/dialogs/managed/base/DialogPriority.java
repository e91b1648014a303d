package com.melvizo.common.view.dialogs.managed.base;

/**
 * Defines the priority of a dialog that will be enqueued in the
 * {@link DialogQueue}.
 */
public enum DialogPriority {
	/**
	 * Any HIGH item is shown before every NORMAL one, whatever the order of insertion.
	 */
	HIGH, NORMAL;
}
