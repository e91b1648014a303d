/*
 * Encrypts a string with DES under a key built from the UTF-8 bytes of a passphrase, and returns
 * the ciphertext as Base64 text, or an empty string on any failure.
 */
package com.melvizo.common.utils;

import android.util.Base64;

import com.melvizo.common.utils.development.ErrorUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.lang3.StringUtils;

public class EncryptUtil {

	private static final String CHARSET_FORMAT = "UTF8";
	private static final String ENCRYPTION_ALGORITHM = "DES";
	private static final String TAG = EncryptUtil.class.getSimpleName();

	public static String encryptDES(String key, String strToEncrypt) {

		// An empty or null key or text is reported through ErrorUtils.throwException; the empty
		// return below runs only if that call returns normally.
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(strToEncrypt)) {
			ErrorUtils.throwException(TAG, "missing params: key empty=" + StringUtils.isEmpty(key) + "|text empty="
					+ StringUtils.isEmpty(strToEncrypt));
			return StringUtils.EMPTY;
		}

		try {
			// DESKeySpec reads the first 8 bytes of the key, so a key shorter than 8 UTF-8 bytes
			// throws here and ends in the catch.
			DESKeySpec keySpec = new DESKeySpec(key.getBytes(CHARSET_FORMAT));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ENCRYPTION_ALGORITHM);
			SecretKey secretKey = keyFactory.generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			byte[] stringBytes = strToEncrypt.getBytes(CHARSET_FORMAT);
			byte[] raw = cipher.doFinal(stringBytes);
			// Flag 0 is Base64.DEFAULT, which breaks long output into lines.
			return Base64.encodeToString(raw, 0);
		} catch (Exception e1) {
			ErrorUtils.exception(e1);
			return StringUtils.EMPTY;
		}
	}
}
