/*
 * Holds a promotion's background URL, button text, action URL and promo code, and the no-argument
 * constructor sets all four to empty strings. isExists counts the promo as present only when
 * actionUrl is neither null nor empty, so clear, which empties just actionUrl, is enough to make
 * it report false.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

import org.apache.commons.lang3.StringUtils;

public class PromoVO extends BaseVO{
	
	private String backgroundUrl;
	private String buttonText;
	private String actionUrl;
	private String promoCode;
	
	public PromoVO(String backgroundUrl, String buttonText, String actionUrl, String promoCode){
		this.backgroundUrl = backgroundUrl;
		this.buttonText = buttonText;
		this.actionUrl = actionUrl;
		this.promoCode = promoCode;
	}
	
	public PromoVO(){
		this("","","","");
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public String getPromoCode() {
		return promoCode;
	}
	
	public void clear(){
		actionUrl = "";
	}
	
	public boolean isExists(){
		return StringUtils.isNotEmpty(actionUrl);
	}
	
}
