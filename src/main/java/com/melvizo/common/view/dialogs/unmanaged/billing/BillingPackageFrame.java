/*
 * Shows one coin package: its VIP points, old and new coin counts, old and new prices, a badge
 * image and a buy button, all inflated from a layout into this linear layout. BillingDialog fills
 * the text views through the getters and sets the badge, sku and price. The sku and price are only
 * stored here, for later reading through getSku and getPrice.
 */
package com.melvizo.common.view.dialogs.unmanaged.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonLinearLayout;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;

/**
 * Frame for displaying billing item information in on the buy dialog window
 * or any other places where buy button is visible
 * 
 */
public class BillingPackageFrame extends CommonLinearLayout{

  /**
   * Badge codes as passed from the package data: setBadge maps 1 and 2 to images and every other
   * value to no image.
   */
  private static final int  BADGE_BEST_VALUE     = 2;

  private static final int  BADGE_MOST_POPULAR   = 1;

  private static final int  BADGE_NOTHING        = 0;

  private CommonTextView    infoVipTextView;
  
  private CommonTextView    infoTextWasView;

  private CommonTextView    infoTextNowView;

  private CommonTextView    priceNowTextView;

  private CommonTextView    priceWasTextView;

  private ImageView       badgeImageView;
  
  private CommonButton      buyButton;
  
  /**
   * Market id of the package, set by BillingDialog; null until setSku is called.
   */
  private String            sku;
  
  private String            price;

  public BillingPackageFrame(Context context, AttributeSet attrs){
    // The layout is inflated into this frame itself, so the child ids below must exist in
    // billing_package_layout for the getters to return views.
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    int layoutId = ResourceUtil.getLayout(context, "billing_package_layout");
    inflater.inflate(layoutId, this);
    infoVipTextView = (CommonTextView) findViewById("billingButtonSaleInfoVipTextView");
    infoTextWasView = (CommonTextView) findViewById("billingButtonSaleInfoWasTextView");
    infoTextNowView = (CommonTextView) findViewById("billingButtonSaleInfoNowTextView");
    priceNowTextView = (CommonTextView) findViewById("billingButtonSalePriceNowTextView");
    priceWasTextView = (CommonTextView) findViewById("billingButtonSalePriceWasTextView");
    badgeImageView = (ImageView) findViewById("billingButtonSaleBadgeImageView");
    buyButton = (CommonButton) findViewById("billingBuyButton");
  }
  
  /**
   * The button is handed out as found; this class sets no click handling on it.
   */
  public CommonButton getBuyButton() {
    return buyButton;
  }

  public CommonTextView getInfoTextWasView() {
    return infoTextWasView;
  }

  public CommonTextView getInfoTextNowView() {
    return infoTextNowView;
  }

  public CommonTextView getPriceNowTextView() {
    return priceNowTextView;
  }

  public CommonTextView getPriceWasTextView() {
    return priceWasTextView;
  }

  public CommonTextView getInfoVipTextView() {
    return infoVipTextView;
  }

  public String getSku() {
    return sku;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }
  
  public String getPrice() {
	return price;
  }

  public void setPrice(String price) {
	this.price = price;
  }
  
  public void setBadge(int badgeNo){
    // Example: badgeNo 2 shows the best value image, while 0, 3 or a negative value clears the
    // image with a null drawable.
    switch(badgeNo)
    {
    case BADGE_MOST_POPULAR:
      badgeImageView.setImageResource(ResourceUtil.getDrawable(getContext(), "buydialog_most_popular"));
      break;
    case BADGE_BEST_VALUE:
      badgeImageView.setImageResource(ResourceUtil.getDrawable(getContext(), "buydialog_best_value"));
      break;
    case BADGE_NOTHING:
    default:
      badgeImageView.setImageDrawable(null);
      break;
    }
  }
 
  
  
}
