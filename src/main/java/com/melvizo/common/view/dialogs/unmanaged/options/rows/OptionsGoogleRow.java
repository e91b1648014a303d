/*
 * Has the same shape as the other account row but its own layout and button id, and a tap on the
 * button reports LOGOUT_CLICKED.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.rows;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.base.OptionsAccountBaseRow;

public class OptionsGoogleRow extends OptionsAccountBaseRow
{
	public OptionsGoogleRow(Context context)
	{
		this(context, null);
	}

	public OptionsGoogleRow(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public OptionsGoogleRow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void initialization(Context context)
	{
		// Runs inside the superclass constructor, which is reached through each of the three
		// constructors above.
		inflate("options_google_row_layout");
		logOutButton = (CommonTextView) findViewById("optionsGoogleButton");
		setLogoutClickListener();
	}
}
