/*
 * Shared base for logout rows: each subclass binds logOutButton in initialization and then calls
 * setLogoutClickListener, so that a tap reports LOGOUT_CLICKED to the row's listener.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.rows.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;

public abstract class OptionsAccountBaseRow extends OptionsBaseRow
{
	/**
	 * Bound by each subclass's initialization and null until then.
	 */
	protected CommonTextView logOutButton;

	public OptionsAccountBaseRow(Context context)
	{
		this(context, null);
	}

	public OptionsAccountBaseRow(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public OptionsAccountBaseRow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void recycle()
	{
		super.recycle();
	}

	protected void setLogoutClickListener()
	{
		// The context comes from the tapped view rather than from one captured when the row was
		// built.
		logOutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				clickListener.onClick(v.getContext(), eOptionsItemClicked.LOGOUT_CLICKED);
			}
		});
	}
}
