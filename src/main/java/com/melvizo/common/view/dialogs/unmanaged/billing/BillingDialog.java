/*
 * Fills a purchase dialog with six coin packages, a special offer panel, a sale banner and a
 * loyalty badge, then switches which panels are visible. The constructor looks up the fixed views
 * once. setData then fills, in order, the special offer panel, the package frames with the banner,
 * and the loyalty button, all from one BillingVO and an optional bitmap. setDialogState chooses
 * one of five visibility layouts and calls displayData last.
 */
package com.melvizo.common.view.dialogs.unmanaged.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.base.LoadableDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.mediators.BillingMediator;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Billing dialog class that contains 6 {@link BillingPackageFrame} items, a special offer layout,
 * a sale banner image and a loyalty status button.
 * 
 */
public class BillingDialog extends LoadableDialog {
    private static final String         TAG = "BillingDialog";
    /**
     * Holds the package frames in reverse id order: index 0 is packageFrame6 and index 5 is
     * packageFrame1.
     */
    private ArrayList<BillingPackageFrame> buyButtons;
    private ImageView                        saleImageView;
    /**
     * Written only through updateTimerText.
     */
    private TextView                         tvSpecialOfferTimer;

    /*
     * Special offer
     */

    private Button                           specialOfferBuyBotton;

    private CommonButton                     loyaltyStatusButton;
    /**
     * Kept for resolving drawables and strings by name after construction.
     */
    private Context context;

    /**
     * Default constructor.
     * 
     * @param context
     *            the application context
     * @param dismissTimeListener
     *            listener
     */
    public BillingDialog(Context context, IDismissDialogListener dismissTimeListener) {
	super(context, "ExtendedDialog", "billing_dialog_layout", dismissTimeListener);
	this.context = context;
	initializeProperties();
    }

    private void initializeProperties() {
	// Order matters: initBuyButtons pairs packagesVO.get(i) with buyButtons.get(i). So the first
	// package lands in packageFrame6 and the sixth in packageFrame1.
	buyButtons = new ArrayList<BillingPackageFrame>(6);
	buyButtons.add((BillingPackageFrame) findViewById("packageFrame6"));
	buyButtons.add((BillingPackageFrame) findViewById("packageFrame5"));
	buyButtons.add((BillingPackageFrame) findViewById("packageFrame4"));
	buyButtons.add((BillingPackageFrame) findViewById("packageFrame3"));
	buyButtons.add((BillingPackageFrame) findViewById("packageFrame2"));
	buyButtons.add((BillingPackageFrame) findViewById("packageFrame1"));
	saleImageView = (ImageView) findViewById("billingSaleImageView");
	tvSpecialOfferTimer = (TextView) findViewById("specialOfferLefetText");
	loyaltyStatusButton = (CommonButton) findViewById("billingSaleLoyaltyButton");
    }

    /**
     * Sets the data from the {@link BillingPackageVO} list to the buttons.
     * 
     * @param packagesVO
     *            billing packages info
     */
    private void initBuyButtons(final List<BillingPackageVO> packagesVO) {
	// A package list of any size other than six leaves every frame untouched rather than filling
	// part of them.
	if (packagesVO.size() == buyButtons.size()) {
	    // iterate through all button and init them
	    for (int i = 0; i < packagesVO.size(); i++) {
		BillingPackageFrame btnIterator = buyButtons.get(i);
		BillingPackageVO infoIterator = packagesVO.get(i);
		btnIterator.getInfoTextWasView().setText(infoIterator.getOldCoins());
		// When the old and new coin counts are equal, the "was" count is hidden but keeps its
		// space. An unchanged price instead removes the old price view with GONE.
		if (infoIterator.getOldCoins().equals(infoIterator.getCoins())) {
		    btnIterator.getInfoTextWasView().setVisibility(View.INVISIBLE);
		}
		btnIterator.getInfoTextNowView().setText(infoIterator.getCoins());
		btnIterator.getPriceNowTextView().setText(infoIterator.getPrice());
		if (!infoIterator.getPrice().equals(infoIterator.getOldPrice())) {
		    btnIterator.getPriceWasTextView().setText(infoIterator.getOldPrice());
		}
		else {
		    btnIterator.getPriceWasTextView().setVisibility(View.GONE);
		}
		btnIterator.setBadge(infoIterator.getBadgeId());
		// The loyalty_vip_points string resource is used as a format template and filled with the
		// package's level points.
		btnIterator.getInfoVipTextView().setText(
		        String.format(ResourceUtil.getString(context, "loyalty_vip_points"), infoIterator.getLevelPoints()));
		// The market id and price are stored on the frame, to be read back later through getSku
		// and getPrice.
		btnIterator.setSku(infoIterator.getMarketID());
		btnIterator.setPrice(infoIterator.getPrice());
	    }
	}
    }

    /**
     * Initialize the sale banner image.
     * 
     * @param saleBitmap
     *            the banner image, or null to use the default one
     */
    private void initSaleImage(Bitmap saleBitmap) {
	// A null bitmap falls back to the bundled buy_coins_banner drawable.
	if (saleBitmap != null) {
	    saleImageView.setImageBitmap(saleBitmap);
	} 
	else {
	    saleImageView.setImageResource(ResourceUtil.getDrawable(context, "buy_coins_banner"));
	}
    }

    /**
     * The same bitmap feeds both the special offer image and the sale banner. When it is null, the
     * offer image is cleared while the banner shows the default. billingVO and its special offer
     * and loyalty parts are dereferenced without checks, so they must be non-null.
     */
    public void setData(BillingVO billingVO, Bitmap bitmap) {
	// initiates the special offer data (background, text and buttons)
	initSpecialOfferData(billingVO.getBillingSpecialOfferVO(), bitmap);
	initRegularData(billingVO, bitmap);
	initLoyaltyData(billingVO.getBillingLoyaltyVO());
    }

    private void initLoyaltyData(BillingLoyaltyVO loayltyVO) {
	// Levels 1 to 6 pick the bronze through diamond backgrounds; any other level leaves the
	// button's current background as it is.
	switch (loayltyVO.getLevel()) {
	    case 1:
		loyaltyStatusButton.setBackgroundResource(ResourceUtil.getDrawable(context, "buy_loyalty_multiplier_bronze"));
		break;
	    case 2:
		loyaltyStatusButton.setBackgroundResource(ResourceUtil.getDrawable(context, "buy_loyalty_multiplier_silver"));
		break;
	    case 3:
		loyaltyStatusButton.setBackgroundResource(ResourceUtil.getDrawable(context, "buy_loyalty_multiplier_gold"));
		break;
	    case 4:
		loyaltyStatusButton.setBackgroundResource(ResourceUtil.getDrawable(context, "buy_loyalty_multiplier_platinum"));
		break;
	    case 5:
		loyaltyStatusButton.setBackgroundResource(ResourceUtil.getDrawable(context, "buy_loyalty_multiplier_emerald"));
		break;
	    case 6:
		loyaltyStatusButton.setBackgroundResource(ResourceUtil.getDrawable(context, "buy_loyalty_multiplier_diamond"));
		break;
	}
    }

    /**
     * Initiate the normal billing packages (background, banner and button's data).
     * 
     * @param billingVO
     *            the VO with billing data
     */
    private void initRegularData(BillingVO billingVO, Bitmap bitmap) {
	initBuyButtons(billingVO.getPackages());
	initSaleImage(bitmap);
    }

    /**
     * Sets the data for the special offer layout.
     * 
     * @param specialOfferVO
     *            VO with data for the special offer
     * @param bitmap
     *            banner image bitmap
     */
    private void initSpecialOfferData(BillingSpecialOfferVO specialOfferVO, Bitmap bitmap) {
	// These views are looked up on each call rather than kept in fields; only the buy button is
	// stored, at the end.
	ImageView specialOfferImage = (ImageView) findViewById("billingDialogImage");
	TextView specialOfferTitle = (TextView) findViewById("specialOfferTitle");
	TextView specialOfferSubtitle = (TextView) findViewById("specialOfferSubtitle");
	TextView oldPackageText = (TextView) findViewById("specialOfferPackageOld");
	TextView newPackageText = (TextView) findViewById("specialOfferPackageNew");
	TextView oldPriceText = (TextView) findViewById("specialOfferPriceOld");
	TextView newPriceText = (TextView) findViewById("specialOfferPriceNew");

	// title - image - subtitle
	specialOfferImage.setImageBitmap(bitmap);
	specialOfferTitle.setText(specialOfferVO.getTitle());
	specialOfferSubtitle.setText(specialOfferVO.getSubTitle());

	// package - price
	if (StringUtils.isEmpty(specialOfferVO.getPackageNew())) {
	    newPackageText.setVisibility(View.GONE);
	}
	if (StringUtils.isEmpty(specialOfferVO.getPackageOld())) {
	    oldPackageText.setVisibility(View.GONE);
	}
	if (StringUtils.isEmpty(specialOfferVO.getPriceNew())) {
	    newPriceText.setVisibility(View.GONE);
	}
	if (StringUtils.isEmpty(specialOfferVO.getPriceOld())) {
	    oldPriceText.setVisibility(View.GONE);
	}

	// Text is set even on views hidden above. StringUtils.isEmpty treats null and the empty string
	// alike, so either one hides its view.
	oldPackageText.setText(specialOfferVO.getPackageOld());
	newPackageText.setText(specialOfferVO.getPackageNew());
	oldPriceText.setText(specialOfferVO.getPriceOld());
	newPriceText.setText(specialOfferVO.getPriceNew());

	// The field is assigned only here, so getSpecialOfferBuyBotton returns null until setData has
	// run.
	specialOfferBuyBotton = (Button) findViewById("specialOfferBuyButton");
    }

    /**
     * Takes ready-made text from the caller; nothing in this class computes the remaining time.
     */
    public void updateTimerText(String info) {
	tvSpecialOfferTimer.setText(info);
    }

    /**
     * Sets the dialog visibility according to the special offer state.
     * (layout with data for special offer + buy buttons + banner image etc).
     * 
     * @param specialOfferState
     *            the dialog state expected like description said
     */
    public void setDialogState(BillingMediator.eDialogState specialOfferState) {
	RelativeLayout saleLayout = (RelativeLayout) findViewById("billing_sale");
	RelativeLayout specialOfferLayout = (RelativeLayout) findViewById("special_offer_layout");
	// buttons layout
	LinearLayout buttonsLayout = (LinearLayout) findViewById("billingDialogButtonsLayout");
	TextView dataFailedText = (TextView) findViewById("billingDataFailedText");
	// This local is the sale banner view billingSaleImageView, not the billingDialogImage shown
	// inside the offer panel.
	ImageView specialOfferImage = (ImageView) findViewById("billingSaleImageView");
	switch (specialOfferState) {

	    // Offer only: every panel except the special offer layout is removed.
	    case SPECIAL_OFFER_DIALOG:
		dataFailedText.setVisibility(View.GONE);
		buttonsLayout.setVisibility(View.GONE);
		specialOfferImage.setVisibility(View.GONE);
		saleLayout.setVisibility(View.GONE);
		specialOfferLayout.setVisibility(View.VISIBLE);
		break;

	    // Sets the same visibilities as REGULAR_DIALOG, only in a different order.
	    case REGULAR_DIALOG_WITH_SPECIAL_OFFER:
		dataFailedText.setVisibility(View.GONE);
		specialOfferImage.setVisibility(View.VISIBLE);
		specialOfferLayout.setVisibility(View.GONE);
		buttonsLayout.setVisibility(View.VISIBLE);
		saleLayout.setVisibility(View.VISIBLE);
		break;

	    case REGULAR_DIALOG:
		dataFailedText.setVisibility(View.GONE);
		specialOfferLayout.setVisibility(View.GONE);
		buttonsLayout.setVisibility(View.VISIBLE);
		specialOfferImage.setVisibility(View.VISIBLE);
		saleLayout.setVisibility(View.VISIBLE);
		break;

	    // Only the failure text stays visible.
	    case DATA_FAILED_MSG:
		buttonsLayout.setVisibility(View.GONE);
		specialOfferImage.setVisibility(View.GONE);
		saleLayout.setVisibility(View.GONE);
		specialOfferLayout.setVisibility(View.GONE);
		dataFailedText.setVisibility(View.VISIBLE);
		break;

	    // Every panel is GONE, and displayData is still called below.
	    case HIDE_ALL:
		dataFailedText.setVisibility(View.GONE);
		buttonsLayout.setVisibility(View.GONE);
		specialOfferImage.setVisibility(View.GONE);
		saleLayout.setVisibility(View.GONE);
		specialOfferLayout.setVisibility(View.GONE);
		break;
	}
	// Runs after every case, including HIDE_ALL, once the visibilities are settled.
	displayData();
    }

    @Override
    public void recycle() {
	// Only the list is dropped; the frames stay in the view hierarchy, and getBuyButtons returns
	// null afterwards.
	if (buyButtons != null) {
	    buyButtons.clear();
	}
	buyButtons = null;
	super.recycle();
    }

    /**
     * Returns the button found by initSpecialOfferData, which is null before setData.
     */
    public Button getSpecialOfferBuyBotton() {
	if (findViewById("special_offer_layout").getVisibility() == View.VISIBLE) {
	    return specialOfferBuyBotton;
	}
	return specialOfferBuyBotton;
    }

    public CommonButton getLoyaltyStatusButton() {
	return loyaltyStatusButton;
    }

    /**
     * Returns the live list in frame6-to-frame1 order, or null after recycle.
     */
    public final List<BillingPackageFrame> getBuyButtons() {
	return buyButtons;
    }

}
