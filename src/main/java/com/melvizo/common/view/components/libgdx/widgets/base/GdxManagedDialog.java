/*
 * Dialog that tells an optional OnGdxDialogResultListener when it closes: dissmiss sends
 * FETCH_NEW_DIALOG with a null payload, then runs the base dismissal.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.dialogs.base.GdxBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.common.view.mediators.GdxDialogsMediator;

public class GdxManagedDialog extends GdxBaseDialog
{
	private OnGdxDialogResultListener onDialogResultListener;
	
	
	
	public GdxManagedDialog(BaseScreen screen, float duration, OnGdxDialogResultListener onDialogResultListener)
	{
		super(screen, duration);
		
		
		this.onDialogResultListener = onDialogResultListener;
	}
	
	/**
	 * Same as the constructor above, but also hands a dialog name to the base class.
	 */
	public GdxManagedDialog(BaseScreen screen, String dialogName, float duration, OnGdxDialogResultListener onDialogResultListener)
	{
		super(screen, dialogName, duration);
		
		
		this.onDialogResultListener = onDialogResultListener;
	}
	
	@Override
	public void dissmiss() 
	{
		// The listener hears before super.dissmiss() runs; a null listener is skipped and the
		// dialog still closes.
		if(onDialogResultListener != null)
			onDialogResultListener.onResult(GdxDialogsMediator.eGdxDialogsActions.FETCH_NEW_DIALOG, null);
		
		super.dissmiss();
	}
	
	
	/**
	 * Replaces the listener, or clears it with null, for the next dissmiss.
	 */
	public void setOnDialogResultListener(OnGdxDialogResultListener onDialogResultListener)
	{
		this.onDialogResultListener = onDialogResultListener;
	}
	
	
}
