// Stands in for libGDX's native library: Gdx2DPixmap's native methods (image decoding with
// javax.imageio, pixmaps in direct buffers, pixels, lines, shapes, blending and scaled copies) in
// plain Java, so the same code runs on x86-64 and Arm. Registered for every Robolectric test in
// robolectric.properties. Colours pass as RGBA8888 ints; a pixmap's handle is a number that names
// its pixels here.
package com.melvizo.testsupport.gdx;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Pixels live in the pixmaps map under their handle. The blend and scale modes are static and
 * shared by every pixmap: setBlend and setScale set them, and plot and drawPixmap read them. Every
 * drawing method writes through plot, which clips to the pixmap and blends; get and put convert
 * between RGBA8888 and the pixmap's own byte layout.
 */
@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {
	/** Bytes per pixel of each format, by its number (1 alpha ... 6 RGBA4444). */
	private static final int[] BYTES_PER_PIXEL = { 0, 1, 2, 3, 4, 2, 2 };
	/**
	 * Entries are added by newPixmap (and so by load) and removed only by free.
	 */
	private static final Map<Long, Pixels> pixmaps = new ConcurrentHashMap<>();
	/**
	 * incrementAndGet makes the first handle 1, and no handle is issued twice in one JVM.
	 */
	private static final AtomicLong handles = new AtomicLong();
	private static volatile int blend = Gdx2DPixmap.GDX2D_BLEND_SRC_OVER;
	private static volatile int scale = Gdx2DPixmap.GDX2D_SCALE_LINEAR;
	/**
	 * Holds the message of the latest failed load until getFailureReason reads it; a successful
	 * load leaves it as it was.
	 */
	private static volatile String failureReason = "";

	private static final class Pixels {
		final ByteBuffer buffer;
		final int width, height, format;

		Pixels(int width, int height, int format) {
			this.width = width;
			this.height = height;
			this.format = format;
			// Example: a 10x4 RGB565 pixmap gets 10 * 4 * 2 = 80 bytes. Native order decides the
			// byte order of the 16-bit formats' getShort and putShort.
			buffer = ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]).order(ByteOrder.nativeOrder());
		}
	}

	/** Decodes an image file (PNG, JPEG...) into a new pixmap of the format its channels give. */
	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) {
		BufferedImage image;
		try {
			// ImageIO.read returns null when no reader recognises the bytes, and throws
			// IOException when a reader fails; both set failureReason and return null.
			image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (IOException e) {
			failureReason = e.getMessage();
			return null;
		}
		if (image == null) {
			failureReason = "unknown image type";
			return null;
		}
		ColorModel model = image.getColorModel();
		// A palette image counts as colour even in a gray colour space, because its raster samples
		// are palette indices, not gray levels.
		boolean gray = model.getColorSpace().getType() == ColorSpace.TYPE_GRAY && !(model instanceof IndexColorModel);
		// Gray with alpha becomes luminance-alpha, gray alone becomes the alpha format, and colour
		// becomes RGBA8888 or RGB888 by whether it has alpha.
		int format = gray ? (model.hasAlpha() ? Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA : Gdx2DPixmap.GDX2D_FORMAT_ALPHA)
				: (model.hasAlpha() ? Gdx2DPixmap.GDX2D_FORMAT_RGBA8888 : Gdx2DPixmap.GDX2D_FORMAT_RGB888);
		// newPixmap writes the new handle into nativeData[0], which the next line uses to find the
		// pixels to fill.
		ByteBuffer pixels = newPixmap(nativeData, image.getWidth(), image.getHeight(), format);
		Pixels target = pixmaps.get(nativeData[0]);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int rgba;
				if (gray) {
					int l = sample(image, model, x, y, 0);
					// With no alpha band the luminance also fills the alpha byte, so an
					// alpha-format pixmap stores the gray level: l = 200 gives 0xC8C8C8C8.
					rgba = l << 24 | l << 16 | l << 8 | (model.hasAlpha() ? sample(image, model, x, y, 1) : l);
				} else {
					int argb = image.getRGB(x, y);
					// Moves alpha from the top byte to the bottom: ARGB 0x80FF0000 becomes RGBA
					// 0xFF000080.
					rgba = argb << 8 | argb >>> 24;
				}
				// put, not plot: decoded pixels are stored as they are, not blended over the
				// zeroed buffer.
				put(target, x, y, rgba);
			}
		}
		return pixels;
	}

	/** A gray image's band scaled to 0..255: Java's RGB view of gray changes its values. */
	private static int sample(BufferedImage image, ColorModel model, int x, int y, int band) {
		int max = (1 << model.getComponentSize(band)) - 1;
		// Example: a 16-bit gray sample of 65535 gives 65535 * 255 / 65535 = 255; an 8-bit sample
		// keeps its value.
		return image.getRaster().getSample(x, y, band) * 255 / max;
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		Pixels pixels = new Pixels(width, height, format);
		long handle = handles.incrementAndGet();
		pixmaps.put(handle, pixels);
		// The handle, size and format go back through these four slots of nativeData.
		nativeData[0] = handle;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		// Returns the pixmap's own buffer, so the Java side reads and writes the same bytes that
		// get and put use.
		return pixels.buffer;
	}

	@Implementation
	protected static void free(long handle) {
		pixmaps.remove(handle);
	}

	@Implementation
	protected static void setBlend(int blend) {
		ShadowGdx2DPixmap.blend = blend;
	}

	@Implementation
	protected static void setScale(int scale) {
		ShadowGdx2DPixmap.scale = scale;
	}

	@Implementation
	protected static String getFailureReason() {
		return failureReason;
	}

	/** Sets every pixel, without blending. */
	@Implementation
	protected static void clear(long handle, int color) {
		Pixels pixels = pixmaps.get(handle);
		for (int y = 0; y < pixels.height; y++) {
			for (int x = 0; x < pixels.width; x++) {
				// Writing with put skips blending, so clearing to a transparent colour really
				// leaves the pixels transparent.
				put(pixels, x, y, color);
			}
		}
	}

	@Implementation
	protected static void setPixel(long handle, int x, int y, int color) {
		// Goes through plot, so the pixel is clipped and blended like any drawn shape.
		plot(pixmaps.get(handle), x, y, color);
	}

	/** The pixel as RGBA8888; 0 outside the pixmap. */
	@Implementation
	protected static int getPixel(long handle, int x, int y) {
		Pixels pixels = pixmaps.get(handle);
		return inside(pixels, x, y) ? get(pixels, x, y) : 0;
	}

	@Implementation
	protected static void drawLine(long handle, int x, int y, int x2, int y2, int color) {
		Pixels pixels = pixmaps.get(handle);
		// Bresenham's line: dy is kept negative, and error tracks the distance from the true line.
		// (0,0) to (3,1) starts with error 2 and plots (0,0), (1,0), (2,1), (3,1), both ends
		// included.
		int dx = Math.abs(x2 - x), dy = -Math.abs(y2 - y);
		int stepX = x < x2 ? 1 : -1, stepY = y < y2 ? 1 : -1;
		int error = dx + dy;
		while (true) {
			plot(pixels, x, y, color);
			if (x == x2 && y == y2) {
				return;
			}
			int twice = 2 * error;
			if (twice >= dy) {
				error += dy;
				x += stepX;
			}
			if (twice <= dx) {
				error += dx;
				y += stepY;
			}
		}
	}

	@Implementation
	protected static void drawRect(long handle, int x, int y, int width, int height, int color) {
		Pixels pixels = pixmaps.get(handle);
		for (int i = 0; i < width; i++) {
			plot(pixels, x + i, y, color);
			// Without this check a one-pixel-high rectangle would plot its row twice and blend it
			// twice.
			if (height > 1) {
				plot(pixels, x + i, y + height - 1, color);
			}
		}
		// The side columns skip the top and bottom rows, whose corners the first loop has already
		// drawn.
		for (int j = 1; j < height - 1; j++) {
			plot(pixels, x, y + j, color);
			if (width > 1) {
				plot(pixels, x + width - 1, y + j, color);
			}
		}
	}

	/** The circle's outline: each pixel whose centre lies within half a pixel of the radius. */
	@Implementation
	protected static void drawCircle(long handle, int x, int y, int radius, int color) {
		Pixels pixels = pixmaps.get(handle);
		for (int j = -radius; j <= radius; j++) {
			for (int i = -radius; i <= radius; i++) {
				// Example: at radius 2, the pixel offset (1,2) lies 2.236 from the centre, within
				// half a pixel of 2, so it is drawn; at radius 0 only the centre is drawn.
				double distance = Math.sqrt(i * i + j * j);
				if (Math.abs(distance - radius) <= 0.5) {
					plot(pixels, x + i, y + j, color);
				}
			}
		}
	}

	@Implementation
	protected static void fillRect(long handle, int x, int y, int width, int height, int color) {
		Pixels pixels = pixmaps.get(handle);
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				plot(pixels, x + i, y + j, color);
			}
		}
	}

	@Implementation
	protected static void fillCircle(long handle, int x, int y, int radius, int color) {
		Pixels pixels = pixmaps.get(handle);
		for (int j = -radius; j <= radius; j++) {
			for (int i = -radius; i <= radius; i++) {
				// Integer test on the squared distance: every pixel within the radius, and only
				// the centre at radius 0.
				if (i * i + j * j <= radius * radius) {
					plot(pixels, x + i, y + j, color);
				}
			}
		}
	}

	/** Fills the pixels whose centres lie inside the triangle or on its edges. */
	@Implementation
	protected static void fillTriangle(long handle, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		Pixels pixels = pixmaps.get(handle);
		// The sign of the area gives the vertices' winding, so the test below works for either
		// order: (0,0), (2,0), (0,2) gives 4.
		int area = edge(x1, y1, x2, y2, x3, y3);
		for (int y = Math.min(y1, Math.min(y2, y3)); y <= Math.max(y1, Math.max(y2, y3)); y++) {
			for (int x = Math.min(x1, Math.min(x2, x3)); x <= Math.max(x1, Math.max(x2, x3)); x++) {
				int a = edge(x1, y1, x2, y2, x, y), b = edge(x2, y2, x3, y3, x, y), c = edge(x3, y3, x1, y1, x, y);
				// A point is inside when all three edge values share the area's sign; a value of 0
				// puts it on that edge, which counts as inside.
				boolean inside = area >= 0 ? a >= 0 && b >= 0 && c >= 0 : a <= 0 && b <= 0 && c <= 0;
				if (inside) {
					plot(pixels, x, y, color);
				}
			}
		}
	}

	/** Twice the signed area of the triangle (x1,y1) (x2,y2) (x,y). */
	private static int edge(int x1, int y1, int x2, int y2, int x, int y) {
		return (x2 - x1) * (y - y1) - (y2 - y1) * (x - x1);
	}

	/** Copies a part of src into a part of dst, scaled to fit (nearest or linear) and blended. */
	@Implementation
	protected static void drawPixmap(long srcHandle, long dstHandle, int srcX, int srcY, int srcWidth, int srcHeight,
			int dstX, int dstY, int dstWidth, int dstHeight) {
		Pixels src = pixmaps.get(srcHandle), dst = pixmaps.get(dstHandle);
		boolean scaled = srcWidth != dstWidth || srcHeight != dstHeight;
		for (int j = 0; j < dstHeight; j++) {
			for (int i = 0; i < dstWidth; i++) {
				// Destination pixels outside dst are skipped before any source lookup.
				if (!inside(dst, dstX + i, dstY + j)) {
					continue;
				}
				// Maps the destination pixel's centre into source coordinates: from width 2 to
				// width 4, i = 0 gives u = -0.25 and i = 3 gives u = 1.25.
				float u = srcX + (i + 0.5f) * srcWidth / dstWidth - 0.5f;
				float v = srcY + (j + 0.5f) * srcHeight / dstHeight - 0.5f;
				if (scaled && scale == Gdx2DPixmap.GDX2D_SCALE_LINEAR) {
					plot(dst, dstX + i, dstY + j, bilinear(src, u, v));
				} else {
					int x = srcX + i * srcWidth / dstWidth, y = srcY + j * srcHeight / dstHeight;
					if (inside(src, x, y)) {
						plot(dst, dstX + i, dstY + j, get(src, x, y));
					}
				}
			}
		}
	}

	/** The colour at (u, v), weighted from the four nearest pixels (edges clamped). */
	private static int bilinear(Pixels src, float u, float v) {
		// floor, not a cast, so u = -0.25 gives -1, which clamps to 0 like every index past an
		// edge.
		int x0 = clamp((int) Math.floor(u), src.width), y0 = clamp((int) Math.floor(v), src.height);
		int x1 = clamp(x0 + 1, src.width), y1 = clamp(y0 + 1, src.height);
		// After clamping, u - x0 can fall outside 0..1 (u = -0.25 with x0 = 0 gives -0.25), so the
		// weights are clamped too.
		float fx = Math.max(0, Math.min(1, u - x0)), fy = Math.max(0, Math.min(1, v - y0));
		int c00 = get(src, x0, y0), c10 = get(src, x1, y0), c01 = get(src, x0, y1), c11 = get(src, x1, y1);
		int color = 0;
		// Each byte of the colour is weighted on its own; the rounded result never exceeds 255, so
		// it stays within its byte.
		for (int shift = 0; shift < 32; shift += 8) {
			float top = (c00 >>> shift & 0xff) * (1 - fx) + (c10 >>> shift & 0xff) * fx;
			float bottom = (c01 >>> shift & 0xff) * (1 - fx) + (c11 >>> shift & 0xff) * fx;
			color |= Math.round(top * (1 - fy) + bottom * fy) << shift;
		}
		return color;
	}

	private static int clamp(int value, int size) {
		return Math.max(0, Math.min(size - 1, value));
	}

	private static boolean inside(Pixels pixels, int x, int y) {
		return x >= 0 && y >= 0 && x < pixels.width && y < pixels.height;
	}

	/** Sets a pixel inside the pixmap, blended over the one there when blending is on. */
	private static void plot(Pixels pixels, int x, int y, int color) {
		if (inside(pixels, x, y)) {
			// Any blend mode other than source-over replaces the pixel outright.
			put(pixels, x, y, blend == Gdx2DPixmap.GDX2D_BLEND_SRC_OVER ? over(color, get(pixels, x, y)) : color);
		}
	}

	/** Non-premultiplied source-over: src's alpha decides how much of it covers dst. */
	private static int over(int src, int dst) {
		int srcA = src & 0xff, dstA = dst & 0xff;
		// Example: source alpha 128 over destination alpha 255 gives 128 + 255 * 127 / 255 = 255.
		int outA = srcA + dstA * (255 - srcA) / 255;
		// Two fully transparent pixels would make the division below divide by zero.
		if (outA == 0) {
			return 0;
		}
		int color = outA;
		for (int shift = 8; shift < 32; shift += 8) {
			int s = src >>> shift & 0xff, d = dst >>> shift & 0xff;
			// Example: red 255 at alpha 128 over red 0 at alpha 255 gives (255 * 128 + 0) / 255 =
			// 128.
			color |= (s * srcA + d * dstA * (255 - srcA) / 255) / outA << shift;
		}
		return color;
	}

	/** The pixel at (x, y) as RGBA8888. */
	private static int get(Pixels pixels, int x, int y) {
		// Byte offset of the pixel: (3,1) in a 10-wide RGB888 pixmap starts at (10 + 3) * 3 = 39.
		int at = (y * pixels.width + x) * BYTES_PER_PIXEL[pixels.format];
		ByteBuffer b = pixels.buffer;
		switch (pixels.format) {
		case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
			// An alpha-format pixel reads as white with that alpha.
			return 0xffffff00 | b.get(at) & 0xff;
		case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA: {
			int l = b.get(at) & 0xff;
			return l << 24 | l << 16 | l << 8 | b.get(at + 1) & 0xff;
		}
		case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
			return (b.get(at) & 0xff) << 24 | (b.get(at + 1) & 0xff) << 16 | (b.get(at + 2) & 0xff) << 8 | 0xff;
		case Gdx2DPixmap.GDX2D_FORMAT_RGBA8888:
			return (b.get(at) & 0xff) << 24 | (b.get(at + 1) & 0xff) << 16 | (b.get(at + 2) & 0xff) << 8 | b.get(at + 3) & 0xff;
		case Gdx2DPixmap.GDX2D_FORMAT_RGB565: {
			int p = b.getShort(at) & 0xffff;
			// Widens 5 and 6-bit channels: 31 * 255 / 31 = 255, and 16 * 255 / 31 = 131.
			return (p >>> 11) * 255 / 31 << 24 | (p >>> 5 & 0x3f) * 255 / 63 << 16 | (p & 0x1f) * 255 / 31 << 8 | 0xff;
		}
		default: {
			int p = b.getShort(at) & 0xffff;
			// The remaining format, RGBA4444: each 4-bit channel times 17 spans 0..255, since 15 *
			// 17 = 255.
			return (p >>> 12) * 17 << 24 | (p >>> 8 & 0xf) * 17 << 16 | (p >>> 4 & 0xf) * 17 << 8 | (p & 0xf) * 17;
		}
		}
	}

	/** Stores an RGBA8888 colour at (x, y) in the pixmap's format. */
	private static void put(Pixels pixels, int x, int y, int color) {
		int at = (y * pixels.width + x) * BYTES_PER_PIXEL[pixels.format];
		int r = color >>> 24, g = color >>> 16 & 0xff, b = color >>> 8 & 0xff, a = color & 0xff;
		ByteBuffer buffer = pixels.buffer;
		switch (pixels.format) {
		case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
			buffer.put(at, (byte) a);
			break;
		case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
			// Luminance from the Rec. 709 weights, which sum to 1, so white gives 255; the cast
			// truncates the fraction.
			buffer.put(at, (byte) (0.2126f * r + 0.7152f * g + 0.0722f * b)).put(at + 1, (byte) a);
			break;
		case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
			buffer.put(at, (byte) r).put(at + 1, (byte) g).put(at + 2, (byte) b);
			break;
		case Gdx2DPixmap.GDX2D_FORMAT_RGBA8888:
			buffer.put(at, (byte) r).put(at + 1, (byte) g).put(at + 2, (byte) b).put(at + 3, (byte) a);
			break;
		case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
			// Keeps only the top bits of each channel: red 255 becomes 31 and green 255 becomes
			// 63.
			buffer.putShort(at, (short) ((r >>> 3) << 11 | (g >>> 2) << 5 | b >>> 3));
			break;
		default:
			// RGBA4444 keeps the top four bits of each channel: 255 becomes 15.
			buffer.putShort(at, (short) ((r >>> 4) << 12 | (g >>> 4) << 8 | (b >>> 4) << 4 | a >>> 4));
		}
	}
}
