/*
 * Base for one entry of the options list: it keeps the entry's tag, and subclasses fill a
 * container in setupItem and name their layout resource by string.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.items;

import android.content.Context;
import android.view.ViewGroup;

import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemTag;

public abstract class OptionsItem
{
	protected eOptionsItemTag itemTag;

	public OptionsItem(eOptionsItemTag itemTag)
	{
		this.itemTag = itemTag;
	}

	public eOptionsItemTag getItemTag()
	{
		return itemTag;
	}

	public abstract void setupItem(Context context, ViewGroup content);

	public abstract String getItemLayoutId();
}
