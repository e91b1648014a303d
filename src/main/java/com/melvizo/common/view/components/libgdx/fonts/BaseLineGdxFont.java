/*
 * Bitmap font whose draw calls shift the given y up by ascent plus cap height before drawing.
 * Callers can then pass a lower position rather than the top of the text. The targeted-height
 * overload also centres the text vertically inside the given height.
 */
package com.melvizo.common.view.components.libgdx.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BaseLineGdxFont extends BaseGdxFont {

	/**
	 * Field initializers run after the superclass constructor, so the metrics here come from the
	 * loaded font file.
	 */
	private float baseLine = this.getAscent() + this.getCapHeight();

	public BaseLineGdxFont(FileHandle fileHandle, TextureRegion textureRegion) {
		super(fileHandle, textureRegion);
	}

	@Override
	public TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth) {
		return super.drawWrapped(batch, str, x, y + baseLine, wrapWidth);
	}

	@Override
	public TextBounds draw(Batch batch, CharSequence str, float x, float y) {
		return super.draw(batch, str, x, y + baseLine);
	}

	@Override
	public TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth, HAlignment halign) {
		return super.drawWrapped(batch, str, x, y + baseLine, wrapWidth, halign);
	}

	@Override
	public TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth, HAlignment halign, float targetHeight, VAlignment valign) {
		return super.drawWrapped(batch, str, x, y + baseLine + (targetHeight / 2 - this.getCapHeight() / 2), wrapWidth, halign);
	}
}
