/*
 * Reports a critical error through ErrorUtils.throwException with a fixed message, whatever the
 * notification carries.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.ErrorUtils;

import org.puremvc.java.multicore.interfaces.INotification;

public class CriticalErrorCmd extends CommonBaseSimpleCommand {

	private static final String TAG = CriticalErrorCmd.class.getSimpleName();
	private static final String CMD = "critical_error";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		ErrorUtils.throwException(TAG, "WTF?");
	}

}
