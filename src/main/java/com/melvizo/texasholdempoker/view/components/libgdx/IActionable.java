/*
 * Implemented by view components that can cancel their running animations on request.
 */
package com.melvizo.texasholdempoker.view.components.libgdx;

public interface IActionable {
    void clearAnimations();
}
