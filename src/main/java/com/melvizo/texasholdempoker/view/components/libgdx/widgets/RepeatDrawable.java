/*
 * Drawable that stretches a texture region to any length along one axis. It draws a fixed start
 * cap, then repeats the middle strip of the region, then draws a fixed end cap. The constructor
 * caches the texture, the UV corners and the middle strip size, and draw lays out the pieces along
 * the chosen direction. The no-region constructors leave direction and texture unset.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class RepeatDrawable extends TextureRegionDrawable implements IDestroyableView {

  /**
   * Recomputed on every draw call; it is only used inside draw.
   */
  private float repeatCount;
  private float start;
  private float middleHeight;
  private float middleWidth;
  private float end;

  public enum eRepeatDirection {
    HORIZONTAL,
    VERTICAL
  }

  private eRepeatDirection direction;
  private Texture texture;
  private float u, v, u2, v2;

  public RepeatDrawable() {
    super();
  }

  public RepeatDrawable(TextureRegionDrawable drawable) {
    super(drawable);
  }

  public RepeatDrawable(TextureRegion region, float start, float end, eRepeatDirection direction) {
    super(region);
    this.start = start;
    this.end = end;
    this.direction = direction;

    // start and end are pixel margins cut from the region. Both middle sizes subtract both
    // margins, whichever direction is used.
    middleWidth = region.getRegionWidth() - start - end;
    middleHeight = region.getRegionHeight() - start - end;

    texture = region.getTexture();
    u = region.getU();
    v2 = region.getV2();
    u2 = region.getU2();
    v = region.getV();
  }

  /**
   * Any direction other than HORIZONTAL, including null, takes the vertical branch.
   */
  @Override
  public void draw(Batch batch, float x, float y, float width, float height) {

    if (eRepeatDirection.HORIZONTAL.equals(direction)) {
      repeatCount = (width - start - end) / middleWidth;
      // v2 is passed in the lower-edge slot and v in the upper, so the region is drawn upright.
      batch.draw(texture, x, y, start, height, u, v2, u + start / texture.getWidth(), v);

      x += start;
      // The float count makes the loop run ceil(repeatCount) times. For example, width 100 with
      // start 10, end 10 and middleWidth 30 gives 80/30 ≈ 2.67, so three middle copies are drawn
      // and the end cap starts at x+100.
      for (int index = 0; index < repeatCount; index += 1) {
        batch.draw(texture, x, y, middleWidth, height, u + start / texture.getWidth(), v2, u + (start + middleWidth) / texture.getWidth(), v);
        x += middleWidth;
      }
      batch.draw(texture, x, y, end, height, u + (start + middleWidth) / texture.getWidth(), v2, u2, v);
    } else {
      // Vertical layout builds upward from y: the end cap is drawn at the bottom, then the
      // middles, and the start cap last at the top.
      repeatCount = (height - start - end) / middleHeight;
      // Samples the bottom end rows of the region by stepping up from v2.
      batch.draw(texture, x, y, width, end, u, v2, u2, v2 - end / texture.getHeight());
      y += end;
      for (int index = 0; index < repeatCount; index += 1) {
        batch.draw(texture, x, y, width, middleHeight, u, v2 - end / texture.getHeight(), u2, v + start / texture.getHeight());
        y += middleHeight;
      }
      batch.draw(texture, x, y, width, start, u, v + start / texture.getHeight(), u2, v);
    }
  }

  @Override
  public void destroy() {
    texture = null;
  }
}
