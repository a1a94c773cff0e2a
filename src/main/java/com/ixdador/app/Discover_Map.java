/*
 * Collects a city's cars by requesting json/rental-list one page at a time, adding each car to
 * arraylist and its parsed position, or null, to positions at the same index. Only when a page
 * comes back empty, or a request or parse fails, does the pager get its adapter. The map arrives
 * separately through getMapAsync. show_markers is called from both paths and does nothing until
 * both the map and the adapter exist, so the markers are drawn by whichever path finishes last.
 * Each page change then calls focus, which moves and zooms the map to that car when it has a
 * position.
 */
package com.ixdador.app;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melberel.adapter.Map_Property_Adapter;
import com.rentersbean.Discover_Map_Bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The cars of one city on a map, from Discover_Details (MAP_City_Id, MAP_City_Name). Each car with
 * a position gets a marker; a pager of the cars (Map_Property_Adapter) runs along the bottom, and
 * turning it moves the map to that car. A page tap opens the car's details.
 */
public class Discover_Map extends AppCompatActivity {

	String City_Id = "", City_Name = "";
	ViewPager viewPager;
	GoogleMap googleMap;
	/**
	 * arraylist and positions stay parallel: index i in each is the same car, and show_markers and
	 * focus rely on that.
	 */
	ArrayList<Discover_Map_Bean> arraylist = new ArrayList<Discover_Map_Bean>();
	ArrayList<LatLng> positions = new ArrayList<LatLng>();
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_map);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			City_Id = bundle.getString("MAP_City_Id", "");
			City_Name = bundle.getString("MAP_City_Name", "");
		}
		Actionbar_Menu();
		viewPager = (ViewPager) findViewById(R.id.discover_map_pager);
		// Leaves an 8-pixel gap between pager pages.
		viewPager.setPageMargin(8);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				focus(position);
			}
		});
		// The map fragment is looked up with the platform fragment manager, not the support one.
		MapFragment map = (MapFragment) getFragmentManager().findFragmentById(R.id.discover_map_map);
		map.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				googleMap = map;
				show_markers();
			}
		});
		queue = Volley.newRequestQueue(this);
		// Pages are numbered from 1.
		load(1);
	}

	@Override
	protected void onDestroy() {
		queue.stop();
		super.onDestroy();
	}

	/** Loads the city's cars page by page, until a page comes back empty. */
	private void load(final int page) {
		SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		String url = "https://rentals.example/json/rental-list?city_Id=" + City_Id + "&email_id="
				+ Uri.encode(preferences.getString("UserEmail", "")) + "&code=" + preferences.getString("currency_valuw", "")
				+ "&page_Id=" + page + "&language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONArray rentals = new JSONObject(response).getJSONArray("rentalList");
					for (int i = 0; i < rentals.length(); i++) {
						JSONObject rental = rentals.getJSONObject(i);
						Discover_Map_Bean bean = new Discover_Map_Bean();
						bean.setReltalId(rental.getString("rental_id"));
						bean.setRental_Title(rental.getString("rental_title"));
						bean.setRental_Image(rental.getString("rental_image"));
						bean.setRental_Price(rental.getString("rental_price"));
						bean.setCurrency_Sym(rental.getString("user_currency"));
						bean.setRental_HostName(rental.optString("hostname"));
						bean.setRental_Latitude(rental.getString("latitude"));
						bean.setRental_Longitude(rental.getString("longitude"));
						arraylist.add(bean);
						// A latitude or longitude that does not parse as a number stores null,
						// which keeps the two lists aligned; that car gets no marker, and focus
						// leaves the map where it is.
						try {
							positions.add(new LatLng(Double.parseDouble(rental.getString("latitude")),
									Double.parseDouble(rental.getString("longitude"))));
						} catch (NumberFormatException e) {
							positions.add(null);
						}
					}
					// A non-empty page asks for the next one and returns, so the adapter is set
					// only after the last, empty page. Example: pages 1 and 2 hold 10 cars each
					// and page 3 is empty → three requests, 20 cars, then the adapter.
					if (rentals.length() > 0) {
						load(page + 1);
						return;
					}
				} catch (JSONException e) {
					new Site_not_avaliable(Discover_Map.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
				viewPager.setAdapter(new Map_Property_Adapter(Discover_Map.this, arraylist, City_Name));
				show_markers();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				new Site_not_avaliable(Discover_Map.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				// A network error also ends loading, and the pager shows whatever pages arrived
				// before it.
				viewPager.setAdapter(new Map_Property_Adapter(Discover_Map.this, arraylist, City_Name));
				show_markers();
			}
		}));
	}

	/**
	 * Runs when both the map and all the cars are there, whichever comes last.
	 */
	void show_markers() {
		// Returns until the map is ready and the adapter is set; the second caller gets past this
		// check.
		if (googleMap == null || viewPager.getAdapter() == null) {
			return;
		}
		for (int i = 0; i < arraylist.size(); i++) {
			if (positions.get(i) != null) {
				googleMap.addMarker(new MarkerOptions().position(positions.get(i))
						.title(arraylist.get(i).getRental_Title())
						.snippet(arraylist.get(i).getCurrency_Sym() + arraylist.get(i).getRental_Price()));
			}
		}
		// Centres on the pager's current car, which is the first on a fresh pager.
		focus(viewPager.getCurrentItem());
	}

	void focus(int position) {
		// Skips when the map is not ready or the car has no parsed position.
		if (googleMap != null && position < positions.size() && positions.get(position) != null) {
			// Jumps to the car, then animates to zoom level 12 around it.
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(positions.get(position)));
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(12));
		}
	}

	/**
	 * The custom bar shows the city name and a back button; this layout's share button is hidden
	 * here.
	 */
	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(City_Name);
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
	}
}
