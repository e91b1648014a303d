/*
 * Appends strings to a String array by building new arrays with ArrayUtils.add, leaving the input
 * array unchanged; concatIgnoreEmpty skips null and empty values.
 */
package com.melvizo.common.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class StringArrayUtil
{
	@NonNull
	public static String[] concatIgnoreEmpty(@NonNull final String[] orignal, @Nullable final String... values)
	{
		String[] result = orignal;
		if (values != null)
		{
			for (String s : values)
			{
				if (!StringUtils.isEmpty(s))
				{
					// Each add copies the whole array, and when nothing is added the original
					// instance itself is returned.
					result = ArrayUtils.add(result, s);
				}
			}
		}
		return result;
	}

	@NonNull
	public static String[] concat(@NonNull final String[] orignal, @Nullable final String... values)
	{
		String[] result = orignal;
		if (values != null)
		{
			for (String s : values)
			{
				result = ArrayUtils.add(result, s);
			}
		}
		return result;
	}
}
