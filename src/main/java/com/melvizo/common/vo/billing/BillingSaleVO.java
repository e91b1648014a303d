package com.melvizo.common.vo.billing;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Sale state of the billing response: whether a sale is on, its header text and background image.
 */
public class BillingSaleVO extends BaseVO {
    /**
     * Opt: a sale is on
     */
    private boolean sale;
    /**
     * Opt: header text
     */
    private String title;
    /**
     * Opt: background image url
     */
    private String background;


    /**
     * A new VO has no sale on: the flag stays false until setSale(true), so the header text and
     * background go unused until then.
     */
    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
