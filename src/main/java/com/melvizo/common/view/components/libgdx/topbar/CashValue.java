/*
 * Holds a money amount with its formatted text, rebuilding the text on each setMoney so
 * getMoneyString only returns the stored string.
 */
package com.melvizo.common.view.components.libgdx.topbar;

import com.melvizo.common.utils.Formatter;

public class CashValue {
	private long money;
	private String textRepresentation = "";

	public CashValue(long money) {
		setMoney(money);
	}

	public final long getMoney() {
		return money;
	}

	public final void setMoney(long money) {
		this.money = money;
		textRepresentation = Formatter.formatCash(money).toString();
	}

	public final String getMoneyString() {
		return textRepresentation;
	}
}
