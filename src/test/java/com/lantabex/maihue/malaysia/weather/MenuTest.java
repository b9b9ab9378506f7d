/*
 * Robolectric tests of Menu, started through RunApp.startMenu, which waits for the "DB" preference
 * and then runs the work posted to the main thread. They check the progress dialog and the handoff
 * to MainActivity. They also check that a first start fills T_Country and T_City from the bundled
 * files with AES-encrypted city codes. A last test checks that the stored DBVersion decides
 * whether a later start keeps the data or rebuilds it. count and code close each cursor they read.
 */
package com.lantabex.maihue.malaysia.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Context context = RuntimeEnvironment.getApplication();

	int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	byte[] code(String country, String name) throws Exception {
		Cursor c = new CL_Data(context).getT_City(country, name);
		byte[] code = c.getBlob(c.getColumnIndex("Code"));
		c.close();
		return code;
	}

	@Test
	public void startShowsDialogSetsFlagAndOpensMainActivity() throws Exception {
		Menu menu = RunApp.startMenu();
		ShadowProgressDialog dialog = shadowOf(menu.progressDialog);
		assertEquals("Please wait", dialog.getTitle().toString());
		assertEquals("Loading data...", dialog.getMessage().toString());
		// By the time startMenu returns, the dialog is dismissed and Menu is finishing.
		assertFalse(menu.progressDialog.isShowing());
		assertTrue(menu.isFinishing());
		// startMenu removed "DB" before launch, so this 1 was written during this run.
		assertEquals(1, context.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("DB", -1));
		assertEquals(MainActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstStartLoadsRawFilesWithEncryptedCodes() throws Exception {
		RunApp.startMenu();
		assertEquals(4, count(new CL_Data(context).getT_Country()));
		// 6 city lines and 6 weather lines, of which one repeats the line before it.
		assertEquals(11, count(new CL_Data(context).getT_City()));
		Cursor my = new CL_Data(context).getT_City("17", "Selangor");
		assertEquals("Shah Alam", my.getString(my.getColumnIndex("ThanhPho")));
		my.close();
		// Six of the eleven rows belong to country 17, and George Town has exactly one row.
		assertEquals(6, count(new CL_Data(context).getT_City("17", null)));
		assertEquals(1, count(new CL_Data(context).getT_City("17", "George Town")));

		// ECB with no IV encrypts the same input to the same bytes, so the stored Code can be
		// compared with a fresh encryption under the SHA-256 key of ContantSystems.Key.
		byte[] key = MyCipher.generateKey(ContantSystems.Key);
		assertArrayEquals(MyCipher.encodeFile(key, "MY001".getBytes("UTF-8")), code("17", "Shah Alam"));
		assertArrayEquals(MyCipher.encodeFile(key, "VNHN01".getBytes("UTF-8")), code("1", "Hanoi"));
		// ISO-8859-1 maps each byte to one char, so a plain copy of the code would show up as a
		// substring.
		assertFalse(new String(code("1", "Hanoi"), "ISO-8859-1").contains("VNHN01"));
	}

	@Test
	public void sameVersionKeepsDataAndNewVersionRebuilds() throws Exception {
		RunApp.startMenu();
		// A second start with the same DBVersion leaves the counts at 4 and 11, so no rows are
		// loaded twice.
		RunApp.startMenu();
		assertEquals(4, count(new CL_Data(context).getT_Country()));
		assertEquals(11, count(new CL_Data(context).getT_City()));

		ContentValues values = new ContentValues();
		values.put("ThanhPho", "Added by hand");
		// The hand-added row shows whether the next start rebuilt the data.
		new CL_Data(context).createData(values, "T_City");
		SharedPreferences sh = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		// An old DBVersion makes the next start rebuild: the hand-added row is gone, the count is
		// back at 11, and the stored version becomes "1".
		sh.edit().putString("DBVersion", "0").commit();
		RunApp.startMenu();
		assertEquals(11, count(new CL_Data(context).getT_City()));
		assertEquals("1", sh.getString("DBVersion", null));
	}
}
