/*
 * Common base for the poker proxies, passing the name and optional initial data straight to
 * BaseProxy.
 */
package com.melvizo.texasholdempoker.model.base;

import com.melvizo.common.model.base.BaseProxy;

public class PokerBaseProxy extends BaseProxy {

	public PokerBaseProxy(String proxyName) {
		super(proxyName);
	}
	
	public PokerBaseProxy(String proxyName, Object data) {
		super(proxyName, data);
	}
}
