/*
 * Shows a list of events. When the response arrives, setDataReady casts it to a list of EventInfo,
 * builds one EventItemView per entry inside the eventsView layout, then calls displayData on the
 * base class. Dismissal calls the optional listener before the base handling runs. recycle clears
 * that listener first, so a dismissal after recycling skips the callback.
 */
package com.melvizo.common.view.dialogs.unmanaged.events;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.base.LoadableDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.vo.EventInfo;

import java.util.List;

public class EventsDialog extends LoadableDialog {
	private static final String 				TAG = EventsDialog.class.getSimpleName();	
	private Context								context;
	private IDismissDialogListener				dismissDialogListener;
	
	public EventsDialog(Context context, IDismissDialogListener dismissDialogListener) {
		super(context, "ExtendedDialog", "events_dialog_layout");
		this.context = context;
		this.dismissDialogListener = dismissDialogListener;
	}
	
	/**
	 * Regular events are inserted at index regularEventsCount, so they stay in list order at the
	 * top, and coming-soon events are appended after them. Example: [A regular, B soon, C regular]
	 * gives [A], then [A, B], then C at index 1 gives [A, C, B].
	 */
	private void setEventsData(List<EventInfo> infoList) {
		LinearLayout eventsLayout = (LinearLayout) findViewById("eventsView");
		int regularEventsCount = 0;
		for (EventInfo info : infoList) {			
			// Item views are built with the application context, not the dialog's context.
			EventItemView item = new EventItemView(context.getApplicationContext(), info.isComingSoon());
			item.setImage(info.getImageResourseId());
			item.setTitle("Next " + info.getEventTypeDescription());
			item.setDescription(info.getEventDesription());			
			item.setBeginsIn(Formatter.friendlyTimeFormat(context, info.getTimeLeft(), false).toString());
			if (info.isComingSoon()) {
				eventsLayout.addView(item, eventsLayout.getChildCount());
			} else {
				eventsLayout.addView(item, regularEventsCount);
				regularEventsCount++;
			}
		}
	}	
	
	@Override
	public void recycle() {
		Logging.d(TAG, "Recycling...");
		dismissDialogListener = null;
		super.recycle();
	}
	
	public void setDataReady(Object response) {
		// A response that is not a List throws ClassCastException here, before any view is
		// touched.
		List<EventInfo> infoList = (List<EventInfo>)response;
		setEventsData(infoList);
		super.displayData();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (null != dismissDialogListener)
		{
			dismissDialogListener.dismissed();
		}
		
		super.onDismiss(dialog);
	}

}
