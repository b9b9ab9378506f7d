package com.lantabex.maihue.malaysia.weather;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the city codes that Menu stores.
 */
public class MyCipher {
	// The same text always gives the same 256-bit key.
	public static byte[] generateKey(String password) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
	}

	public static byte[] encodeFile(byte[] key, byte[] fileData) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(fileData);
	}
}
