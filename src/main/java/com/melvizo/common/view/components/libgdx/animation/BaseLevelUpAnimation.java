/*
 * Base group for level-up animations, with an empty startAnimation hook for subclasses to fill.
 */
package com.melvizo.common.view.components.libgdx.animation;

import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public abstract class BaseLevelUpAnimation extends BaseGroup {

    public void startAnimation(){

    }

}
