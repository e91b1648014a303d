/*
 * Reads, by reflection, the values of public and protected String fields from classes named at
 * runtime, including their superclasses, and returns them as one array.
 */
package com.melvizo.common.utils;

import com.melvizo.common.utils.development.ErrorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SoundsUtil
{
	/**
	 * Collects the values of the public and protected String fields declared in the named classes
	 * and all of their superclasses.
	 */
	public static String[] getPaths(String... classNames)
	{
		final List<String> paths = new ArrayList<String>();

		for (String className : classNames)
		{
			if (!StringUtils.isEmpty(className))
			{
				try
				{
					Class<?> clazz = Class.forName(className);
					listVisibleFields(paths, clazz);

					// Walks up through Object, adding each superclass's fields after those of the
					// class below it.
					while (clazz.getSuperclass() != null)
					{
						clazz = clazz.getSuperclass();
						listVisibleFields(paths, clazz);
					}
				}
				catch (Exception e)
				{
					// Any failure, such as an unknown class name or a field value that isn't a
					// String, is reported and skips the rest of that class's hierarchy, but paths
					// already added are kept.
					ErrorUtils.exception(e);
				}
			}
		}
		return paths.toArray(new String[paths.size()]);
	}

	private static void listVisibleFields(final List<String> paths, final Class<?> clazz) throws IllegalAccessException
	{
		for (Field field : clazz.getDeclaredFields())
		{
			final int mod = field.getModifiers();
			if (Modifier.isPublic(mod) || Modifier.isProtected(mod))
			{
				field.setAccessible(true);
				// For a static field, Field.get ignores its argument.
				paths.add((String) field.get(field.getName()));
			}
		}
	}
}
