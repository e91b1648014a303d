/*
 * Contract for objects that can be recycled through a single call.
 */
package com.melvizo.common.view.interfaces;

public interface IRecyclable
{
	public void recycle();
}
