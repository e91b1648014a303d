package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Billing package with string-typed price and coin amounts; all fields are optional and unset
 * strings stay null.
 */
public class BillingPackageVO extends BaseVO {
    /**
     * Opt: real market id
     */
    private String marketID;
    /**
     * Opt: displayed price for user
     */
    private String price;
    /**
     * Opt: coins amount for user
     */
    private String coins;
    /**
     * Opt: coins amount to show in dialog
     */
    private String oldCoins;
    /**
     * Opt: addition level point for user
     */
    private int levelPoints;
    /**
     * Opt: old price
     */
    private String oldPrice;
    /**
     * Opt: change badge on packet
     */
    private int badgeId;


    public String getMarketID() {
        return marketID;
    }

    public void setMarketID(String marketID) {
        this.marketID = marketID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getOldCoins() {
        return oldCoins;
    }

    public void setOldCoins(String oldCoins) {
        this.oldCoins = oldCoins;
    }

    public int getLevelPoints() {
        return levelPoints;
    }

    /**
     * Unset level points and badge id default to 0.
     */
    public void setLevelPoints(int levelPoints) {
        this.levelPoints = levelPoints;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }
}
