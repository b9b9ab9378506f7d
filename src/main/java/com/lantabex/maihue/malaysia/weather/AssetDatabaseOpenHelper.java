package com.lantabex.maihue.malaysia.weather;

import android.content.Context;

/**
 * Removes the database file of DatabaseHelper, so the next CL_Data creates it afresh.
 */
public class AssetDatabaseOpenHelper {
	private Context context;

	public AssetDatabaseOpenHelper(Context context) {
		this.context = context;
	}

	// Xoá database
	public boolean DeleteDatabase() {
		return context.deleteDatabase(DatabaseHelper.DATABASE_NAME);
	}
}
