package com.melvizo.common.view.components.libgdx.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Font base with text cropping and vertically aligned wrapped drawing.
 */
public abstract class BaseGdxFont extends BitmapFont {
	private static final String DEFAULT_SUFFIX = "...";

	public BaseGdxFont(FileHandle fileHandle, TextureRegion textureRegion) {
		super(fileHandle, textureRegion, false);
	}

	/**
	 *  Crop text and add "..." to the end
	 */
	public String cropText(String text, float targetWidth, float targetHeight) {
		return cropText(text, targetWidth, targetHeight, DEFAULT_SUFFIX);
	}

	/**
	 *  Crop text and add your own end
	 */
	public String cropText(String text, float targetWidth, float targetHeight, String end) {
		// Read before the null check, so a null end throws even when text is null.
		int endLenght = end.length();
		if (text == null) {
			return "";
		}
		TextBounds bounds = getWrappedBounds(text, targetWidth);
		// Only the wrapped height is compared; the width is fixed by wrapping.
		if (bounds.height <= targetHeight) { // text is within target border don't need to longer crop it
			return text;
		}

		// add suffix to text
		StringBuilder sb = new StringBuilder(text);
		sb.append(end);
		bounds = getWrappedBounds(sb, targetWidth);

		// substract while text it out of given setup
		while (bounds.height > targetHeight && sb.length() > endLenght) {
			// remove one last character before suffix
			sb.delete(sb.length() - endLenght - 1, sb.length());
			// add suffix to it
			sb.append(end);
			bounds = getWrappedBounds(sb, targetWidth);
		}

		return sb.toString();
	}

	public enum VAlignment { TOP, CENTER, BOTTOM }

	public abstract TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float width, HAlignment halign, float targetHeight, VAlignment valign);
}
