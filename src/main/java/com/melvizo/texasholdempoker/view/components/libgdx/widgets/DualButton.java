/*
 * Two-button toggle in which checking one button unchecks the other. The constructor adds both
 * buttons as children and checks the primary one first. It then attaches click listeners that
 * route to checkPrimary or checkSecondary, and places the secondary button to the right of the
 * primary. isPrimary and isSecondary read the buttons' checked state, and destroy detaches
 * everything.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class DualButton extends BaseGroup {
  private Button primary;
  private Button secondary;

  /**
   * Kept in a field so destroy can remove this same listener instance from the button.
   */
  private ClickListener primaryClickListener = new ClickListener() {
    @Override
    public void clicked(InputEvent event, float x, float y) {
      checkPrimary();
    }
  };

  private ClickListener secondaryClickListener = new ClickListener() {
    @Override
    public void clicked(InputEvent event, float x, float y) {
      checkSecondary();
    }
  };

  public DualButton(Button primaryButton, Button secondaryButton) {
    primary = primaryButton;
    secondary = secondaryButton;

    addActor(primary);
    addActor(secondary);

    // Called before the listeners are attached, so the group starts with the primary option
    // selected and no click handler fires for it.
    checkPrimary();

    primary.addListener(primaryClickListener);
    secondary.addListener(secondaryClickListener);

    // Uses the primary width at construction time, so resizing the primary button later does not
    // move the secondary one.
    secondary.setX(primary.getWidth() + GdxUtils.getReal(1));
  }

  public void checkPrimary() {
    primary.setChecked(true);
    secondary.setChecked(false);
  }

  public void checkSecondary() {
    primary.setChecked(false);
    secondary.setChecked(true);
  }

  public boolean isPrimary() {
    return primary.isChecked();
  }

  public boolean isSecondary() {
    return secondary.isChecked();
  }

  /**
   * After this the button fields are null, so the check methods and getters can no longer be
   * called.
   */
  @Override
  public void destroy() {
    primary.removeListener(primaryClickListener);
    primary.remove();
    primary = null;
    primaryClickListener = null;
    secondary.removeListener(secondaryClickListener);
    secondary.remove();
    secondary = null;
    secondaryClickListener = null;
  }
}
