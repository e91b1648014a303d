/*
 * Shows the social dialog with two tabs, one for the leaderboard and one for inviting friends. Tab
 * clicks become action names that go to the supplied ISocialDialogTabClickListener. The dialog's
 * start and stop are reported to the result listener as displayed and destroy events.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogViewChangeListener;

public class SocialDialog extends BaseSocialDialog
{
	private ISocialDialogTabClickListener socialClickListener;	
	/**
	 * Turns left and right tab clicks into "launch_leaderboard" and "launch_invite_friends". The
	 * click listener passed to the constructor must not be null.
	 */
	private final ISocialDialogViewChangeListener tabsClickListener = new ISocialDialogViewChangeListener()
	{	
		@Override
		public void rightTabClicked()
		{
			socialClickListener.tabClicked("launch_invite_friends");
			
		}
		
		@Override
		public void leftTabClicked()
		{
			socialClickListener.tabClicked("launch_leaderboard");
		}
	};


	public SocialDialog(Context context, ISocialDialogTabClickListener clickListener, OnDialogResultListener listener)
	{
		super(context, listener);
		socialClickListener = clickListener;
		

		setTabsText(ResourceUtil.getString(getContext(),"tab_invite_friends"), ResourceUtil.getString(getContext(),"tab_leaderboard"));
		setSocialDialogClickListener(tabsClickListener);
	}
	
	@Override
	protected void onStart()
	{		
		// The base onStart runs before the displayed event is sent. onStop reports the destroy
		// event before calling its base.
		super.onStart();
	   	dialogResultListener.onResult(eDialogsActions.SOCIAL_DIALOG_DISPLAYED, null);
	}

	@Override
	protected void onStop()
	{
		dialogResultListener.onResult(eDialogsActions.SOCIAL_DIALOG_DESTROY, null);
		super.onStop();
	}

}
