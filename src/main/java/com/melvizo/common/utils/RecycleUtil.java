/*
 * Tears down a view tree before it is discarded. Children are visited depth first, and an
 * IDestroyableView child gets destroy() after its own subtree has been cleared. Every visited view
 * then loses its click listener, its background, and its text or image drawables.
 */
package com.melvizo.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class RecycleUtil {
	public static void nullViewRecursive(View view) {
		if (view != null) {
			try {
				// A view that is not a ViewGroup throws here, and the empty catch lets it still
				// reach nullViewDrawable; any other exception in the loop stops the remaining
				// children from being visited.
				ViewGroup group = (ViewGroup) view;
				Logging.d("Recycler", " ---- " + ((ViewGroup) view).getClass().getSimpleName() + " ---- ");
				for (int i = 0, count = group.getChildCount(); i < count; ++i) {
					View child = group.getChildAt(i);
					nullViewRecursive(child);
					// Only children are checked, so the root view passed in is never destroyed.
					if (child instanceof IDestroyableView) {
						((IDestroyableView) child).destroy();
						Logging.d("Recycler", "child destroyed " + child.getClass().getSimpleName());
					}
				}
			} catch (Exception e) {
			}
			nullViewDrawable(view);
		}
	}

	private static void nullViewDrawable(View view) {
		view.setOnClickListener(null);
		view.setBackgroundDrawable(null);
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			textView.setText(null);
			textView.setCompoundDrawables(null, null, null, null);

		} else if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;

			imageView.setImageDrawable(null);
		}
	}
}
