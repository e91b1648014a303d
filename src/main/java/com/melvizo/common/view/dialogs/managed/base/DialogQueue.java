package com.melvizo.common.view.dialogs.managed.base;

import com.melvizo.common.utils.development.Logging;

import java.util.Vector;

/**
 * This class represents a container that use 2 vectors, one for the high
 * priority dialogs and other one for the lower priority dialogs. When elements
 * are retrieved from the inner vector , the high priority elements will be
 * returned first.
 * 
 */
public class DialogQueue {

	/** For logging purposes. */
	private static final String TAG = DialogQueue.class.getSimpleName();

	/** High priority dialogs that have more importance. */
	private Vector<DialogQueueItem> highPriorityList;
	/** Low priority dialogs, that have less importance. */
	private Vector<DialogQueueItem> normalPriorityList;

	/**
	 * Default constructor which initialises the 2 vectors.
	 */
	public DialogQueue() {
		// Both lists start empty. Each is FIFO within its priority.
		highPriorityList = new Vector<DialogQueueItem>();
		normalPriorityList = new Vector<DialogQueueItem>();
	}

	/**
	 * Inserts the given item into the container, based on the given priority.
	 * 
	 * @param item
	 *            - The item to insert
	 * @param priority
	 *            - It's priority
	 */
	public synchronized void insert(DialogQueueItem item, DialogPriority priority) {

		// item must not be null, since its name is read for the log before it is stored.
		Logging.d(TAG, "inserting " + item.getNotificationName());

		if (DialogPriority.HIGH.equals(priority)) {
			highPriorityList.add(item);
		} else if (DialogPriority.NORMAL.equals(priority)) {
			// A null priority, or any priority other than HIGH, goes into the normal list.
			normalPriorityList.add(item);
		} else {
			// by default
			normalPriorityList.add(item);
		}
	}

	/**
	 * Removes and returns an item from the inner vectors; the high priority
	 * items will be returned first if any, else the normal priority items will
	 * be returned.
	 * 
	 * @return The removed item, or null if the container is empty
	 */
	public synchronized DialogQueueItem remove() {

		DialogQueueItem item = null;

		if (!highPriorityList.isEmpty()) {
			// Taking index 0 gives first-in, first-out order inside the high priority list. Normal
			// items wait until it is empty.
			item = highPriorityList.remove(0);
		} else if (!normalPriorityList.isEmpty()) {
			item = normalPriorityList.remove(0);
		}

		// Returns null rather than throwing when both lists are empty, so callers can poll without
		// calling isEmpty first.
		Logging.d(TAG, "removing " + (item != null ? item.getNotificationName() : null));

		return item;
	}

	/**
	 * Checks and retuns if the container is empty.
	 * 
	 * @return true if both vectors are empty
	 */
	public synchronized boolean isEmpty() {
		// Synchronized with insert and remove so the two lists are checked as one consistent
		// state. Checking isEmpty and then calling remove is still two separate locks, so another
		// thread can remove in between.
		return highPriorityList.isEmpty() && normalPriorityList.isEmpty();
	}

	/**
	 * Clears all objects from inside.
	 */
	public synchronized void clearAll() {
		// Drops all pending items of both priorities without notifying anyone.
		highPriorityList.clear();
		normalPriorityList.clear();
	}

}
