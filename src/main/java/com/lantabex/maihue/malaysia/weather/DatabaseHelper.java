/*
 * SQLiteOpenHelper over weather.db: the framework calls onCreate on a file with no schema, and
 * onUpgrade when the file's version is below the one given to super.
 */
package com.lantabex.maihue.malaysia.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's one database file; creating it makes T_City and T_Country.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "weather.db";

	public DatabaseHelper(Context context) {
		// Raising this 1 makes the next open run onUpgrade, which drops both tables with all their
		// rows.
		super(context, DATABASE_NAME, null, 1);
	}

	// Mở kết nối ghi
	public SQLiteDatabase getDataBase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ContantCreateDatabase.CREATE_TableThanhPho);
		db.execSQL(ContantCreateDatabase.CREATE_TableCountry);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(ContantCreateDatabase.Drop_TableThanhPho);
		db.execSQL(ContantCreateDatabase.Drop_TableCountry);
		onCreate(db);
	}
}
