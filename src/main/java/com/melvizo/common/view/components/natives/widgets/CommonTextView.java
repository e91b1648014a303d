/*
 * A FontTextView whose destroy also detaches the click listener before handing off to the parent
 * teardown.
 */
package com.melvizo.common.view.components.natives.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.widgets.FontTextView;

/**
 * TextView cover with some standard methods
 * 
 */
public class CommonTextView extends FontTextView
{
	
	public CommonTextView(Context context)
	{
		this(context, null);
	}

	public CommonTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CommonTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void destroy()
	{
		Logging.d(this.getClass().getSimpleName(), "destroyed");
		setOnClickListener(null);
		// Runs after the listener is cleared, so the parent's own cleanup comes last.
		super.destroy();
	}

}
