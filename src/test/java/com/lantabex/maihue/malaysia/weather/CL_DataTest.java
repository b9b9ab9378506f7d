/*
 * Robolectric tests of CL_Data against SQLite in the test application. createDataAndMaxIds expects
 * max ids of 0 at its start, so each test assumes empty tables. The helpers city and country
 * insert through createData, and column collects one column of a cursor as strings and closes it.
 * The tests fix what callers rely on: row ids from createData, -1 for a duplicate key, changed-row
 * counts from updateCity, and the matching and ordering rules of getT_City.
 */
package com.lantabex.maihue.malaysia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CL_DataTest {
	Context context = RuntimeEnvironment.getApplication();

	long city(String name, String address, int countryId) {
		ContentValues values = new ContentValues();
		values.put("ThanhPho", name);
		values.put("Address", address);
		values.put("CountryId", countryId);
		// No Id is given, so SQLite assigns one: 1, then 2 in createDataAndMaxIds.
		return new CL_Data(context).createData(values, "T_City");
	}

	long country(int id, String name) {
		ContentValues values = new ContentValues();
		// With an explicit Id, the returned row id equals it.
		values.put("Id", id);
		values.put("Country", name);
		return new CL_Data(context).createData(values, "T_Country");
	}

	List<String> column(Cursor c, String name) {
		List<String> values = new ArrayList<String>();
		for (boolean ok = c.moveToFirst(); ok; ok = c.moveToNext()) {
			values.add(c.getString(c.getColumnIndex(name)));
		}
		c.close();
		return values;
	}

	@Test
	public void createDataAndMaxIds() {
		assertEquals(0, new CL_Data(context).getMaxCountry());
		assertEquals(0, new CL_Data(context).getMaxCity());
		assertEquals(17, country(17, "Malaysia"));
		// A second Country with Id 17 is rejected with -1, so only Malaysia and Singapore are
		// listed below.
		assertEquals(-1, country(17, "Again"));
		assertEquals(9, country(9, "Singapore"));
		// The maximum of Ids 17 and 9 is 17, not the last one inserted.
		assertEquals(17, new CL_Data(context).getMaxCountry());
		assertEquals(Arrays.asList("Malaysia", "Singapore"),
				column(new CL_Data(context).getT_Country(), "Country"));
		assertEquals(1, city("Ipoh", "Perak", 17));
		// A null Address and a different country still get the next id, 2.
		assertEquals(2, city("Hanoi", null, 1));
		assertEquals(2, new CL_Data(context).getMaxCity());
	}

	@Test
	public void updateCityStoresDataAndToday() {
		long id = city("Ipoh", "Perak", 17);
		// updateCity returns the count of changed rows: 1 for an existing Id, and 0 for 99, which
		// no row has.
		assertEquals(1, new CL_Data(context).updateCity(String.valueOf(id), "31C"));
		assertEquals(0, new CL_Data(context).updateCity("99", "20C"));
		// The cursor is read without moveToFirst, so getT_City must return it already on its first
		// row; MenuTest.code reads its cursor the same way.
		Cursor c = new CL_Data(context).getT_City();
		assertEquals("31C", c.getString(c.getColumnIndex("LastData")));
		// Update_Date is expected as today in dd/MM/yyyy, the format Utilities.getDateNow
		// produces.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
				c.getString(c.getColumnIndex("Update_Date")));
		c.close();
	}

	@Test
	public void getT_CitySearchesNameAndAddressWithinCountry() {
		city("Shah Alam", "Shah Alam, Selangor", 17);
		city("Ipoh", "Ipoh, Perak", 17);
		city("O'Brien Town", null, 17);
		city("Bangkok", null, 15);
		// Expected in name order, though inserted as Shah Alam, Ipoh, O'Brien Town.
		List<String> all = Arrays.asList("Ipoh", "O'Brien Town", "Shah Alam");
		assertEquals(all, column(new CL_Data(context).getT_City("17", null), "ThanhPho"));
		assertEquals(all, column(new CL_Data(context).getT_City("17", ""), "ThanhPho"));
		// Lower-case "selangor" matches only the Address "Shah Alam, Selangor", so matching
		// ignores case and covers Address as well as ThanhPho.
		assertEquals(Arrays.asList("Shah Alam"),
				column(new CL_Data(context).getT_City("17", "selangor"), "ThanhPho"));
		assertEquals(Arrays.asList("Ipoh"),
				column(new CL_Data(context).getT_City("17", "Ipo"), "ThanhPho"));
		// An apostrophe in the search text must still match instead of breaking the query.
		assertEquals(Arrays.asList("O'Brien Town"),
				column(new CL_Data(context).getT_City("17", "O'B"), "ThanhPho"));
		// The no-argument form ignores country: Bangkok in country 15 makes 4 rows.
		assertEquals(4, column(new CL_Data(context).getT_City(), "Id").size());
		// The returned cursor can still requery: its connection stays open until it is closed.
		Cursor c = new CL_Data(context).getT_City("17", "Ipo");
		assertTrue(c.requery());
		assertEquals(Arrays.asList("Ipoh"), column(c, "ThanhPho"));
	}
}
