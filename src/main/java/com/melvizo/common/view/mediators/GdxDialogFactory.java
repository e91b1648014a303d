/*
 * Maps a dialog enum, screen and result listener to a GdxBaseDialog; as shown it returns null for
 * every input, so callers must handle null.
 */
package com.melvizo.common.view.mediators;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.dialogs.base.GdxBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;

public class GdxDialogFactory {
    public static GdxBaseDialog getDialog(Enum<?> dialogEnum, BaseScreen screen, OnGdxDialogResultListener listener) {
        return null;
    }
}
