// Stands in for libGDX's native library: BufferUtils' native methods (unsafe buffers, clearing and
// the copies) in plain Java, so the same code runs on x86-64 and Arm. Registered for every
// Robolectric test in robolectric.properties. Array offsets count elements; buffer offsets and sizes
// count bytes, as the Java side of BufferUtils passes them. Its transform and find natives, which
// neither libGDX's 2D drawing nor the app reaches, are left out.
package com.melvizo.testsupport.gdx;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		// Direct, like the native buffers. 0 gives an empty buffer, and a negative size throws
		// IllegalArgumentException.
		return ByteBuffer.allocateDirect(numBytes);
	}

	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
		// The garbage collector frees a direct buffer.
	}

	/** An identity number for the buffer: nothing here dereferences it. */
	@Implementation
	protected static long getBufferAddress(Buffer buffer) {
		// Masked to a non-negative long, so the int's sign bit never spreads into the high word.
		return System.identityHashCode(buffer) & 0xffffffffL;
	}

	@Implementation
	protected static void clear(ByteBuffer buffer, int numBytes) {
		// Absolute puts from byte 0 leave the position and limit as they were. numBytes past the
		// capacity throws IndexOutOfBoundsException.
		for (int i = 0; i < numBytes; i++) {
			buffer.put(i, (byte) 0);
		}
	}

	/** Copies numFloats floats from src[offset] to the start of dst. */
	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		// numFloats * 4 bytes, so 3 floats fill bytes 0..11 of dst.
		ByteBuffer bytes = bytes(numFloats * 4);
		bytes.asFloatBuffer().put(src, offset, numFloats);
		write(dst, 0, bytes);
	}

	@Implementation
	protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		// Relative put, which leaves bytes' position at its end. write rewinds it.
		write(dst, dstOffset, bytes(numBytes).put(src, srcOffset, numBytes));
	}

	@Implementation
	protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		// numBytes counts bytes, so 6 bytes carry 3 chars from src[srcOffset].
		bytes.asCharBuffer().put(src, srcOffset, numBytes / 2);
		write(dst, dstOffset, bytes);
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asShortBuffer().put(src, srcOffset, numBytes / 2);
		write(dst, dstOffset, bytes);
	}

	@Implementation
	protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		// 16 bytes take the four ints src[srcOffset..srcOffset+3].
		bytes.asIntBuffer().put(src, srcOffset, numBytes / 4);
		write(dst, dstOffset, bytes);
	}

	@Implementation
	protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asLongBuffer().put(src, srcOffset, numBytes / 8);
		write(dst, dstOffset, bytes);
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asFloatBuffer().put(src, srcOffset, numBytes / 4);
		write(dst, dstOffset, bytes);
	}

	@Implementation
	protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asDoubleBuffer().put(src, srcOffset, numBytes / 8);
		write(dst, dstOffset, bytes);
	}

	@Implementation
	protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		// srcOffset counts bytes, so it becomes an element index: 8 bytes into a FloatBuffer is
		// float 2.
		Buffer from = at(src, srcOffset);
		// This caps the read, so the bulk put below copies exactly numBytes.
		from.limit(from.position() + numBytes / elementSize(src));
		if (from instanceof ByteBuffer) {
			// Typed views copy values rather than raw bytes, so a src in another byte order still
			// lands in native order.
			bytes.put((ByteBuffer) from);
		} else if (from instanceof FloatBuffer) {
			bytes.asFloatBuffer().put((FloatBuffer) from);
		} else if (from instanceof ShortBuffer) {
			bytes.asShortBuffer().put((ShortBuffer) from);
		} else if (from instanceof CharBuffer) {
			bytes.asCharBuffer().put((CharBuffer) from);
		} else if (from instanceof IntBuffer) {
			bytes.asIntBuffer().put((IntBuffer) from);
		} else if (from instanceof LongBuffer) {
			bytes.asLongBuffer().put((LongBuffer) from);
		} else {
			bytes.asDoubleBuffer().put((DoubleBuffer) from);
		}
		write(dst, dstOffset, bytes);
	}

	/** numBytes of memory, holding values in the platform's byte order as native memory does. */
	private static ByteBuffer bytes(int numBytes) {
		return ByteBuffer.allocate(numBytes).order(ByteOrder.nativeOrder());
	}

	private static int elementSize(Buffer buffer) {
		// Anything not byte, short, char, int or float counts as 8 bytes (long and double).
		return buffer instanceof ByteBuffer ? 1
				: buffer instanceof ShortBuffer || buffer instanceof CharBuffer ? 2
				: buffer instanceof IntBuffer || buffer instanceof FloatBuffer ? 4 : 8;
	}

	/** The buffer's memory from byteOffset on, with a position and limit of its own. */
	private static Buffer at(Buffer buffer, int byteOffset) {
		// duplicate shares the memory with its own marks. clear makes offsets count from the
		// buffer's start, not its position. A byteOffset that is not a multiple of the size rounds
		// down: 6 into a FloatBuffer is float 1.
		return buffer.duplicate().clear().position(byteOffset / elementSize(buffer));
	}

	/** Copies all of bytes into dst's memory at dstOffset. */
	private static void write(Buffer dst, int dstOffset, ByteBuffer bytes) {
		// Without this, the byte-array copy, whose put left the position at the end, would write
		// nothing.
		bytes.rewind();
		Buffer to = at(dst, dstOffset);
		// Views of bytes keep its native order, and the put converts the values into dst's order.
		// More bytes than fit after dstOffset throw BufferOverflowException.
		if (to instanceof ByteBuffer) {
			((ByteBuffer) to).put(bytes);
		} else if (to instanceof FloatBuffer) {
			((FloatBuffer) to).put(bytes.asFloatBuffer());
		} else if (to instanceof ShortBuffer) {
			((ShortBuffer) to).put(bytes.asShortBuffer());
		} else if (to instanceof CharBuffer) {
			((CharBuffer) to).put(bytes.asCharBuffer());
		} else if (to instanceof IntBuffer) {
			((IntBuffer) to).put(bytes.asIntBuffer());
		} else if (to instanceof LongBuffer) {
			((LongBuffer) to).put(bytes.asLongBuffer());
		} else {
			((DoubleBuffer) to).put(bytes.asDoubleBuffer());
		}
	}
}
