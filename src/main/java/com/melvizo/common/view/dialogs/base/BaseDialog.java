package com.melvizo.common.view.dialogs.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.interfaces.IRecyclable;

/**
 * Base dialog which deal with recycling and dismiss methods.
 *
 */
public abstract class BaseDialog extends Dialog implements IRecyclable, DialogInterface.OnDismissListener {

    private static final String TAG = BaseDialog.class.getSimpleName();
    /**
     * Dismiss listener.
     */
    private IDismissDialogListener dismissListener;
    /**
     * Close button.
     */
    protected ImageButton closeButton;
    /**
     * Parent context.
     */
    private Context context;

    /**
     * Create dialog
     *
     * @param context     parent context
     * @param styleName   style name
     * @param contentName content layout name
     */
    public BaseDialog(Context context, String styleName, String contentName) {
        this(context, styleName, contentName, null);
    }

    /**
     * Create dialog with dismiss listener
     *
     * @param context       parent context
     * @param styleName     style name
     * @param contentName   content layout name
     * @param dismissListener dismiss listener
     */
    public BaseDialog(Context context, String styleName, String contentName, IDismissDialogListener dismissListener) {
        // The style must be resolved before super() runs, so it is looked up by name from the
        // context argument rather than the field.
        super(context, ResourceUtil.getStyle(context, styleName));
        this.context = context;
        this.dismissListener = dismissListener;
        // Content is set before any lookup; initCloseButton and subclass constructors call
        // findViewById and get null without it.
        setContentView(ResourceUtil.getLayout(context, contentName));
        // The dialog listens to its own dismiss so recycle and the external listener run however
        // it closes: button, back key or code.
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
        // Every layout must hold an ImageButton named "closeButton"; if not, ErrorUtils reports it
        // during construction.
        initCloseButton();
    }

    /**
     * Recycle all resources.
     */
    @Override
    public void recycle() {
        Logging.d(getClass().getSimpleName(), "Recycling...");
        if (closeButton != null) closeButton.setOnClickListener(null);
        closeButton = null;
    }

    /**
     * Recycle and notify dismiss listener.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        Logging.d(getClass().getSimpleName(), "Dismissing...");
        // Recycling happens on every dismiss, so a dismissed instance is not meant to be shown
        // again.
        recycle();
        if (dismissListener != null) {
            dismissListener.dismissed();
            // Cleared after the call so a second dismiss does not notify twice.
            dismissListener = null;
        }
    }

    /**
     * Disable continuous rendering when a dialog with scroll is opened.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isContainsScroll()) {
            // Pausing the GL loop while a scrolling dialog is on screen; onStop restores it, so
            // both must agree on isContainsScroll.
            Gdx.graphics.setContinuousRendering(false);
        }
    }

    /**
     * Re-enable continuous rendering when a dialog with scroll is closed.
     */
    @Override
    protected void onStop() {
        if (isContainsScroll()) {
            Gdx.graphics.setContinuousRendering(true);
        }
        // Rendering is resumed before the parent stop so the game redraws as the dialog leaves.
        super.onStop();
    }

    /**
     * Init button.
     */
    private void initCloseButton() {
        closeButton = (ImageButton) findViewById("closeButton");
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs first, so recycle has already cleared closeButton before
                    // closeAction is called.
                    dismiss();
                    closeAction();
                }
            });
        } else {
            ErrorUtils.throwException(TAG, "Dialog layout must contain ImageButton with 'closeButton' id");
        }
    }

    /**
     * Override to provide close action for close button.
     */
    protected void closeAction() {
    }

    /**
     * Implementors should override.
     *
     * @return is dialog contains scroll
     */
    protected boolean isContainsScroll() {
        return false;
    }

    /**
     * Find component by ID.
     *
     * @param res window components ID
     * @return findViewById
     */
    public View findViewById(String res) {
        // Resolves the id name against the stored context; a name absent from resources gives
        // whatever id ResourceUtil returns.
        return findViewById(ResourceUtil.getId(context, res));
    }
}
