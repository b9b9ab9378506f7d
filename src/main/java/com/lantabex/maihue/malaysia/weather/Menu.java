/*
 * Startup activity that shows a non-cancelable progress dialog, loads the database on a worker
 * thread, then opens MainActivity. The worker compares the raw dbversion resource with the
 * DBVersion kept in the "app" preferences; on a mismatch it deletes the old database, saves the
 * new version and fills T_Country and T_City from three raw text files through CL_Data. It then
 * posts a message whose handler dismisses the dialog and starts MainActivity, and writes the DB
 * flag as 1, or 0 when an exception escapes.
 */
package com.lantabex.maihue.malaysia.weather;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Menu extends Activity {
	ProgressDialog progressDialog;

	/**
	 * Created on the UI thread, so handleMessage runs there and may touch the dialog; success code
	 * 1 and failure code 111 both lead to MainActivity.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String currentvalue = msg.getData().getString("currentvalue");
			if (currentvalue.equals("1") || currentvalue.equals("111")) {
				exitProccess();
			}

		}
	};

	void showProccess() {

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("Loading data...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void updateProccess(int value) {

		progressDialog.setMessage(String.valueOf(value) + "%");
	}

	void exitProccess() {
		progressDialog.dismiss();

		Intent myinten = new Intent(Menu.this, MainActivity.class);
		startActivity(myinten);
		finish();
	}

	void startThread() {
		myrunable runable = new myrunable();
		Thread th = new Thread(runable);
		th.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        MultiDex.install(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutmenu);

		// The dialog must exist before the thread starts, because the handler dismisses it.
		showProccess();
		startThread();
	}

	class myrunable implements Runnable {

		@Override
		public void run() {

			// khởi tạo database
			try {

				// Read errors are swallowed inside the loaders, so only unchecked exceptions reach
				// the catch that writes DB as 0 and sends 111.
				CreateDB();
				Message mg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("currentvalue", "1");
				mg.setData(b);
				handler.sendMessage(mg);

				// cập nhật cờ
				SharedPreferences sh = getSharedPreferences("app",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sh.edit();
				ed.putInt("DB", 1);
				ed.commit();
			} catch (Exception ex) {

				// cập nhật cờ
				SharedPreferences sh = getSharedPreferences("app",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sh.edit();
				ed.putInt("DB", 0);
				ed.commit();

				Message mg = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("currentvalue", "111");
				mg.setData(b);
				handler.sendMessage(mg);
			}

		}

	}

	void CreateDB() {
		// Đọc file db version
		ReadfileDBVersion();
	}

	void ReadfileDBVersion() {
		InputStream is = this.getResources().openRawResource(R.raw.dbversion);
		if (is != null) {
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String tmp;
			try {
				// Each non-blank line is compared with the version stored so far; a differing line
				// triggers a full delete and reload, and saving it lets the next launch skip the
				// reload.
				while ((tmp = br.readLine()) != null) {
					if (!tmp.trim().equals("")) {

						SharedPreferences sh = getSharedPreferences("app",
								Context.MODE_PRIVATE);
						String vs = sh.getString("DBVersion", "0");
						if (!tmp.equals(vs)) {

							// Xoa database cu
							AssetDatabaseOpenHelper dbhelper = new AssetDatabaseOpenHelper(
									this);
							dbhelper.DeleteDatabase();

							// cập nhật version
							SharedPreferences.Editor ed = sh.edit();
							ed.putString("DBVersion", tmp);
							ed.commit();

							CL_Data cl = new CL_Data(this);
							cl.CloseDB();
							ReadfileDB();
						}
					}
				}
			} catch (IOException ex) {
			} finally {
				try {
					br.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	void ReadfileDB() {
		// Countries load before cities, and ReadfileDB3 reads the city maximum only after
		// ReadfileDB2 has inserted its rows.
		ReadfileDB1();
		ReadfileDB2();
		ReadfileDB3();
	}

	void ReadfileDB1() {
		InputStream is = this.getResources().openRawResource(R.raw.country);
		if (is != null) {
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String tmp;
			try {

				// lấy max country từ database
				CL_Data c = new CL_Data(this);
				// getMaxCountry closes its connection, so each insert below uses a new CL_Data.
				int max = c.getMaxCountry();

				int idx = 0;
				while ((tmp = br.readLine()) != null) {
					String[] s = tmp.split(";");
					if (s.length == 2) {
						idx++;
						if (idx > max) {
							ContentValues values = new ContentValues();
							values.put("Id", s[0]);
							values.put("Country", s[1].trim());
							new CL_Data(this).createData(values, "T_Country");
						}

					}
				}
			} catch (IOException ex) {
			} finally {
				try {
					br.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	void ReadfileDB2() {
		InputStream is = this.getResources().openRawResource(R.raw.city);
		if (is != null) {
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String tmp;
			try {

				// lấy max city từ database
				CL_Data c = new CL_Data(this);
				int max = c.getMaxCity();

				int idx = 0;
				while ((tmp = br.readLine()) != null) {
					String[] s = tmp.split(";");
					// Needs exactly four fields: field 0 is ThanhPho, field 2 is encrypted as
					// UTF-8 bytes into Code, field 3 is CountryId; valid lines are skipped up to
					// the highest city Id, as in ReadfileDB1.
					if (s.length == 4) {
						idx++;
						if (idx > max) {
							ContentValues values = new ContentValues();
							values.put("ThanhPho", s[0]);
							byte[] ContentBytes = MyCipher
									.encodeFile(
											MyCipher.generateKey(ContantSystems.Key),
											s[2].trim().getBytes("UTF-8"));
							values.put("Code", ContentBytes);
							values.put("CountryId", s[3]);
							new CL_Data(this).createData(values, "T_City");
						}

					}
				}
			} catch (IOException ex) {
			} catch (Exception ex) {
				// An encryption failure ends this file's import, keeping rows already inserted.
				ex.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	void ReadfileDB3() {
		InputStream is = this.getResources().openRawResource(
				R.raw.weathermalaysia);
		if (is != null) {
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String tmp;
			try {

				// lấy max city từ database
				CL_Data c = new CL_Data(this);
				int max = c.getMaxCity();

				int idx = max;
				String tp = "";
				String lat = "";
				String longi = "";
				while ((tmp = br.readLine()) != null) {
					String[] s = tmp.split(";");
					// Needs at least six fields: field 3 is ThanhPho, fields 4 and 5 are Lat and
					// Longi, a non-empty field 6 is Address, and field 0 is encrypted into Code.
					if (s.length >= 6) {
						idx++;
						if (idx > max) {
							// A line with the same name, Lat and Longi as the last inserted one is
							// dropped, so only the first line of such a run is stored.
							if (!s[3].equals(tp)||!s[4].equals(lat)||!s[5].equals(longi)) {
								tp = s[3];
								lat = s[4];
								longi = s[5];
								ContentValues values = new ContentValues();
								values.put("ThanhPho", s[3]);
								values.put("Lat", s[4]);
								values.put("Longi", s[5]);
								if (s.length >= 7) {
									if (s[6] != null && !s[6].equals("")) {
										values.put("Address", s[6]);
									}
								}
								byte[] ContentBytes = MyCipher
										.encodeFile(
												MyCipher.generateKey(ContantSystems.Key),
												s[0].trim().getBytes("UTF-8"));
								values.put("Code", ContentBytes);
								// Every row from this file gets CountryId 17.
								values.put("CountryId", 17);
								new CL_Data(this).createData(values, "T_City");
							}

						}

					}
				}
			} catch (IOException ex) {
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException ex) {
				}
			}
		}
	}
}
