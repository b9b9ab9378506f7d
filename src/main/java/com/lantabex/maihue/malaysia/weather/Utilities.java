package com.lantabex.maihue.malaysia.weather;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utilities {
	// Ngày hiện tại, dd/MM/yyyy (10 ký tự)
	public static String getDateNow() {
		return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
	}
}
