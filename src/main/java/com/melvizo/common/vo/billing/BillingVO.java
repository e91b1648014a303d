/*
 * Groups billing data: optional special offer, sale and loyalty sections, a list of packages and a
 * version number. All of it is reached through plain getters and setters that run no checks.
 */
package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class BillingVO extends BaseVO {
    /**
     * The offer, sale and loyalty sections stay null until their setters are called, so readers
     * must allow for null.
     */
    private BillingSpecialOfferVO billingSpecialOfferVO;
    private BillingSaleVO billingSaleVO;
    private BillingLoyaltyVO billingLoyaltyVO;
    /**
     * Starts as an empty list, so getPackages is non-null unless setPackages is passed null;
     * setPackages keeps the caller's list itself, and later changes to that list show here.
     */
    private List<BillingPackageVO> packages = new ArrayList<>();
    /**
     * Opt: Server version
     */
    private int version;


    public List<BillingPackageVO> getPackages() {
        return packages;
    }

    public void setPackages(List<BillingPackageVO> packages) {
        this.packages = packages;
    }

    public BillingSpecialOfferVO getBillingSpecialOfferVO() {
        return billingSpecialOfferVO;
    }

    public void setBillingSpecialOfferVO(BillingSpecialOfferVO billingSpecialOfferVO) {
        this.billingSpecialOfferVO = billingSpecialOfferVO;
    }

    public BillingSaleVO getBillingSaleVO() {
        return billingSaleVO;
    }

    public void setBillingSaleVO(BillingSaleVO billingSaleVO) {
        this.billingSaleVO = billingSaleVO;
    }

    public BillingLoyaltyVO getBillingLoyaltyVO() {
        return billingLoyaltyVO;
    }

    public void setBillingLoyaltyVO(BillingLoyaltyVO billingLoyaltyVO) {
        this.billingLoyaltyVO = billingLoyaltyVO;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
