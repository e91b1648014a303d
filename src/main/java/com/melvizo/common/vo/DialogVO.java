/*
 * Pairs a dialog priority with an optional data object; the shorter constructors chain to the
 * two-argument one.
 */
package com.melvizo.common.vo;

import com.melvizo.common.view.dialogs.managed.base.DialogPriority;
import com.melvizo.common.vo.base.BaseVO;

public class DialogVO extends BaseVO {

	private DialogPriority priority;
	private Object dataObject;
	
	public DialogVO(Object dataObject) {
		this(DialogPriority.NORMAL, dataObject);
	}
	
	public DialogVO(DialogPriority priority) {
		this(priority, null);
	}
	
	public DialogVO(DialogPriority priority, Object dataObject) {
		this.dataObject = dataObject;
		// A null priority falls back to NORMAL, so getPriority never returns null.
		this.priority = priority == null ? DialogPriority.NORMAL : priority;
	}

	public DialogPriority getPriority() {
		return priority;
	}

	public Object getData() {
		return dataObject;
	}
	
}
