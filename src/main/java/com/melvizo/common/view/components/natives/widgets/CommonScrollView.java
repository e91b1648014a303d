/*
 * A ScrollView that takes part in IDestroyableView teardown. Its constructors all chain down to
 * the three-argument super constructor.
 */
package com.melvizo.common.view.components.natives.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Common ScrollView
 * 
 */
public class CommonScrollView extends ScrollView implements IDestroyableView
{

	public CommonScrollView(Context context)
	{
		this(context, null);
	}

	public CommonScrollView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CommonScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void destroy()
	{
		// Only logs; no listener, child or reference is released here.
		Logging.d(this.getClass().getSimpleName(), "destroyed!");
	}

}
