package com.melvizo.common.utils;

/**
 * Util for instantiating classes by name through reflection.
 */
public class ReflectionUtil {

	/**
	 * Instantiates a class by name through its no-argument constructor.
	 * 
	 * @param className
	 *            of class to instantiate.
	 * @param clazz
	 *            the class itself.
	 * @return an instance of the class
	 */
	public static final <T> T instantiateClass(String className, Class<T> clazz) throws Exception {
		// clazz only fixes T; the cast is unchecked, so a wrong class name type fails later, at
		// the caller's use.
		return (T) Class.forName(className).newInstance();
	}

	/**
	 * Instantiates a class by name through the constructor taking the type of arg.
	 *
	 * @param className
	 *            of class to instantiate.
	 * @param clazz
	 *            the class itself.
	 * @param arg
	 *            the constructor argument.
	 * @return an instance of the class
	 */
	public static final <T> T instantiateClass(String className, Class<T> clazz, Object arg) throws Exception {
		// Needs a public constructor whose parameter is exactly arg's runtime class; a constructor
		// taking a supertype or interface is not found, and a null arg throws.
		return (T) Class.forName(className).getConstructor(arg.getClass()).newInstance(arg);
	}

}
