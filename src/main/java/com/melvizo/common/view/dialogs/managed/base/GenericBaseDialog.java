/*
 * A concrete managed dialog built from a layout file ("dialog_generic" by default) that holds a
 * title, a body, and positive and negative buttons. All four stay hidden until a setter fills them
 * in. Each setter both shows its view and sets its content. The button setters attach a click
 * listener from ManagedDialog that reports the given action and then dismisses. The action
 * reported on cancel is kept apart from the buttons and set with setCloseAction.
 */
package com.melvizo.common.view.dialogs.managed.base;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;

public class GenericBaseDialog extends ManagedDialog
{
	private static final String TAG = GenericBaseDialog.class.getSimpleName();

	private CommonTextView titleTextView;
	private CommonTextView bodyTextView;

	private CommonButton positiveButton;
	private CommonButton negativeButton;

	/**
	 * Defaults to NO_ACTION, which closeAction treats as "report nothing".
	 */
	private eDialogsActions closeActionId = eDialogsActions.NO_ACTION;

	public GenericBaseDialog(Context context, final OnDialogResultListener dialogResultListener,
			String pathAndFileName)
	{
		super(context, dialogResultListener, pathAndFileName);
		titleTextView = (CommonTextView) findViewById("dialogTitle");
		bodyTextView = (CommonTextView) findViewById("dialogMainText");

		positiveButton = (CommonButton) findViewById("dialogPositiveButton");
		negativeButton = (CommonButton) findViewById("dialogNegativeButton");

		// Title and body become INVISIBLE and keep their layout space, while the buttons become
		// GONE and take none. Views are looked up by id name, so the layout must contain all four.
		setTitle(false);
		setBody(false);

		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
	}

	public GenericBaseDialog(Context context, final OnDialogResultListener dialogResultListener)
	{
		this(context, dialogResultListener, "dialog_generic");
	}

	public void setCloseAction(eDialogsActions closeActionId)
	{
		this.closeActionId = closeActionId;
	}

	protected void setTitle(boolean visible)
	{
		titleTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setTitle(int resourceTextId)
	{
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(resourceTextId);
	}

	@Override
	public void setTitle(CharSequence titleText)
	{
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(titleText);
	}

	protected void setBody(boolean visible)
	{
		bodyTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setBody(int resourceTextId)
	{
		bodyTextView.setVisibility(View.VISIBLE);
		bodyTextView.setText(resourceTextId);
	}

	public void setBody(CharSequence bodyText)
	{
		bodyTextView.setVisibility(View.VISIBLE);
		bodyTextView.setText(bodyText);
	}

	public void setPositiveButton(CharSequence text, eDialogsActions action)
	{
		positiveButton.setVisibility(View.VISIBLE);
		// A null text keeps whatever text the layout gave the button.
		positiveButton.setText(text == null ? positiveButton.getText() : text);
		positiveButton.setOnClickListener(getOnClickListener(action));
	}

	public void setPositiveButton(int resourceBackground, eDialogsActions action)
	{
		positiveButton.setVisibility(View.VISIBLE);
		// Integer.MIN_VALUE means keep the current background; any other value is applied as a
		// drawable resource id.
		if(resourceBackground != Integer.MIN_VALUE)
			positiveButton.setBackgroundResource(resourceBackground);
		positiveButton.setOnClickListener(getOnClickListener(action));
	}

	public void setNegativeButton(CharSequence text, eDialogsActions action)
	{
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(text == null ? negativeButton.getText() : text);
		negativeButton.setOnClickListener(getOnClickListener(action));
	}

	public void setNegativeButton(int resourseBackground, eDialogsActions action)
	{
		negativeButton.setVisibility(View.VISIBLE);
		if(resourseBackground != Integer.MIN_VALUE)
			negativeButton.setBackgroundResource(resourseBackground);
		negativeButton.setOnClickListener(getOnClickListener(action));
	}

	@Override
	protected void closeAction()
	{
		// Runs on cancel and reports closeActionId with no payload. It skips the report when the
		// listener is null or the action is NO_ACTION.
		if (dialogResultListener != null && !eDialogsActions.NO_ACTION.equals(closeActionId))
		{
			dialogResultListener.onResult(closeActionId, null);
			Logging.i(TAG, "close action " + closeActionId);
		}
	}

	@Override
	public void recycle()
	{
		Logging.d(TAG, "Recycling...");

		// Drops the click listeners and view references before the base recycle. After this the
		// dialog must not be reused, since every setter and a second recycle dereference these
		// nulled fields.
		positiveButton.setOnClickListener(null);
		positiveButton = null;
		negativeButton.setOnClickListener(null);
		negativeButton = null;
		bodyTextView = null;
		titleTextView = null;
		super.recycle();
	}
}
