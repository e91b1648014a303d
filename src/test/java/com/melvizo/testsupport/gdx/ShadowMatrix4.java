// Stands in for libGDX's native library: Matrix4's native methods in plain Java, so the same code
// runs on x86-64 and Arm (libGDX 1.5.5 ships no Arm natives). Registered for every Robolectric
// test in robolectric.properties. Matrices are column-major float[16]; vectors are x, y, z.
package com.melvizo.testsupport.gdx;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {

	/** mata = mata x matb */
	@Implementation
	protected static void mul(float[] mata, float[] matb) {
		// A separate product, since mata is read all through the loop and written only after it.
		float[] product = new float[16];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					// Column-major: element (row, k) sits at k * 4 + row.
					sum += mata[k * 4 + row] * matb[col * 4 + k];
				}
				product[col * 4 + row] = sum;
			}
		}
		System.arraycopy(product, 0, mata, 0, 16);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vec) {
		transform(mat, vec, 0, true, false);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) {
			transform(mat, vecs, offset + i * stride, true, false);
		}
	}

	@Implementation
	protected static void prj(float[] mat, float[] vec) {
		transform(mat, vec, 0, true, true);
	}

	@Implementation
	protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) {
			transform(mat, vecs, offset + i * stride, true, true);
		}
	}

	@Implementation
	protected static void rot(float[] mat, float[] vec) {
		transform(mat, vec, 0, false, false);
	}

	@Implementation
	protected static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) {
			transform(mat, vecs, offset + i * stride, false, false);
		}
	}

	/**
	 * The vector at v[at..at+2] times the matrix: with or without the translation, and divided by
	 * w for a projection.
	 */
	private static void transform(float[] m, float[] v, int at, boolean translate, boolean project) {
		float x = v[at], y = v[at + 1], z = v[at + 2];
		// w = 0 drops the translation column, which is what rot needs.
		float w = translate ? 1 : 0;
		// A point whose w row is 0 divides by zero and gives infinities or NaN.
		float scale = project ? 1 / (m[3] * x + m[7] * y + m[11] * z + m[15]) : 1;
		for (int row = 0; row < 3; row++) {
			// x, y and z were read first, since this overwrites v[at..at+2] in place.
			v[at + row] = (m[row] * x + m[4 + row] * y + m[8 + row] * z + m[12 + row] * w) * scale;
		}
	}

	/** Inverts the matrix in place (Gauss-Jordan); false, leaving it unchanged, if it is singular. */
	@Implementation
	protected static boolean inv(float[] values) {
		// Doubles, on [matrix | identity]. The row operations turn the left half into identity and
		// the right half into the inverse.
		double[][] a = new double[4][8];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				a[row][col] = values[col * 4 + row];
			}
			a[row][4 + row] = 1;
		}
		for (int col = 0; col < 4; col++) {
			if (pivot(a, col) == 0) {
				// values is written only after all four columns pass, which is what leaves a
				// singular matrix unchanged.
				return false;
			}
			double p = a[col][col];
			for (int j = 0; j < 8; j++) {
				a[col][j] /= p;
			}
			for (int row = 0; row < 4; row++) {
				double f = a[row][col];
				if (row != col && f != 0) {
					for (int j = 0; j < 8; j++) {
						a[row][j] -= f * a[col][j];
					}
				}
			}
		}
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				values[col * 4 + row] = (float) a[row][4 + col];
			}
		}
		return true;
	}

	/** The determinant, by elimination to a triangular matrix. */
	@Implementation
	protected static float det(float[] values) {
		double[][] a = new double[4][4];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				a[row][col] = values[col * 4 + row];
			}
		}
		double det = 1;
		for (int col = 0; col < 4; col++) {
			// Multiplies in the swap's sign, or 0 for a singular matrix. The pivot itself comes in
			// after the elimination.
			det *= pivot(a, col);
			if (det == 0) {
				return 0;
			}
			for (int row = col + 1; row < 4; row++) {
				// Only rows below are cleared: a triangular matrix's determinant is the product of
				// its diagonal.
				double f = a[row][col] / a[col][col];
				for (int j = col; j < 4; j++) {
					a[row][j] -= f * a[col][j];
				}
			}
			det *= a[col][col];
		}
		return (float) det;
	}

	/**
	 * Swaps the row with the largest entry in column col (from row col down) into row col. Returns
	 * 0 if that entry is 0, else -1 for a swap (which flips the determinant's sign) or 1.
	 */
	private static int pivot(double[][] a, int col) {
		int best = col;
		for (int row = col + 1; row < 4; row++) {
			// Strictly greater, so on a tie the upper row stays and no swap flips the sign.
			if (Math.abs(a[row][col]) > Math.abs(a[best][col])) {
				best = row;
			}
		}
		// Only an exact zero counts, so any nonzero pivot, however small, is used.
		if (a[best][col] == 0) {
			return 0;
		}
		if (best == col) {
			return 1;
		}
		double[] swap = a[best];
		a[best] = a[col];
		a[col] = swap;
		return -1;
	}
}
