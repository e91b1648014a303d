/*
 * Builds the options menu. The constructor gives the click listener to an OptionsTableView, queues
 * the items in a fixed order, and then commits them into views. The account class's simple name
 * decides which logout row ends the list. Dismissal reports DISSMISS_CLICKED to the same listener,
 * and recycle detaches and recycles the table.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import android.content.Context;
import android.content.DialogInterface;

import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;
import com.melvizo.common.vo.base.BaseVO;

public class OptionsDialog extends BaseDialog {
	private static final String					TAG = OptionsDialog.class.getSimpleName();
	private OptionsTableView					tableView;
	private OptionsItemClickedListener			clickListener;

	public OptionsDialog(Context context, String accountClassSimpleName, OptionsItemClickedListener listener, BaseVO data) {
		super(context, "ExtendedDialog", "options_dialog_layout");
		clickListener = listener;
		tableView = (OptionsTableView) findViewById("tableView");
		// The listener must be set before createList, because addCustomItem hands the table's
		// current listener to each custom item when it is created.
		tableView.setClickListener(listener);
        createList(accountClassSimpleName, data);
        // Views are only created here, after every item has been queued.
        tableView.commit(context);
	}
	
	private void createList(String accountClassSimpleName, BaseVO data) {
		tableView.addCustomItem(eOptionsItemTag.MUSIC_ITEM, data);
		tableView.addImagedItem(eOptionsItemTag.RATE_ITEM, "options_rateus_text" , "dialog_star");
		tableView.addBasicItem(eOptionsItemTag.SUPPORT_ITEM, "options_support_text");
        tableView.addBasicItem(eOptionsItemTag.ABOUT_ITEM, "options_about_text");
        tableView.addBasicItem(eOptionsItemTag.TERMS_ITEM, "options_terms_text");
        tableView.addBasicItem(eOptionsItemTag.PRIVACY_ITEM, "options_privacy_text");
		// The account is matched by simple class name. Any other name, including null, adds no
		// logout row and goes to ErrorUtils.throwException.
		if (FacebookAccountProxy.class.getSimpleName().equals(accountClassSimpleName)) {
			tableView.addCustomItem(eOptionsItemTag.FACEBOOK_LOGOUT_ITEM);
		}
		else
		if (GoogleAccountProxy.class.getSimpleName().equals(accountClassSimpleName)) {
			tableView.addCustomItem(eOptionsItemTag.GOOGLE_LOGOUT_ITEM);
		}
		else {
			ErrorUtils.throwException(TAG, "Account type is missing");
		}		
	}
	
	@Override
	public void recycle() {
		Logging.d(TAG, "Recycling...");
		// The listener is cleared before the table's own recycle, which also drops its item list
		// and inflater.
		tableView.setClickListener(null);
		tableView.recycle();
		tableView = null;
		super.recycle();
	}	
	
	@Override
	public void onDismiss(DialogInterface dialog) {		
			// A null context is passed, and the listener receives DISSMISS_CLICKED on each
			// dismissal.
			clickListener.onClick(null, eOptionsItemClicked.DISSMISS_CLICKED);
		super.onDismiss(dialog);
	}	
}
