/*
 * Keeps the listing's delivery airports in one list shared with Airport_Adapter: the AIRPORTS
 * extra seeds it, the add button grows it, the adapter's removal callback shrinks it, and
 * Async_Save sends all of it. The shown field holds the list size the adapter last drew with,
 * which lets the callback tell a removal from an ordinary bind. Saving runs on a background thread
 * behind the loader dialog and closes the screen only when the server reports success; otherwise
 * the error dialog appears and the edits stay.
 */
package com.ixdador.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.melberel.adapter.Airport_Adapter;
import com.melberel.iconstant.AirportAdapterInterface;
import com.rentersbean.Airport;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The airports a listed car can be delivered to, free or for a price, edited with Airport_Adapter
 * (a row's minus removes it). Opened from the listing editor with the listing's airports; Done
 * saves them to json/mobile_update_list as P_Id and airports, a JSON array of address, price and
 * pay_option.
 */
public class Delivery_Airports extends AppCompatActivity implements AirportAdapterInterface {

	ArrayList<Airport> airports = new ArrayList<Airport>();
	Airport_Adapter adapter;
	ListView list;
	EditText Ed_address, Ed_price;
	CheckBox Cb_free;
	Common_Loader loader;
	String p_id;
	int shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_airports);
		getSupportActionBar().setTitle(getString(R.string.host_airports));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		loader = new Common_Loader(this);
		p_id = getIntent().getStringExtra("BUNDLE_P_ID");
		try {
			// A missing or malformed extra lands in the catch below, so the screen starts with an
			// empty list.
			JSONArray saved = new JSONArray(getIntent().getStringExtra("AIRPORTS"));
			for (int i = 0; i < saved.length(); i++) {
				// Stored fields are read with optString, so a missing address, price or pay_option
				// becomes an empty string rather than an error.
				airports.add(airport(saved.getJSONObject(i).optString("address"), saved.getJSONObject(i).optString("price"),
						saved.getJSONObject(i).optString("pay_option")));
			}
		} catch (Exception e) {
			// no airports yet
		}
		list = (ListView) findViewById(R.id.delivery_airports_list);
		Ed_address = (EditText) findViewById(R.id.delivery_airports_address);
		Ed_price = (EditText) findViewById(R.id.delivery_airports_price);
		Cb_free = (CheckBox) findViewById(R.id.delivery_airports_free);
		adapter = new Airport_Adapter(this, airports, this, getIntent().getStringExtra("HOST_CURRENCY"));
		list.setAdapter(adapter);
		shown = airports.size();
		findViewById(R.id.delivery_airports_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String address = Ed_address.getText().toString().trim();
				String price = Ed_price.getText().toString().trim();
				// A row needs an address, and also a price unless Free is ticked; otherwise the
				// tap does nothing. Example: address filled, Free unticked, price blank → ignored.
				if (address.equals("") || (!Cb_free.isChecked() && price.equals(""))) {
					return;
				}
				// Free rows store price "0" and pay_option "Free"; paid rows keep the typed price
				// as text, with pay_option "paid".
				airports.add(Cb_free.isChecked() ? airport(address, "0", "Free") : airport(address, price, "paid"));
				Ed_address.setText("");
				Ed_price.setText("");
				refresh();
			}
		});
		findViewById(R.id.delivery_airports_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Async_Save().execute();
			}
		});
	}

	static Airport airport(String address, String price, String pay_option) {
		Airport airport = new Airport();
		airport.setAddress(address);
		airport.setPrice(price);
		airport.setPay_option(pay_option);
		return airport;
	}

	private void refresh() {
		// shown is updated before notifying, so the adapter's next bind reports a matching size
		// and does not post another refresh.
		shown = airports.size();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Airport_Adapter reports the list on every bind and after a removal; only a change of size
	 * (a removal) redraws the list, later, so that binding does not start binding again.
	 */
	@Override
	public void notifyAirport_Address(ArrayList<Airport> arrayList) {
		// Example: the list was drawn with 3 rows and one is removed → the adapter reports 2,
		// which differs from 3 → a refresh is posted and sets shown to 2; later binds report 2 and
		// stop here.
		if (arrayList.size() != shown) {
			list.post(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	class Async_Save extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				JSONArray array = new JSONArray();
				// Each airport becomes an object with the keys address, price and pay_option, the
				// same keys onCreate reads back.
				for (Airport airport : airports) {
					array.put(new JSONObject().put("address", airport.getAddress()).put("price", airport.getPrice())
							.put("pay_option", airport.getPay_option()));
				}
				HttpPost post = new HttpPost("https://rentals.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code);
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("P_Id", p_id));
				pairs.add(new BasicNameValuePair("airports", array.toString()));
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				// A null result from Fregment_Host.fetch counts as a failure.
				String data = Fregment_Host.fetch(post);
				// Only the exact status "successfully added" counts as success; any other status,
				// or a body that is not JSON, returns false.
				return data != null && new JSONObject(data).optString("status").equals("successfully added");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			loader.dismiss();
			if (result) {
				// Closes without setting a result.
				finish();
			} else {
				new Site_not_avaliable(Delivery_Airports.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}
	}
}
