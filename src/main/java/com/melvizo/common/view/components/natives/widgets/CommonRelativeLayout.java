/*
 * A RelativeLayout whose helpers take resource names instead of ids. Each name is resolved through
 * ResourceUtil against the view's own context, then handed to the standard framework call.
 */
package com.melvizo.common.view.components.natives.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvizo.common.utils.ResourceUtil;

public class CommonRelativeLayout extends RelativeLayout
{

	public CommonRelativeLayout(Context context)
	{
		this(context, null);
	}

	public CommonRelativeLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CommonRelativeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public View findViewById(String name)
	{
		// Resolves the name to an id on every call, then uses the inherited int lookup over this
		// view and its descendants.
		return findViewById(ResourceUtil.getId(getContext(), name));
	}
	
	public View inflate(String name)
	{
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as root, the inflated layout is attached as children and the call returns this
		// layout, not the inflated root.
		return layoutInflater.inflate(ResourceUtil.getLayout(getContext(), name), this);
	}

}
