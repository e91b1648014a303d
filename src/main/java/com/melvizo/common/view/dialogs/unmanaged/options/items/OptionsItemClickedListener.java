/*
 * Callback through which rows and items report which option was clicked, along with the context of
 * the click.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.items;

import android.content.Context;

import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;

public interface OptionsItemClickedListener
{
	public void onClick(Context context, eOptionsItemClicked itemId);
}
