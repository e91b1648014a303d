package com.melvizo.common.model.base;

/**
 * 
 * Base class for all proxies. The class is in the common package so we could
 * create several different proxy types without the "main" class been affected.
 * This is however abstract and should be extended in the game proxies
 * 
 */
public abstract class CommonBaseProxy extends BaseProxy {

    /**
     * Pure pass-through constructors; subclasses that need data call the two-argument form.
     */
    public CommonBaseProxy(String pxyName) {
	super(pxyName);
    }

    public CommonBaseProxy(String pxyName, Object data) {
	super(pxyName, data);
    }
}
