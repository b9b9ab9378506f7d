/*
 * Shows a Spinner of countries read from T_Country and a list of the chosen country's cities,
 * narrowed by the search box. onCreate fills countryIds and the Spinner names from the same cursor
 * rows, so Spinner position i matches countryIds.get(i). LoadCity relies on that match to turn the
 * selection into a country Id. A Spinner selection and every edit of the search text both rerun
 * LoadCity, which runs a fresh CL_Data query and replaces the list adapter.
 */
package com.lantabex.maihue.malaysia.weather;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Main screen: the cities of the country picked in the Spinner, narrowed by the search text.
 */
public class MainActivity extends Activity {
	Spinner spCountry;
	EditText txtSearch;
	ListView lvCity;
	ArrayList<String> countryIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutmain);
		spCountry = findViewById(R.id.spCountry);
		txtSearch = findViewById(R.id.txtSearch);
		lvCity = findViewById(R.id.lvCity);

		// Danh sách quốc gia
		ArrayList<String> names = new ArrayList<String>();
		Cursor c = new CL_Data(this).getT_Country();
		if (c != null) {
			// The loop stops when moveToFirst finds no row, so an empty table leaves both lists
			// and the Spinner empty.
			for (boolean ok = c.moveToFirst(); ok; ok = c.moveToNext()) {
				countryIds.add(c.getString(c.getColumnIndex("Id")));
				names.add(c.getString(c.getColumnIndex("Country")));
			}
			c.close();
		}
		// When "17" is not among the Ids, indexOf returns -1 and the selection below falls back to
		// position 0.
		spCountry.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, names));
		// Malaysia (Id 17) holds the weather locations.
		spCountry.setSelection(Math.max(0, countryIds.indexOf("17")));
		// onCreate never calls LoadCity itself: the first list comes from the Spinner reporting
		// its initial selection to this listener, as MainActivityTest expects.
		spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				LoadCity();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		txtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires on every change, including setText(""), so each keystroke reruns the
				// query.
				LoadCity();
			}
		});
	}

	// Danh sách thành phố theo quốc gia và chuỗi tìm kiếm
	void LoadCity() {
		ArrayList<DTO_Item> items = new ArrayList<DTO_Item>();
		int position = spCountry.getSelectedItemPosition();
		// Guards the empty-Spinner case, where the position is -1; the list then gets an empty
		// adapter.
		if (position >= 0 && position < countryIds.size()) {
			// The raw text goes through even when empty; CL_DataTest expects "" or null to return
			// every city of the country.
			Cursor c = new CL_Data(this).getT_City(countryIds.get(position),
					txtSearch.getText().toString());
			if (c != null) {
				for (boolean ok = c.moveToFirst(); ok; ok = c.moveToNext()) {
					DTO_Item item = new DTO_Item();
					item.Id = c.getString(c.getColumnIndex("Id"));
					item.ThanhPho = c.getString(c.getColumnIndex("ThanhPho"));
					item.Tinh = c.getString(c.getColumnIndex("Tinh"));
					item.Address = c.getString(c.getColumnIndex("Address"));
					item.LastData = c.getString(c.getColumnIndex("LastData"));
					items.add(item);
				}
				c.close();
			}
		}
		// getView lets super handle view reuse and fill text1 from DTO_Item.toString, then
		// overwrites text1 with ThanhPho and text2 with Address; a null Address shows as blank.
		lvCity.setAdapter(new ArrayAdapter<DTO_Item>(this,
				android.R.layout.simple_list_item_2, android.R.id.text1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				DTO_Item item = getItem(position);
				((TextView) v.findViewById(android.R.id.text1)).setText(item.ThanhPho);
				((TextView) v.findViewById(android.R.id.text2)).setText(item.Address);
				return v;
			}
		});
	}
}
