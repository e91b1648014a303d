/*
 * Logout row for one account kind. It inflates its own layout, binds the logout text view, and
 * attaches the shared logout handler from OptionsAccountBaseRow.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.rows;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.base.OptionsAccountBaseRow;

public class OptionsFacebookRow extends OptionsAccountBaseRow
{
	public OptionsFacebookRow(Context context)
	{
		this(context, null);
	}

	public OptionsFacebookRow(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public OptionsFacebookRow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void initialization(Context context)
	{
		// Called from the base constructor, so the button must be bound before
		// setLogoutClickListener dereferences it.
		inflate("options_facebook_row_layout");
		logOutButton = (CommonTextView) findViewById("optionsFacebookButton");
		setLogoutClickListener();
	}
}
