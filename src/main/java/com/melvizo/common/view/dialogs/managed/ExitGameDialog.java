/*
 * Exit confirmation dialog with an optional extra button. The button is found by id and hidden at
 * construction, and appears only once setMoreButton attaches an action; recycle unhooks it before
 * the inherited cleanup.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.base.GenericBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

/**
 * Exit dialog.
 *
 */
public class ExitGameDialog extends GenericBaseDialog {

    private static final String TAG = ExitGameDialog.class.getSimpleName();

    private ImageButton moreButton;
    /**
     * Create dialog.
     *
     * @param context        parent context
     */
    public ExitGameDialog(Context context,OnDialogResultListener listener) {
        super(context,listener,"dialog_exit");

        setTitle(true);
        setBody(true);
        moreButton = (ImageButton) findViewById("ExitDialogMaudauButton");
        // Hidden by default; setMoreButton wires the click and shows it.
        moreButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Must be called before recycle, since recycle nulls moreButton. The listener comes from the
     * inherited getOnClickListener for the given action.
     */
    public void setMoreButton(eDialogsActions action) {
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(getOnClickListener(action));
    }

    @Override
    public void recycle() {
        Logging.d(TAG,"Recycling...");
        // The null check lets recycle run more than once without failing.
        if (moreButton!=null) {
            moreButton.setOnClickListener(null);
            moreButton = null;
        }

        super.recycle();
    }
}
