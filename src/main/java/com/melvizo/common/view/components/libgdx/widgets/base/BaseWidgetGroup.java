/*
 * Abstract WidgetGroup tagged IDestroyableView, adding nothing and leaving destroy to subclasses.
 */
package com.melvizo.common.view.components.libgdx.widgets.base;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class BaseWidgetGroup extends WidgetGroup implements IDestroyableView
{
}
