/*
 * Base for option rows. Its constructor calls the abstract initialization, so subclasses build
 * their views before their own constructor bodies run. It also holds the listener that rows report
 * clicks to.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.rows.base;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;

public abstract class OptionsBaseRow extends CommonRelativeLayout
{
    // click listener
    protected OptionsItemClickedListener clickListener;

    public OptionsBaseRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialization(context);
    }

    protected abstract void initialization(Context context);

    public void recycle() {
        // Removes all child views, and OptionsMusicRow clears its own references before calling
        // this.
        removeAllViews();
    }

    public void setClickListener(OptionsItemClickedListener clickListener) {
        this.clickListener = clickListener;
    }
}
