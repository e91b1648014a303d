/*
 * Drives a friend invite tab with two lists: candidates on one side and chosen friends on the
 * other. A tap on a candidate goes through the swap listener to addFriendToInviteList, and a tap
 * on a chosen friend calls removeFriendFromInviteList with its position. The owner then calls
 * updateFriendsArray, which refreshes the invite button, info text, counter, select-max label and
 * both adapters. setFriendsData must run first because that refresh notifies both adapters, and
 * the select and send listeners must be set before taps reach them.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.BaseFriendsTabContent;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.friends.ISelectFriendsListener;
import com.melvizo.common.view.mediators.friends.ISendInvintationToFriends;
import com.melvizo.common.vo.friends.FriendToInviteVO;

import java.util.ArrayList;

public abstract class InviteFriendsView extends BaseFriendsTabContent implements IDestroyableView {
	
	private static final String TAG = "InviteFriendsView";
	/**
	 * Both adapters stay null until setFriendsData and return to null in destroy.
	 */
	private ArrayAdapter<FriendToInviteVO> arrayAdapterInviteFrom = null;
	private ArrayAdapter<FriendToInviteVO> arrayAdapterInviteTo = null;
	private ArrayList<FriendToInviteVO> friendsToInvite;
	private ArrayList<FriendToInviteVO> friends;
	private final FriendsToInviteSwapListener swapListener;
	protected Context context;
	private Button selectMaxFriends;
	private TextView inviteFriendsCounter;
	private TextView maxTotalInviteFriends;
	private TextView userInfoNoFriendsToInvite;
	protected Button inviteFriendsButton;
	private ISelectFriendsListener selectMaxFriendsListener;
	private ISendInvintationToFriends sendInvintationToFriends;
	/**
	 * Ignores taps while no friend is chosen; otherwise the send listener set through
	 * setInviteFriendsListener does the sending.
	 */
	private View.OnClickListener inviteFriendsListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (friendsToInvite == null || friendsToInvite.size() <= 0) return;
			sendInvintationToFriends.sendInvintation();
		}
	};
	/**
	 * The 50 default is replaced by setMaxFriendsToInviteFB or by every friendsCounter call; with
	 * a minimum of 0, the size checks against it mean at least one friend.
	 */
	private int max_firends_to_invite = 50;
	private int min_firends_to_invite = 0;
	
	
	/**
	 * True means the next tap on the select button selects the maximum, and false means it
	 * deselects; updateFriendsArray also resets it from the chosen count.
	 */
	private boolean onToggle = true;
	private View.OnClickListener selectMaxFriendsButtonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// With no select listener set, a tap does nothing and neither the flag nor the label
			// changes.
			if(onToggle && selectMaxFriendsListener != null){
				selectMaxFriendsListener.selectMaxFriendsClick();
				onToggle = false;
				selectMaxFriends.setText(ResourceUtil.getString(context, "friends_deselect_all_max_button"));
			} else if(!onToggle && selectMaxFriendsListener != null){
				selectMaxFriendsListener.deselectMaxFriendsClick();
				onToggle = true;
				selectMaxFriends.setText(ResourceUtil.getString(context, "friends_select_max_button"));
			}
			
		}
	};
	
	public void setMaxFriendsToInviteFB(int max_firends_to_invite) {
		this.max_firends_to_invite = max_firends_to_invite;
		
	}
	
	private AdapterView.OnItemClickListener unInviteItemCliclListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> a, View v, final int position, long id) {
			selectMaxFriendsListener.removeFriendFromInviteList(position);
		}
	};


	/**
	 * Inflates the tab layout, hands it to the base content setup and looks up the controls in it;
	 * the info text starts hidden and the select button shown.
	 */
	public InviteFriendsView(final Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View invitefriendsView = inflater.inflate(ResourceUtil.getLayout(context, "friends_invite_layout"), null);
		initilaizeContent(invitefriendsView);

		selectMaxFriends = (Button) invitefriendsView.findViewById(ResourceUtil.getId(context, "inviteSelectButton"));
		selectMaxFriends.setText(ResourceUtil.getString(context, "friends_select_max_button"));
		selectMaxFriends.setOnClickListener(selectMaxFriendsButtonListener);
		selectMaxFriends.setVisibility(View.VISIBLE);
		inviteFriendsCounter = (TextView) invitefriendsView.findViewById(ResourceUtil.getId(context, "inviteFriendsCount"));
		maxTotalInviteFriends = (TextView) invitefriendsView.findViewById(ResourceUtil.getId(context, "inviteFriendsMaxNumber"));
		userInfoNoFriendsToInvite = (TextView) invitefriendsView.findViewById(ResourceUtil.getId(context, "inviteFriendsInfo"));
		userInfoNoFriendsToInvite.setVisibility(View.INVISIBLE);
		inviteFriendsButton = (Button) invitefriendsView.findViewById(ResourceUtil.getId(context, "inviteFriendsButton"));
		swapListener = new FriendsToInviteSwapListener();
	}
	
	public void setButtonDrawable(boolean isGiftEnabled){
		// Returns early once destroy has cleared the button, or when the layout had no such view.
		if(inviteFriendsButton == null) return;
		if(isGiftEnabled){
			isGiftButton();
		} else {
			isSendButton();
		}
	}
	
	protected abstract void isGiftButton();
	
	protected abstract void isSendButton();

	public void setSelectMaxFriendsListener(ISelectFriendsListener listener) {
		this.selectMaxFriendsListener = listener;
	}

	public void setInviteFriendsListener(ISendInvintationToFriends listener) {
		this.sendInvintationToFriends  = listener;
	}
	
	private void notifyAdaptersDataChanged() {
		arrayAdapterInviteFrom.notifyDataSetChanged();
		arrayAdapterInviteTo.notifyDataSetChanged();
	}

	
	/**
	 * Replaces the select button with the info text; the text is set to the invite-all string only
	 * when fillAll is false, and otherwise keeps whatever it showed.
	 */
	public void selectMaxButtonStates(final boolean fillAll){
		// if not enough friends have left to complete the max number we re-draw the select max friends button
		// using the same  rout for the empty list state.
		if (selectMaxFriends != null && userInfoNoFriendsToInvite != null){
			selectMaxFriends.setVisibility(View.INVISIBLE);
			userInfoNoFriendsToInvite.setVisibility(View.VISIBLE);
			if (!fillAll){
				userInfoNoFriendsToInvite.setText(ResourceUtil.getString(context, "friends_invite_all"));
			}
		}
	}
	

	/**
	 * Also stores the max; for example, num 12 with max 50 shows "12" and "/50".
	 */
	public void friendsCounter(int num, int max_firends_to_invite){
		this.max_firends_to_invite = max_firends_to_invite;
		String converted = String.valueOf(num);
		String convertedMax = String.valueOf(max_firends_to_invite);
		inviteFriendsCounter.setText(converted);
		maxTotalInviteFriends.setText("/" + convertedMax);
	}

	
	/**
	 * Example with min 0 and max 50: an empty chosen list disables invite and shows the info
	 * string, leaving the select label alone. With 10 chosen, invite is enabled, onToggle is set
	 * true and the select label shown. With 50 or more, onToggle is set false and the deselect
	 * label shown.
	 */
	public void updateFriendsArray(ArrayList<FriendToInviteVO> listFrom, ArrayList<FriendToInviteVO> listTo) {
		friends = listFrom;
		friendsToInvite = listTo;
		
		if(friendsToInvite != null && friendsToInvite.size() > min_firends_to_invite) {
			inviteFriendsButton.setEnabled(true);
			userInfoNoFriendsToInvite.setVisibility(View.INVISIBLE);
		} else {
			inviteFriendsButton.setEnabled(false);
			userInfoNoFriendsToInvite.setText(ResourceUtil.getString(context, "friends_invite_info"));
			userInfoNoFriendsToInvite.setVisibility(View.VISIBLE);
		}
		
		// Needs both adapters, so this method must not run before setFriendsData.
		notifyAdaptersDataChanged();
		
		//Update counter data.
		friendsCounter(listTo.size(), max_firends_to_invite);
		int num = listTo.size();
	
		//Update select max friends button.
		if(selectMaxFriends != null && num > min_firends_to_invite && num < max_firends_to_invite){
			onToggle = true;
			selectMaxFriends.setText(ResourceUtil.getString(context, "friends_select_max_button"));
		} else if(selectMaxFriends != null && num >= max_firends_to_invite){
			onToggle = false;
			selectMaxFriends.setText(ResourceUtil.getString(context, "friends_deselect_all_max_button"));
		}
	}

	
	public void setInviteButtonStates() {
		// Attaches the send listener only when candidates exist; otherwise it disables the button,
		// and nothing here enables it again.
		if(friends != null && friends.size() > min_firends_to_invite) {
			inviteFriendsButton.setOnClickListener(inviteFriendsListener);
		} else {
			inviteFriendsButton.setEnabled(false);
		}
	}

	
	/**
	 * The adapters keep the lists passed here; later updateFriendsArray calls only notify them, so
	 * new rows show only if the owner changed these same list objects.
	 */
	public void setFriendsData(final ArrayList<FriendToInviteVO> listFrom, final ArrayList<FriendToInviteVO> listTo) {
		ListView toListView;
		ListView fromListView = (ListView) this.getInflatedLayout().findViewById(ResourceUtil.getId(context, "inviteFriendsFromListView"));
		arrayAdapterInviteFrom = new InviteFriendsFromArrayAdapter(context, listFrom, swapListener);
		fromListView.setAdapter(arrayAdapterInviteFrom);
		toListView = (ListView) this.getInflatedLayout().findViewById(ResourceUtil.getId(context, "inviteFriendsToView"));
		arrayAdapterInviteTo = new InviteFriendsToArrayAdapter(context, listTo);
		toListView.setAdapter(arrayAdapterInviteTo);
		toListView.setOnItemClickListener(unInviteItemCliclListener);
		
		updateFriendsArray(listFrom, listTo);
		setInviteButtonStates();
	}

	/**
	 * Forwards a tapped candidate to the select listener, which must be set before any tap.
	 */
	protected class FriendsToInviteSwapListener {
		public void swapFrom(FriendToInviteVO swappedUser) {
			selectMaxFriendsListener.addFriendToInviteList(swappedUser);
		}
	}

	@Override
	public View getInflatedLayout() {
		return getContentLayout();
	}

	/**
	 * ArrayAdapter.clear() empties the list the adapter was built over, so the lists given to
	 * setFriendsData are emptied too; the view references are then dropped before the base
	 * destroy.
	 */
	@Override
	public void destroy() {
		if (arrayAdapterInviteFrom != null){
			arrayAdapterInviteFrom.clear();
			arrayAdapterInviteFrom = null;
		}
		if(arrayAdapterInviteTo != null){
			arrayAdapterInviteTo.clear();
			arrayAdapterInviteTo = null;
		}
		selectMaxFriends = null;
		inviteFriendsCounter = null;
		maxTotalInviteFriends = null;
		userInfoNoFriendsToInvite = null;
		inviteFriendsButton = null;
		super.destroy();
	}
}
