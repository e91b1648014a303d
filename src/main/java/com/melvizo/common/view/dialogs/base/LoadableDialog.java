package com.melvizo.common.view.dialogs.base;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.components.natives.GameProgressBar;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;

/**
 * Extends base dialog and add loading indicator and change of content animations.
 */
public abstract class LoadableDialog extends BaseDialog {

    private static final String TAG = LoadableDialog.class.getSimpleName();

    private static final int FULLY_OPAQUE = 1;
    private static final int FULLY_TRANSPERENT = 0;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Relative layout which contains all of the dialog content.
     */
    private RelativeLayout contentLayout;
    /**
     * For to add progress bar view.
     */
    private RelativeLayout rootLayout;
    /**
     * The progress bar to show for when data is loading.
     */
    private GameProgressBar progressBar;
    /**
     * Fade out animation.
     */
    private AlphaAnimation fadeOutAnimation;

    private AlphaAnimation fadeInAnimation;

    public LoadableDialog(Context context, String styleName, String contentName) {
        this(context, styleName, contentName, null);
    }

    /**
     * Constructor
     *
     * @param context      dialog context.
     * @param styleId      Style ID name.
     * @param contentId    Content ID name.
     * @param unlockListener dismiss listener.
     */
    public LoadableDialog(Context context, String styleId,
                          String contentId, IDismissDialogListener unlockListener) {
        super(context, styleId, contentId, unlockListener);
        // The content stays hidden until displayData, so only the progress bar shows while
        // loading.
        contentLayout = (RelativeLayout) findViewById("dialogContent");
        contentLayout.setVisibility(View.GONE);
        rootLayout = (RelativeLayout) findViewById("dialogRoot");

        // "dialogRoot" must exist; the progress container is added to it below.
        if (rootLayout == null) {
            ErrorUtils.throwException(TAG, " layout must contain RelativeLayout with dialogRoot as id for progress bar population.");
        }
        progressBar = new GameProgressBar(context);
        // A full-size container with the bar centred inside, so the spinner sits in the middle of
        // the root.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout progressContainer = new RelativeLayout(getContext());
        progressContainer.addView(progressBar, progressLayoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progressContainer, layoutParams);
        createFadeAnimations();
    }

    private void createFadeAnimations() {
        // Alpha runs 1 to 0 and back over 200 ms.
        fadeOutAnimation = new AlphaAnimation(FULLY_OPAQUE, FULLY_TRANSPERENT);
        fadeInAnimation = new AlphaAnimation(FULLY_TRANSPERENT, FULLY_OPAQUE);
        fadeOutAnimation.setDuration(ANIMATION_DURATION);
        fadeInAnimation.setDuration(ANIMATION_DURATION);
    }

    @Override
    public void recycle() {
        // Animations are cancelled before nulling so a running fade does not outlive the dialog.
        fadeInAnimation.cancel();
        fadeInAnimation = null;
        fadeOutAnimation.cancel();
        fadeOutAnimation = null;
        contentLayout = null;
        rootLayout = null;
        progressBar = null;
        // Parent recycle runs last so the close button is cleared after this class's fields.
        super.recycle();
    }

    /**
     * Call once your content is populated to show it and hide the progress bar.
     */
    public void  displayData() {
        // Skipped when not showing; after a dismiss recycle has nulled the views, so a late call
        // would fail.
        if (!isShowing()) {
            return;
        }
        setContnetVisibility();
    }

    private void setContnetVisibility() {
        contentLayout.setVisibility(View.VISIBLE);
        // The bar fades out and is set GONE at once; the content fades in at the same time.
        progressBar.startAnimation(fadeOutAnimation);
        contentLayout.startAnimation(fadeInAnimation);
        progressBar.setVisibility(View.GONE);
    }
}
