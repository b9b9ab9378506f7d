package com.lantabex.maihue.malaysia.weather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, with Robolectric as the Android host: does what the launcher does and prints the
 * main screen. mvn -q test -Dtest=RunApp [-Dcountry=NAME] [-Dsearch=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	/** Launches Menu and lets its worker, and the message it posts to the main thread, finish. */
	static Menu startMenu() throws InterruptedException {
		SharedPreferences sh = RuntimeEnvironment.getApplication()
				.getSharedPreferences("app", Context.MODE_PRIVATE);
		sh.edit().remove("DB").commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		for (int i = 0; i < 400 && !sh.contains("DB"); i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	/** Follows the Intent that Menu started. */
	static MainActivity openMain(Menu menu) {
		return Robolectric.buildActivity(MainActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	static void pick(MainActivity main, String country) {
		Spinner sp = main.findViewById(R.id.spCountry);
		for (int i = 0; i < sp.getCount(); i++) {
			if (sp.getItemAtPosition(i).toString().equalsIgnoreCase(country)) {
				sp.setSelection(i);
			}
		}
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}

	/** Each row as the list shows it: "name | address". */
	static List<String> shown(MainActivity main) {
		ListView lv = main.findViewById(R.id.lvCity);
		ListAdapter adapter = lv.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, lv);
			rows.add(((TextView) v.findViewById(android.R.id.text1)).getText() + " | "
					+ ((TextView) v.findViewById(android.R.id.text2)).getText());
		}
		return rows;
	}

	@Test
	public void run() throws Exception {
		MainActivity main = openMain(startMenu());
		if (System.getProperty("country") != null) {
			pick(main, System.getProperty("country"));
		}
		if (System.getProperty("search") != null) {
			((TextView) main.findViewById(R.id.txtSearch)).setText(System.getProperty("search"));
		}
		System.out.println("Country: "
				+ ((Spinner) main.findViewById(R.id.spCountry)).getSelectedItem());
		for (String row : shown(main)) {
			System.out.println("  " + row);
		}
	}
}
