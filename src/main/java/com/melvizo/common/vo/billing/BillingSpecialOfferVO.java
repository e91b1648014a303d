package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Special offer of the billing response; prices and coin amounts are display strings. An offer
 * without a market id is no offer (the response had none).
 */
public class BillingSpecialOfferVO extends BaseVO {
    private String title;
    private String subTitle;
    /**
     * Opt: price before the offer
     */
    private String priceOld;
    /**
     * Opt: offer price
     */
    private String priceNew;
    /**
     * Opt: coins before the offer
     */
    private String packageOld;
    /**
     * Opt: offer coins
     */
    private String packageNew;
    /**
     * Opt: real market id
     */
    private String marketId;
    /**
     * Opt: background image url
     */
    private String imageUrl;
    /**
     * Opt: seconds left when the response came
     */
    private int timeLeft;


    /**
     * An offer counts only with a non-empty market id. Both null and "" give false, whatever the
     * titles, prices and coin amounts hold.
     */
    public boolean isAvailable() {
        return marketId != null && marketId.length() > 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPriceOld() {
        return priceOld;
    }

    public void setPriceOld(String priceOld) {
        this.priceOld = priceOld;
    }

    public String getPriceNew() {
        return priceNew;
    }

    public void setPriceNew(String priceNew) {
        this.priceNew = priceNew;
    }

    public String getPackageOld() {
        return packageOld;
    }

    public void setPackageOld(String packageOld) {
        this.packageOld = packageOld;
    }

    public String getPackageNew() {
        return packageNew;
    }

    public void setPackageNew(String packageNew) {
        this.packageNew = packageNew;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * These are seconds as of when the response came. The value never changes here as time passes,
     * so time since then is not taken off.
     */
    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }
}
