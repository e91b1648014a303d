/*
 * Bitmap font that places wrapped text vertically inside a box of given height before calling the
 * standard wrapped draw. The multi-line draw centres by half the text's measured height. The
 * offsets are added to y, which the standard draw treats as the top of the text.
 */
package com.melvizo.common.view.components.libgdx.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GdxFont extends BaseGdxFont {
	public GdxFont(FileHandle fileHandle, TextureRegion textureRegion) {
		super(fileHandle, textureRegion);
	}

	@Override
	public TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth, HAlignment halign, float targetHeight, VAlignment valign) {
		float newY = y;
		// Example with targetHeight 40 and cap height 20: TOP adds 40, BOTTOM adds 20, CENTER adds
		// 20 + 10 = 30.
		switch (valign) {
			case TOP:
				newY += targetHeight;
				break;
			case BOTTOM:
				newY += this.getCapHeight();
				break;
			case CENTER:
				newY += targetHeight / 2f + this.getCapHeight() / 2f;
				break;
		}
		return super.drawWrapped(batch, str, x, newY, wrapWidth, halign);
	}

	public TextBounds drawMultiLine(SpriteBatch batch, CharSequence str, float x, float y, float targetWidth, HAlignment halign, float targetHeight, VAlignment valign) {
		float nexY = y;

		// Only CENTER changes y, raising it by half the measured block height; TOP and BOTTOM draw
		// at y as given.
		if (valign == VAlignment.CENTER) {
			nexY += super.getMultiLineBounds(str).height / 2f;
		}
		return super.drawMultiLine(batch, str, x, nexY, targetWidth, halign);
	}
}
