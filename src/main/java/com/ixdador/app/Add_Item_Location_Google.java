/*
 * Turns typed text into up to five candidate addresses and hands the chosen one to the next step.
 * The found list and the list rows are kept in the same order, so a row's position indexes the
 * Address it shows. The p_id and calling type this screen receives are forwarded unchanged, and
 * the screen finishes once it has handed over.
 */
package com.ixdador.app;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the car's address: the typed text is looked up with the platform Geocoder (off the UI
 * thread), and the picked result opens AddItem_EditLocation with the address and its
 * coordinates, which confirms it. The search starts from the address being edited, if any.
 */
public class Add_Item_Location_Google extends AppCompatActivity {

	EditText Ed_search;
	TextView Tv_empty;
	ListView list;
	List<Address> found = new ArrayList<Address>();
	String p_id, calling_type;
	Geocoder geocoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_search);
		getSupportActionBar().setTitle(getString(R.string.edit_location));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle b = getIntent().getExtras();
		// Without the extra, the id is taken from AddItem_EditLocation's static field; the calling
		// type defaults to Add_Item_Final.
		p_id = b.getString("BUNDLE_P_ID", AddItem_EditLocation.p_id);
		calling_type = b.getString("INTENT_LOC_CALLING_TYPE", "Add_Item_Final");
		geocoder = new Geocoder(this, Locale.getDefault());
		Ed_search = (EditText) findViewById(R.id.location_search_text);
		Tv_empty = (TextView) findViewById(R.id.location_search_empty);
		list = (ListView) findViewById(R.id.location_search_results);
		Ed_search.setText(b.getString("INTENT_LOC_ADDRESS", ""));
		findViewById(R.id.location_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read and trimmed at tap time. Each tap starts a new lookup, and
				// whichever lookup finishes last fills the list.
				final String typed = Ed_search.getText().toString().trim();
				new AsyncTask<Void, Void, List<Address>>() {
					@Override
					protected List<Address> doInBackground(Void... params) {
						try {
							// At most five matches are requested; any exception gives null, which
							// show() treats as no results.
							return geocoder.getFromLocationName(typed, 5);
						} catch (Exception e) {
							return null;
						}
					}

					@Override
					protected void onPostExecute(List<Address> addresses) {
						show(addresses);
					}
				}.execute();
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Address address = found.get(position);
				String full = line(address);
				// The label prefers the locality, then the feature name, and falls back to the
				// full text when both are null.
				String label = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
				Intent intent = new Intent(Add_Item_Location_Google.this, AddItem_EditLocation.class);
				intent.putExtra("BUNDLE_P_ID", p_id);
				intent.putExtra("Add_Adress_country_All_Main", full);
				// AddItem_EditLocation drops the last character of this one.
				intent.putExtra("Add_Adress_country_All", full + ",");
				intent.putExtra("Add_Adress_country", label == null ? full : label);
				intent.putExtra("Add_Adress_lat", String.valueOf(address.getLatitude()));
				intent.putExtra("Add_Adress_lon", String.valueOf(address.getLongitude()));
				intent.putExtra("INTENT_LOC_CALLING_TYPE", calling_type);
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				// Finishing right after the start means that going back from the confirmation step
				// skips this search screen.
				finish();
			}
		});
	}

	/** The address's lines joined with ", ". */
	static String line(Address address) {
		StringBuilder text = new StringBuilder();
		// getMaxAddressLineIndex is -1 for an address without lines, which gives empty text; lines
		// "Street 1" and "Town" give "Street 1, Town".
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			text.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
		}
		return text.toString();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/** Shows the addresses found, or the empty text. */
	void show(List<Address> result) {
		// A null result becomes an empty list, so the empty text shows and item clicks cannot
		// index addresses from an earlier search.
		found = result == null ? new ArrayList<Address>() : result;
		List<String> lines = new ArrayList<String>();
		for (Address address : found) {
			lines.add(line(address));
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		Tv_empty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
