/*
 * Looks up Android resource IDs by name at runtime within the app's own package, and turns some of
 * them into values. Each typed getter passes a resource type name to getResourceId, which calls
 * Resources.getIdentifier and passes a zero result to ErrorUtils.throwException.
 * getDimensionPixelSize, getDimensionDpSize, getColor and getString then read the value behind the
 * ID.
 */
package com.melvizo.common.utils;

import android.R;
import android.content.Context;
import android.content.res.Resources;

import com.melvizo.common.utils.development.ErrorUtils;

public class ResourceUtil
{
    private static final String TAG = ResourceUtil.class.getSimpleName();
    /**
     * The simple names of the nested android.R classes, such as "drawable" or "layout", are
     * exactly the type names getIdentifier expects.
     */
    private static final String drawable = R.drawable.class.getSimpleName();
    private static final String layout = R.layout.class.getSimpleName();
    private static final String dimen = R.dimen.class.getSimpleName();
    private static final String color = R.color.class.getSimpleName();
    private static final String raw = R.raw.class.getSimpleName();
    private static final String id = R.id.class.getSimpleName();
    private static final String string = R.string.class.getSimpleName();
    private static final String style = R.style.class.getSimpleName();
    private static final String plurals = R.plurals.class.getSimpleName();

    public static final int getResourceId(Context pContext, String pVariableName, String pResourceName)
    {
        // Searching the context's own package resolves the name among the app's resources;
        // getIdentifier returns 0 when no resource of that name and type exists.
        int resourceId = pContext.getResources().getIdentifier(pVariableName, pResourceName, pContext.getPackageName());

        if (resourceId == 0)
        {
            ErrorUtils.throwException(TAG, pVariableName + " is not valid " + pResourceName);
        }
        return resourceId;
    }

    public static final int getDrawable(Context pContext, String pVariableName)
    {
        int id = getResourceId(pContext, pVariableName, drawable);

        // The common icon is used only when getResourceId returns 0, which can happen only if
        // ErrorUtils.throwException returned without throwing.
        if (id == 0)
        { // Substitute icon
            id = com.melvizo.common.R.drawable.icon;
        }
        return id;
    }

    public static final int getLayout(Context pContext, String pVariableName)
    {
        return getResourceId(pContext, pVariableName, layout);
    }

    public static final int getDimension(Context pContext, String pVariableName)
    {
        return getResourceId(pContext, pVariableName, dimen);
    }

    public static final int getDimensionPixelSize(Context pContext, String pVariableName)
    {
        return pContext.getResources().getDimensionPixelSize(getDimension(pContext, pVariableName));
    }

    public static final float getDimensionDpSize(Context pContext, String pVariableName)
    {
        final Resources resources = pContext.getResources();
        // Converts pixels back to density-independent units: a 48 px dimension at density 2.0
        // gives 24.0, and the pixel size is already an int before the division.
        return resources.getDimensionPixelSize(getDimension(pContext, pVariableName)) / resources.getDisplayMetrics().density;
    }

    public static final int getColor(Context pContext, String pVariableName)
    {
        return pContext.getResources().getColor(getResourceId(pContext, pVariableName, color));
    }

    public static final int getId(Context pContext, String pVariableName)
    {
        return getResourceId(pContext, pVariableName, id);
    }

    public static final String getString(Context pContext, String pVariableName)
    {
        final int id = getResourceId(pContext, pVariableName, string);
        if (id == 0)
        {
            // An empty string stands for a missing string resource, which is reached only if the
            // lookup returned 0 without throwing.
            return "";
        }
        return pContext.getString(id);
    }

    public static final int getStyle(Context pContext, String pVariableName)
    {
        return getResourceId(pContext, pVariableName, style);
    }

    public static final int getPlurals(Context pContext, String pVariableName)
    {
        return getResourceId(pContext, pVariableName, plurals);
    }

    public static int getRaw(final Context pContext, final String pVariableName)
    {
        return getResourceId(pContext, pVariableName, raw);
    }
}
