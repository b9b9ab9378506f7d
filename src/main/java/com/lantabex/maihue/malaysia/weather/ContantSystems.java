package com.lantabex.maihue.malaysia.weather;

/**
 * Passed to MyCipher.generateKey for every encrypted city code.
 */
public class ContantSystems {
	// key mã hóa
	public static String Key = "YOUR_CIPHER_KEY";
}
