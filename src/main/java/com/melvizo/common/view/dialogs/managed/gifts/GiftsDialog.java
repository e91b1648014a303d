/*
 * Shows the gifts dialog with two tabs, one to collect gifts and one to send them. Each tab click
 * becomes an action name passed to the supplied ISocialDialogTabClickListener. Start and stop are
 * reported to the result listener as displayed and destroy events.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogViewChangeListener;

public class GiftsDialog extends BaseSocialDialog
{
	private ISocialDialogTabClickListener socialClickListener;
	
	/**
	 * The left tab maps to "launch_collect_gift_dialog" and the right tab to
	 * "launch_send_gift_dialog". The click listener passed to the constructor must not be null.
	 */
	private final ISocialDialogViewChangeListener tabsClickListener = new ISocialDialogViewChangeListener()
	{
		@Override
		public void rightTabClicked()
		{
			socialClickListener.tabClicked("launch_send_gift_dialog");
		}
		
		@Override
		public void leftTabClicked()
		{
			socialClickListener.tabClicked("launch_collect_gift_dialog");
		}
	};
	
	public GiftsDialog(Context context, ISocialDialogTabClickListener clickListener, OnDialogResultListener listener)
	{
		super(context, listener);
		socialClickListener = clickListener;
		
		setTabsText(ResourceUtil.getString(getContext(),"tab_gifts_send_button"), ResourceUtil.getString(getContext(),"tab_gifts_collect_button"));
		setSocialDialogClickListener(tabsClickListener);
	}
	
	@Override
	protected void onStart()
	{
		// The displayed event is sent before the base onStart. onStop also reports before calling
		// its base.
		dialogResultListener.onResult(eDialogsActions.GIFTS_DIALOG_DISPLAYED, null);
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		dialogResultListener.onResult(eDialogsActions.GIFTS_DIALOG_DESTROY, null);
		super.onStop();
	}
}
