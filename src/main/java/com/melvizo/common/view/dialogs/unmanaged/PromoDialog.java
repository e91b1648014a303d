package com.melvizo.common.view.dialogs.unmanaged;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melvizo.common.view.dialogs.base.LoadableDialog;
import com.melvizo.common.view.mediators.PromoMediator;

/**
 * The promo dialog class that contains a background image and only 1 button.
 * 
 */
public class PromoDialog extends LoadableDialog {
    public static final String TAG = "PromoDialog";
    private Button btnPromo;

    /**
     * Default constructor.
     * 
     * @param context the application context
     * @param dismissTimeListener the dismiss listener
     */
    public PromoDialog(Context context, IDismissDialogListener dismissTimeListener) {
	super(context, "ExtendedDialog", "dialog_promo_layout", dismissTimeListener);
    }

    /**
     * Sets the data for the buttons.
     * 
     * @param promoBtnText the text for the button
     */
    public void initPromoData(String promoBtnText) {
	// The button is looked up here rather than in the constructor, so initPromoData must run
	// before setPromoButtonListener or the listener is not attached.
	btnPromo = (Button) findViewById("promoButton");
	btnPromo.setText(promoBtnText);
    }

    /**
     * Sets the background image of the dialog.
     * 
     * @param bitmap the image
     */
    public void setBackgroundImage(Bitmap bitmap) {
	ImageView imageView = (ImageView) findViewById("promoDialogImage");
	imageView.setImageBitmap(bitmap);
    }

    /**
     * Sets the button listener.
     * 
     * @param iConfirmedListener listener
     */
    public void setPromoButtonListener(final PromoMediator.IPromoConfirmedListener iConfirmedListener) {
	// Skipped while btnPromo is still null, i.e. before initPromoData has run.
	if (btnPromo != null) {
	    btnPromo.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // The listener may be null; a click then does nothing.
		    if (iConfirmedListener != null) {
			iConfirmedListener.confirmed();
		    }

		}
	    });
	}
    }
    
    @Override
    public void recycle() {
	// Assumes initPromoData has run, since btnPromo is dereferenced without a null check.
	btnPromo.setOnClickListener(null);
	super.recycle();
    }

}
