/*
 * Builds a searchable city list by fetching every page of featured cities into arraylist, then
 * deriving arraylist_shown and names from it through filter on each text change. names backs the
 * ArrayAdapter and arraylist_shown holds the bean at the same index, so a tapped row maps back to
 * its city. open records the chosen city in the search_list1 table that filter reads for its
 * ordering, then starts Discover_Details. Network replies are checked with isAdded because they
 * can arrive after the fragment has left its activity.
 */
package com.ixdador.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.db.DBHelper_Search_New;
import com.rentersbean.Discover_Bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The search page of the home screen. It lists the cities the server features (json/discover,
 * "featuredCities", page by page until one comes back empty); typing narrows the list to the names holding the text. Picking a city, or
 * searching for a typed place, opens Discover_Details with that city's id and name, as the
 * Discover page does. The cities searched last are kept (DBHelper_Search_New, emptied at logout)
 * and listed first.
 */
public class Search_new_fragment extends Fragment {

	Activity context;
	EditText Ed_Search;
	ListView Listview;
	TextView Tv_Empty;
	/**
	 * Every city loaded so far, in the server's page order; filter reads it but never changes it.
	 */
	ArrayList<Discover_Bean> arraylist = new ArrayList<Discover_Bean>();
	/**
	 * The cities passing the current filter, kept index for index with names, so a position in the
	 * list view is also a position here.
	 */
	ArrayList<Discover_Bean> arraylist_shown = new ArrayList<Discover_Bean>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	DBHelper_Search_New helper_search;
	/**
	 * Static, so one queue serves every instance of this fragment; it is built from the
	 * application context so it does not hold on to an activity.
	 */
	private static RequestQueue queue;

	public Search_new_fragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		helper_search = new DBHelper_Search_New(context);
		Custom_ActionBar(inflater);
		Fregment_Homepage.Trip_managment_state.meth("name");
		View rootView = inflater.inflate(R.layout.search_new_fragment, container, false);
		Ed_Search = (EditText) rootView.findViewById(R.id.search_new_edit);
		Listview = (ListView) rootView.findViewById(R.id.search_new_list);
		Tv_Empty = (TextView) rootView.findViewById(R.id.search_new_empty);
		// The adapter wraps names directly, so filter edits that list in place and calls
		// notifyDataSetChanged instead of building a new adapter.
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
		Listview.setAdapter(adapter);

		Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(arraylist_shown.get(position));
			}
		});
		Ed_Search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString());
			}
		});
		// Searching for a typed place opens the first city whose name holds it.
		Ed_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
					// A hardware Enter arrives as IME_NULL with both a down and an up event; the
					// up event is consumed without acting, so one key press opens one city.
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					// Filtering again first makes the choice follow the text as it stands; with
					// empty text every city passes, so the first listed one, a recent city if any,
					// is opened.
					filter(v.getText().toString());
					if (!arraylist_shown.isEmpty()) {
						open(arraylist_shown.get(0));
					}
					return true;
				}
				return false;
			}
		});

		// Offline, the message stays until filter runs, since filter rewrites Tv_Empty and hides
		// it while no cities are loaded.
		if (new ConnectionDetector(context).isConnectingToInternet()) {
			load_cities(1);
		} else {
			Tv_Empty.setText(getString(R.string.check_internet_connection));
			Tv_Empty.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	private void Custom_ActionBar(LayoutInflater inflater) {
		ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
		actionBar.show();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = inflater.inflate(R.layout.custom_actionbar_empty, null);
		TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.home_Search));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
	}

	private void load_cities(final int page) {
		// page_Id starts at 1; the language code is appended as stored, without encoding.
		String url = "https://rentals.example/json/discover?page_Id=" + page + "&language=" + Fregment_Homepage.str_language_code;
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (!isAdded()) {
					return;
				}
				try {
					JSONArray cities = new JSONObject(response).getJSONArray("featuredCities");
					// Only the first page clears the list, so a new load starts from nothing while
					// later pages append. For example, pages of 10 and 4 cities followed by an
					// empty third page leave 14 cities after three requests.
					if (page == 1) {
						arraylist.clear();
					}
					for (int i = 0; i < cities.length(); i++) {
						JSONObject city = cities.getJSONObject(i);
						Discover_Bean bean = new Discover_Bean();
						bean.setId(city.getString("city_id"));
						bean.setCity_name(city.getString("city_name"));
						arraylist.add(bean);
					}
					if (cities.length() > 0) {
						// The next page is requested as soon as this one is parsed, and a page
						// with no cities ends the chain; a failure on any page stops it and keeps
						// the cities already added.
						load_cities(page + 1);
					}
					// Running the filter after every page shows new cities at once under whatever
					// text has been typed.
					filter(Ed_Search.getText().toString());
				} catch (JSONException e) {
					new Site_not_avaliable(context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (isAdded()) {
					new Site_not_avaliable(context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}));
	}

	/**
	 * Shows the cities whose name holds the text, ignoring case; an empty text shows them all.
	 */
	void filter(String text) {
		// Trimmed and lowered in the default locale, as each name is below, so " ROME" and "rome"
		// both match "Rome".
		String query = text.trim().toLowerCase(Locale.getDefault());
		ArrayList<String> recent = new ArrayList<String>();
		// Read on every call, so a city opened just before coming back here is already at the
		// front.
		Cursor cursor = helper_search.getReadableDatabase().query("search_list1", new String[] { "search" }, null, null,
				null, null, "_id DESC");
		while (cursor.moveToNext()) {
			recent.add(cursor.getString(0));
		}
		cursor.close();
		// The recent cities first, newest first, then the others in the server's order.
		ArrayList<Discover_Bean> ordered = new ArrayList<Discover_Bean>();
		for (String name : recent) {
			for (Discover_Bean bean : arraylist) {
				// Names are compared exactly: a recent name that no loaded city carries is
				// skipped, and two loaded cities with the same name are both placed here.
				if (bean.getCity_name().equals(name)) {
					ordered.add(bean);
				}
			}
		}
		for (Discover_Bean bean : arraylist) {
			// contains relies on Discover_Bean's equals to keep a city already placed as recent
			// from appearing twice.
			if (!ordered.contains(bean)) {
				ordered.add(bean);
			}
		}
		arraylist_shown.clear();
		names.clear();
		for (Discover_Bean bean : ordered) {
			if (bean.getCity_name().toLowerCase(Locale.getDefault()).contains(query)) {
				arraylist_shown.add(bean);
				names.add(bean.getCity_name());
			}
		}
		adapter.notifyDataSetChanged();
		// The message takes the trimmed text as its format argument.
		Tv_Empty.setText(getString(R.string.search_new_no_city, text.trim()));
		// Shown only when cities exist and none match, so nothing is reported while the first page
		// is still loading.
		Tv_Empty.setVisibility(arraylist_shown.isEmpty() && !arraylist.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void open(Discover_Bean city) {
		SQLiteDatabase sql_db = helper_search.getWritableDatabase();
		// Deleting the name before inserting leaves one row for it, the one just added, which
		// filter meets first in its _id DESC order as long as each insert takes a larger _id.
		sql_db.delete("search_list1", "search = ?", new String[] { city.getCity_name() });
		ContentValues row = new ContentValues();
		row.put("search", city.getCity_name());
		sql_db.insert("search_list1", null, row);
		Intent int_details = new Intent(context, Discover_Details.class);
		// Discover_Details receives the city's id and name under these two keys.
		int_details.putExtra("Key_Id", city.getId());
		int_details.putExtra("Key_City_Name", city.getCity_name());
		startActivity(int_details);
		context.overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
