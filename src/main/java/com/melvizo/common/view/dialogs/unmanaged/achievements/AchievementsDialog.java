/*
 * Shows the player's achievements as a scrolling list inside a BaseDialog. The constructor binds
 * an AchievementsItemAdapter built from the achievements VO and the user's progress map. onDismiss
 * passes the dismissal on to the listener given at construction. recycle detaches both the adapter
 * and the listener, so a recycled dialog no longer calls back.
 */
package com.melvizo.common.view.dialogs.unmanaged.achievements;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.vo.AchievementsVO;

import java.util.Map;

/**
 * {@link BaseDialog} that shows the list of achievements.
 * 
 */
public class AchievementsDialog extends BaseDialog {

    private static final String TAG = AchievementsDialog.class.getSimpleName();

    private IDismissDialogListener mDismissDialogListener;

    protected ListView achievementsItemsView;

    /**
     * The list view is looked up right after super has set the layout, so its id must exist in
     * that layout. userAchievements may be null; the adapter then shows every achievement at level
     * 0.
     */
    public AchievementsDialog(Context context, final AchievementsVO achievements, Map<Integer, Integer> userAchievements,
	    IDismissDialogListener dismissTimeListener) {
	super(context, "ExtendedDialog", "achievements_dialog_layout");
	mDismissDialogListener = dismissTimeListener;
	achievementsItemsView = (ListView) findViewById("achievementsItemsView");
	achievementsItemsView.setAdapter(new AchievementsItemAdapter(context, achievements.getAchievements(), userAchievements));
    }

    @Override
    public void recycle() {
	Logging.d(TAG, "Recycling...");
	// Clearing the listener first means a dismiss that happens after recycling reaches only
	// super.onDismiss.
	mDismissDialogListener = null;
	if (achievementsItemsView != null) {
	    achievementsItemsView.setAdapter(null);
	}
	achievementsItemsView = null;
	super.recycle();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
	// The listener is told before the base class handles the dismiss.
	if (mDismissDialogListener != null) {
	    mDismissDialogListener.dismissed();
	}
	super.onDismiss(dialog);
    }

    @Override
    protected boolean isContainsScroll() {
	return true;
    }

}
