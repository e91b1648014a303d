/*
 * Base for dialogs that report their outcomes as eDialogsActions to one OnDialogResultListener.
 * Button clicks report their action, a cancel runs the closeAction hook, and the dismiss listener
 * handed to BaseDialog reports FETCH_NEW_DIALOG.
 */
package com.melvizo.common.view.dialogs.managed.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;

public abstract class ManagedDialog extends BaseDialog implements DialogInterface.OnCancelListener
{
	private static final String TAG = ManagedDialog.class.getSimpleName();

	protected OnDialogResultListener dialogResultListener;

	public ManagedDialog(Context context, final OnDialogResultListener dialogResultListener,
			String fileName)
	{
		// The anonymous listener captures the constructor argument, not the field, so it works
		// before the field is assigned.
		super(context, "ExtendedDialog", fileName, new IDismissDialogListener()
		{

			@Override
			public void dismissed()
			{
				if (dialogResultListener != null)
				{
					dialogResultListener.onResult(eDialogsActions.FETCH_NEW_DIALOG, null);
				}
			}
		});
		setOnCancelListener(this);
		this.dialogResultListener = dialogResultListener;
		setCancelable(true);

	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		Logging.d(TAG, "Canceling... ");

		closeAction();
	}

	@Override
	public void setCancelable(boolean flag)
	{
		super.setCancelable(flag);
		// The close button is shown only while the dialog is cancelable. When closeButton is null,
		// only the cancelable flag changes.
		if (closeButton != null)
		{
			closeButton.setVisibility((flag) ? View.VISIBLE : View.GONE);
		}
	}

	protected View.OnClickListener getOnClickListener(final eDialogsActions actionId)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// NO_ACTION is not reported, but the dialog is still dismissed.
				if (dialogResultListener != null && !eDialogsActions.NO_ACTION.equals(actionId))
				{
					dialogResultListener.onResult(actionId, null);
				}
				dismiss();
			}
		};
	}
}
