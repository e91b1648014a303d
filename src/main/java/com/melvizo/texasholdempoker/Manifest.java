/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.melvizo.texasholdempoker;

final public class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.melvizo.texasholdempoker.permission.C2D_MESSAGE";
	}
}
