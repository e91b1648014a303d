/*
 * A FontButton that can be torn down through IDestroyableView: destroy logs under the runtime
 * class name and releases the click handler.
 */
package com.melvizo.common.view.components.natives.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.widgets.FontButton;

/**
 * Cover of FontButton with some standards methods
 * 
 */
public class CommonButton extends FontButton implements IDestroyableView
{

	public CommonButton(Context context)
	{
		this(context, null);
	}

	public CommonButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CommonButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void destroy()
	{
		Logging.d(this.getClass().getSimpleName(), "destroyed!");
		// Drops the click handler, so the listener and whatever it captured are no longer held by
		// this button.
		setOnClickListener(null);
	}

}
