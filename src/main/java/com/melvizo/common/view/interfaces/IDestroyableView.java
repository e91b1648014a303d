/*
 * Contract for view components that can be torn down through destroy.
 */
package com.melvizo.common.view.interfaces;

public interface IDestroyableView {
	public void destroy();
}
