/*
 * Drives the real start path: startMenu loads the bundled data and openMain follows Menu's Intent,
 * so the expected rows come from the app's data files. Each row reads "name | address", with an
 * empty right side where Address is null.
 */
package com.lantabex.maihue.malaysia.weather;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void listsMalaysiaSearchesAndSwitchesCountry() throws Exception {
		MainActivity main = RunApp.openMain(RunApp.startMenu());
		// Malaysia starts selected because its Id is 17.
		assertEquals("Malaysia",
				((Spinner) main.findViewById(R.id.spCountry)).getSelectedItem());
		assertEquals(Arrays.asList("George Town | George Town, Pulau Pinang", "Ipoh | Ipoh, Perak",
				"Johor Bahru | Johor Bahru, Johor", "Kota Kinabalu | ", "Kuala Lumpur | ",
				"Shah Alam | Shah Alam, Selangor"), RunApp.shown(main));

		TextView search = main.findViewById(R.id.txtSearch);
		search.setText("Pinang");
		assertEquals(Arrays.asList("George Town | George Town, Pulau Pinang"), RunApp.shown(main));

		// The search is cleared first, since it would also filter the new country's list.
		search.setText("");
		RunApp.pick(main, "Thailand");
		assertEquals(Arrays.asList("Bangkok | ", "Chiang Mai | "), RunApp.shown(main));
	}
}
