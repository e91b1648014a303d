/*
 * Builds one custom options row into a container, picking the row class from the item tag: a music
 * row with sound and music toggles, or a logout row for one of two accounts. Each built row gets
 * the stored click listener before it is added, and a tag that matches no branch leaves the
 * container untouched.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.items;

import android.content.Context;
import android.view.ViewGroup;

import com.melvizo.common.view.dialogs.unmanaged.options.SoundVO;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemTag;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.OptionsFacebookRow;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.OptionsGoogleRow;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.OptionsMusicRow;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.base.OptionsBaseRow;
import com.melvizo.common.vo.base.BaseVO;

public class OptionsCustomItem extends OptionsItem
{
	private OptionsItemClickedListener clickListener;
	/**
	 * Read only for the music tag, where it must be a SoundVO or the casts throw
	 * ClassCastException.
	 */
	private BaseVO params;

	public OptionsCustomItem(eOptionsItemTag itemTag, OptionsItemClickedListener clickListener, BaseVO params)
	{
		super(itemTag);
		this.clickListener = clickListener;
		this.params = params;
	}

	@Override
	public void setupItem(Context context, ViewGroup content)
	{
		OptionsBaseRow content2;
		if (eOptionsItemTag.MUSIC_ITEM.equals(itemTag))
		{
			//create sound
			content2 = new OptionsMusicRow(context);
			((OptionsMusicRow) content2).setParams(((SoundVO) params).isSoundOn(), ((SoundVO) params).isMusicOn());
			// Rows read clickListener only when an event fires, so setting it after construction
			// is enough.
			content2.setClickListener(clickListener);
			content.addView(content2);
		}
		else if (eOptionsItemTag.FACEBOOK_LOGOUT_ITEM.equals(itemTag))
		{
			//create FB logout
			content2 = new OptionsFacebookRow(context);
			content2.setClickListener(clickListener);
			content.addView(content2);
		}
		else if (eOptionsItemTag.GOOGLE_LOGOUT_ITEM.equals(itemTag))
		{
			//create Google logout
			content2 = new OptionsGoogleRow(context);
			content2.setClickListener(clickListener);
			content.addView(content2);
		}
	}

	@Override
	public String getItemLayoutId()
	{
		return "options_custom_item";
	}

}
