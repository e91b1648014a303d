package com.melvizo.common.view.dialogs.managed.base;

import com.melvizo.common.vo.DialogVO;

/**
 * Simple container class which holds a name and a {@link DialogVO} objects. It
 * is stored in the {@link DialogQueue}.
 * 
 */
public class DialogQueueItem {

	/**
	 * Both fields can be replaced after queueing through the setters, so a queued item is not
	 * fixed.
	 */
	private String notificationName;
	private DialogVO dialogVO;

	/**
	 * Constructor which initialises the dialog queue item.
	 * 
	 * @param notificationName
	 *            - The name to be linked with the dialog object
	 * @param dialogVO
	 *            - The dialog data held by this item
	 */
	public DialogQueueItem(String notificationName, DialogVO dialogVO) {
		// Null values are stored as given. DialogQueue.insert logs the name, so a null name is
		// logged as "null".
		this.notificationName = notificationName;
		this.dialogVO = dialogVO;
	}

	/**
	 * Return the name of the dialog.
	 * 
	 * @return The notification name
	 */
	public final String getNotificationName() {
		return notificationName;
	}

	/**
	 * Sets the notification name.
	 * 
	 * @param notificationName
	 *            - The notification name to set
	 */
	public final void setNotificationName(String notificationName) {
		this.notificationName = notificationName;
	}

	/**
	 * Returns the {@link DialogVO} object.
	 * 
	 * @return The {@link DialogVO} object
	 */
	public final DialogVO getDialogVO() {
		return dialogVO;
	}

	/**
	 * Saves a dialog instance.
	 * 
	 * @param dialogVO
	 *            - The dialog to save
	 */
	public final void setDialogVO(DialogVO dialogVO) {
		this.dialogVO = dialogVO;
	}

}
