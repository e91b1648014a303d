/*
 * Presents up to six friend gift entries in two side-by-side lists of three, and returns the
 * checked ones through the dialog result listener. The constructor first splits the input with
 * orderFriends, which also puts every shown entry into giftsToSend, then binds one adapter per
 * list. Both adapters report checkbox changes to the same friendsGiftCheckboxListener. That
 * listener updates the checked flag in giftsToSend and re-evaluates whether the send button is
 * enabled. Pressing send filters giftsToSend by its checked flag, delivers the result with
 * GIFTS_POPUP_SEND_GIFTS and dismisses; the close button only dismisses.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

public class GiftsPopupDialog extends ManagedDialog {

	private static final String TAG = GiftsPopupDialog.class.getSimpleName();

	private static final int FRIENDS_LEFT_LIST_SIZE = 3;

	private static final int FRIENDS_RIGHT_LIST_SIZE = 3;

	private GiftsToCollectAdapter leftArrayAdapter;

	private GiftsToCollectAdapter rightArrayAdapter;

	private ArrayList<GiftsDataVO> leftGiftsDataToCollectVO = new ArrayList<GiftsDataVO>();

	private ArrayList<GiftsDataVO> rightGiftsDataToCollectVO = new ArrayList<GiftsDataVO>();

	private ArrayList<GiftsDataVO> giftsToSend = new ArrayList<GiftsDataVO>();

	private ImageButton cancelButton;

	/**
	 * Shared by both adapters. Membership uses equals, so the flag is set on the first entry in
	 * giftsToSend that is equal to the reported gift, which may be a different object. A gift not
	 * yet tracked is added only if it belongs to one of the two displayed lists; an unknown gift
	 * changes nothing except that the button state is checked again.
	 */
	private IFriendsGiftCheckBoxClickListener friendsGiftCheckboxListener = new IFriendsGiftCheckBoxClickListener() {

		@Override
		public void checkFriendsGift(GiftsDataVO gift, int position, boolean checked) {
			if (giftsToSend.contains(gift)) {
				for (int i = 0; i < giftsToSend.size(); i++) {
					if (giftsToSend.get(i).equals(gift)) {
						giftsToSend.get(i).setChecked(checked);
						break;
					}
				}
			} else if (leftGiftsDataToCollectVO.contains(gift) || rightGiftsDataToCollectVO.contains(gift)) {
				gift.setChecked(checked);
				giftsToSend.add(gift);
			}
			checkIfAllUnselected();
		}
	};

	private View.OnClickListener sendGiftsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only entries whose flag is set are delivered, in the order orderFriends placed them:
			// left list first, then right.
			ArrayList<GiftsDataVO> placesToSend = new ArrayList<GiftsDataVO>();

			for (int i = 0; i < giftsToSend.size(); i++) {
				if (giftsToSend.get(i).isChecked()) {
					placesToSend.add(giftsToSend.get(i));
				}
			}

			dialogResultListener.onResult(eDialogsActions.GIFTS_POPUP_SEND_GIFTS, placesToSend);
			dismiss();
		}
	};

	/**
	 * Enables the send button as soon as one checked entry is found, and disables it only when
	 * every tracked entry is unchecked, which includes an empty list. Example: flags [false, true,
	 * false] stop at index 1 with unselected 1 of size 3, so the button stays enabled; [false,
	 * false] gives 2 of 2 and disables it.
	 */
	private void checkIfAllUnselected() {
		int size = giftsToSend.size();
		int unselected = 0;
		for (int i = 0; i < size; i++) {
			if (giftsToSend.get(i).isChecked()) {
				sendGiftsButton.setEnabled(true);
				break;
			} else {
				unselected++;
			}
		}
		if (unselected == size) {
			sendGiftsButton.setEnabled(false);
		}
	}

	/**
	 * These initializers run right after the super constructor returns and before the constructor
	 * body, so the named views must already be findable at that point.
	 */
	private	ListView	leftList	= (ListView)findViewById( "giftsInviteListView1" );
	private	ListView	rightList	= (ListView)findViewById( "giftsInviteListView2" );
	
	private CommonButton sendGiftsButton = (CommonButton)findViewById("dialogSendButton");

	public GiftsPopupDialog(Context context, OnDialogResultListener resultListener, ArrayList<GiftsDataVO> friendsGiftsDataVO) {
		super(context, resultListener, "gifts_dialog_generic_popup");
		this.orderFriends(friendsGiftsDataVO);

		leftArrayAdapter = new GiftsToCollectAdapter(context, leftGiftsDataToCollectVO, ResourceUtil.getLayout(getContext(), "friends_gift_popup_row_layout"), friendsGiftCheckboxListener);
		rightArrayAdapter = new GiftsToCollectAdapter(context, rightGiftsDataToCollectVO, ResourceUtil.getLayout(getContext(), "friends_gift_popup_row_layout"), friendsGiftCheckboxListener);

		leftList.setAdapter(leftArrayAdapter);
		rightList.setAdapter(rightArrayAdapter);

		leftArrayAdapter.notifyDataSetChanged();
		rightArrayAdapter.notifyDataSetChanged();

		sendGiftsButton.setOnClickListener(sendGiftsClickListener);

		cancelButton = (ImageButton)findViewById("closeButton");
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Entries 0 to 2 go to the left list and 3 to 5 to the right; anything past index 5 is
	 * dropped. Example: five gifts give left [0,1,2] and right [3,4], and giftsToSend holds all
	 * five in that order.
	 */
	private void orderFriends(ArrayList<GiftsDataVO> friendsGifts) {
		for (int i = 0; i < FRIENDS_LEFT_LIST_SIZE; i++) {
			if (i < friendsGifts.size()) {
				leftGiftsDataToCollectVO.add(friendsGifts.get(i));
				giftsToSend.add(friendsGifts.get(i));
			}
		}
		for (int i = FRIENDS_LEFT_LIST_SIZE; i < (FRIENDS_LEFT_LIST_SIZE + FRIENDS_RIGHT_LIST_SIZE); i++) {
			if (i < friendsGifts.size()) {
				rightGiftsDataToCollectVO.add(friendsGifts.get(i));
				giftsToSend.add(friendsGifts.get(i));
			}
		}
	}

	@Override
	public void recycle() {
		if (null != leftList) {
			leftList.setAdapter(null);
			leftList = null;
		}
		if (null != rightList) {
			rightList.setAdapter(null);
			rightList = null;
		}
		sendGiftsButton.setOnClickListener(null);
		sendGiftsButton = null;

		cancelButton.setOnClickListener(null);
		cancelButton = null;

		if (null != leftGiftsDataToCollectVO) {
			leftGiftsDataToCollectVO.clear();
			leftGiftsDataToCollectVO = null;
		}

		if (null != rightGiftsDataToCollectVO) {
			rightGiftsDataToCollectVO.clear();
			rightGiftsDataToCollectVO = null;
		}

		// The adapters were built over the two lists cleared just above, so they are already empty
		// here.
		if (null != leftArrayAdapter) {
			leftArrayAdapter.clear();
			leftArrayAdapter = null;
		}

		if (null != rightArrayAdapter) {
			rightArrayAdapter.clear();
			rightArrayAdapter = null;
		}

		if (null != giftsToSend) {
			giftsToSend.clear();
			giftsToSend = null;
		}

		super.recycle();
	}
}
