/*
 * Loads the signed-in host's cars from the server each time the screen resumes and shows them in a
 * list. onCreate reads the e-mail and currency code from "Renters" and wires the clicks. Then
 * onResume starts Async_Listing, which fetches and parses off the UI thread into its own list. Its
 * onPostExecute copies that list into arraylist. The adapter and the click handler both read
 * arraylist, so a tapped row's position always picks the car that row shows.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melberel.adapter.Listing_Adapter;
import com.rentersbean.Listing_Bean;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The host's cars, with Listing_Adapter: its label shows whether each car is listed, pending, to
 * pay or unfinished. They come from json/mobile_listview asked for every status. A car opens in
 * the listing editor; "List your car" starts a new listing. The list is loaded again whenever the
 * screen comes back.
 */
public class Fragment_List extends AppCompatActivity {

	ListView listview;
	TextView Tv_empty;
	Common_Loader loader;
	/**
	 * Both are read once in onCreate and are "" when missing. Email is URL-encoded in the request,
	 * but code is appended as stored.
	 */
	String Email = "", code = "";
	/**
	 * Changed only in onPostExecute on the UI thread, and the adapter is rebuilt over it right
	 * then, so list positions and indexes stay in step.
	 */
	ArrayList<Listing_Bean> arraylist = new ArrayList<Listing_Bean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.host_list);
		getSupportActionBar().setTitle(getString(R.string.host_your_cars));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		loader = new Common_Loader(this);
		SharedPreferences preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		code = preferences.getString("currency_valuw", "");
		listview = (ListView) findViewById(R.id.host_list_listview);
		Tv_empty = (TextView) findViewById(R.id.host_list_empty);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent edit = new Intent(Fragment_List.this, Add_Item_Final.class);
				// The position indexes arraylist directly, which holds because the adapter is
				// built over the same list.
				edit.putExtra("BUNDLE_P_ID", arraylist.get(position).getId());
				edit.putExtra("BUNDLE_Calling_Type", "Fragment_List");
				startActivity(edit);
			}
		});
		((Button) findViewById(R.id.host_list_add)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Fragment_List.this, Listing_start_Page.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not in onCreate, makes the list show edits or a new car after the editor
		// or new-listing screen returns. Each resume starts a new task.
		new Async_Listing().execute();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	class Async_Listing extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Filled on the background thread and kept apart from arraylist, so the list the adapter
		 * is reading never changes under it.
		 */
		ArrayList<Listing_Bean> loaded = new ArrayList<Listing_Bean>();

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				String data = Fregment_Host.fetch(new HttpGet("https://rentals.example/json/mobile_listview?email_Id="
						+ URLEncoder.encode(Email, "UTF-8") + "&status=all&code=" + code + "&language=" + Fregment_Homepage.str_language_code));
				// fetch gives null for a non-200 answer or a body without "{". That counts as a
				// failure and shows the server-error dialog.
				if (data == null) {
					return false;
				}
				// A missing "product" array throws and is caught below as a failure. optString
				// gives "" for absent fields, and the image defaults to "no_image.jpg".
				JSONArray jarray = new JSONObject(data).getJSONArray("product");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					Listing_Bean bean = new Listing_Bean();
					bean.setId(object.optString("p_id"));
					bean.setProduct_title(object.optString("product_title"));
					bean.setRoom_Type(object.optString("room_type"));
					bean.setLocation(object.optString("location"));
					bean.setAdmin_Status(object.optString("admin_status"));
					bean.setUser_status(object.optString("user_status"));
					bean.setSteps(object.optString("steps"));
					bean.setProduct_status(object.optString("product_status"));
					bean.setImage(object.optString("image", "no_image.jpg"));
					loaded.add(bean);
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			loader.dismiss();
			// The loader is dismissed first so it never stays up. When the activity is closing,
			// the views are left alone.
			if (isFinishing()) {
				return;
			}
			if (result) {
				arraylist.clear();
				arraylist.addAll(loaded);
				// An empty list gets no adapter; Tv_empty says so.
				listview.setAdapter(arraylist.isEmpty() ? null : new Listing_Adapter(Fragment_List.this, arraylist));
				Tv_empty.setVisibility(arraylist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				// Only on failure does the old list stay on screen, because arraylist is
				// untouched.
				new Site_not_avaliable(Fragment_List.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}
	}
}
