/*
 * Builds the car page around one JSONObject, rental, which stays null until json/rental_detail
 * answers; the rows and buttons that open other screens check for it before reading it. show fills
 * the lists and views from that response and, if dates and times are already chosen, asks for a
 * price. Each change of date or time asks for a price again once all four are set; the Book button
 * asks with the email and hands the reply's figures to Calculation. The login broadcast re-reads
 * the stored user and reloads the car with the new email.
 */
package com.ixdador.app;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.Amenities_Recycler_View_Adapter;
import com.melberel.adapter.Listing_adapter_dyc;
import com.melberel.adapter.Product_review_list;
import com.melberel.imageloader.ExpandableHeightListView;
import com.rentersbean.Airport;
import com.rentersbean.Amenities_Bean_new;
import com.rentersbean.Detail_dynamic_bean;
import com.rentersbean.Review_new_bean;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The page of one car (Key_Id_Dis), opened from search results, the Discover and popular strips,
 * the map, trips, wish lists and host pages; Key_Calling_Type names the caller. It loads the car
 * from json/rental_detail and shows its photos, price, specs, amenities, host and reviews, with
 * rows that open the detail screens (description, amenities, prices, miles, policies, delivery,
 * cancellation policy, the host's pages). The user picks the pick-up and return dates and times;
 * the price comes from json/mobile_price_calculation_offer, and booking asks it again with the
 * user's email so that the server opens the enquiry whose number Calculation books. Booking and
 * the wish-list heart need a login, which SignInPage reports back with "com.ixdador.app.service".
 */
public class Discover_Sub_detail_new extends AppCompatActivity {

	/** The detail page shown last; a host page closes it before opening another car. */
	public static Discover_Sub_detail_new sub_Details;

	/**
	 * Empty defaults, so extras a caller leaves out read as empty strings.
	 */
	String p_id = "", City_Id = "", City_Name = "", Key_Calling_Type = "";
	String Email = "", Name = "", currency_code = "";
	/**
	 * pick_date writes yyyy-MM-dd and pick_time writes HH:mm:ss; a price is asked for only once
	 * all four are non-empty.
	 */
	String start_date = "", end_date = "", start_time = "", end_time = "";
	/**
	 * The last rental_detail response; null until the first load succeeds.
	 */
	JSONObject rental;
	/**
	 * Whether the heart is on: set from the response's fav field, then from each confirmed
	 * favourite reply.
	 */
	boolean fav;
	ArrayList<String> images = new ArrayList<String>();
	ArrayList<Amenities_Bean_new> amenities = new ArrayList<Amenities_Bean_new>();
	ArrayList<Airport> airports = new ArrayList<Airport>();
	ArrayList<Review_new_bean> reviews = new ArrayList<Review_new_bean>();
	ArrayList<Detail_dynamic_bean> specs = new ArrayList<Detail_dynamic_bean>();
	RequestQueue queue;
	BroadcastReceiver updateUIReciver;
	ViewPager viewPager;
	ImageView Iv_Heart, Iv_Host;
	TextView Tv_Title, Tv_Type, Tv_Address, Tv_Price, Tv_Instant, Tv_Reviews, Tv_Host, Tv_Description, Tv_Total;
	TextView Tv_Pickup_Date, Tv_Pickup_Time, Tv_Return_Date, Tv_Return_Time;
	RatingBar ratingBar;
	ExpandableHeightListView Lv_Specs, Lv_Reviews;
	RecyclerView Rv_Amenities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_sub_detail_new);
		sub_Details = this;
		// Must run before load, whose URL needs Email and currency_code.
		read_login();
		// Only Key_Id_Dis and Key_Calling_Type come from every caller.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			p_id = bundle.getString("Key_Id_Dis", "");
			Key_Calling_Type = bundle.getString("Key_Calling_Type", "");
			City_Id = bundle.getString("Key_City_Id", "");
			City_Name = bundle.getString("Key_City_Name_Dis", "");
			start_date = bundle.getString("Start_date", "");
			end_date = bundle.getString("End_date", "");
		}
		queue = Volley.newRequestQueue(this);
		Actionbar_Menu();
		init();

		updateUIReciver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				read_login();
				load();
			}
		};
		// Registered before the first load; each login broadcast re-reads the preferences and
		// reloads, so the next request carries the new user's email.
		registerReceiver(updateUIReciver, new IntentFilter("com.ixdador.app.service"));
		load();
	}

	private void read_login() {
		SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		Name = preferences.getString("UserName_f", "");
		currency_code = preferences.getString("currency_valuw", "");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateUIReciver);
		super.onDestroy();
	}

	private void init() {
		viewPager = (ViewPager) findViewById(R.id.sub_detail_pager);
		Iv_Heart = (ImageView) findViewById(R.id.sub_detail_heart);
		Iv_Host = (ImageView) findViewById(R.id.sub_detail_host_image);
		Tv_Title = (TextView) findViewById(R.id.sub_detail_title);
		Tv_Type = (TextView) findViewById(R.id.sub_detail_type);
		Tv_Address = (TextView) findViewById(R.id.sub_detail_address);
		Tv_Price = (TextView) findViewById(R.id.sub_detail_price);
		Tv_Instant = (TextView) findViewById(R.id.sub_detail_instant);
		Tv_Reviews = (TextView) findViewById(R.id.sub_detail_review_count);
		Tv_Host = (TextView) findViewById(R.id.sub_detail_host_name);
		Tv_Description = (TextView) findViewById(R.id.sub_detail_description);
		Tv_Total = (TextView) findViewById(R.id.sub_detail_total);
		Tv_Pickup_Date = (TextView) findViewById(R.id.sub_detail_pickup_date);
		Tv_Pickup_Time = (TextView) findViewById(R.id.sub_detail_pickup_time);
		Tv_Return_Date = (TextView) findViewById(R.id.sub_detail_return_date);
		Tv_Return_Time = (TextView) findViewById(R.id.sub_detail_return_time);
		ratingBar = (RatingBar) findViewById(R.id.sub_detail_rating);
		Lv_Specs = (ExpandableHeightListView) findViewById(R.id.sub_detail_specs);
		Lv_Reviews = (ExpandableHeightListView) findViewById(R.id.sub_detail_reviews);
		Rv_Amenities = (RecyclerView) findViewById(R.id.sub_detail_amenities);
		// Amenities scroll sideways in a single row.
		Rv_Amenities.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		Lv_Specs.setExpanded(true);
		Lv_Reviews.setExpanded(true);
		Tv_Pickup_Date.setText(start_date);
		Tv_Return_Date.setText(end_date);

		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// Zero until show fills images and notifies, so the pager starts with no pages.
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(Discover_Sub_detail_new.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Picasso.with(Discover_Sub_detail_new.this)
						.load("https://rentals.example/server/php/rental/mobile/" + images.get(position).replaceAll(" ", "%20"))
						.placeholder(R.drawable.no_car_image).into(image);
				// The image view is its own key: isViewFromObject compares it, and destroyItem
				// removes that same view.
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});

		Iv_Heart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty stored first name counts as logged out.
				if (Name.equals("")) {
					login();
				} else if (rental != null) {
					// Asks the server for the opposite of the current state; the heart changes
					// only once the reply confirms it.
					favourite(!fav);
				}
			}
		});
		open_on_click(R.id.sub_detail_read_more, new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Discover_Sub_detail_new.this, About_the_Listing.class);
				// The summary, the space, the other things to note and the car rules, as the host wrote them.
				String description = rental.optString("summary");
				for (String part : new String[] { rental.optString("space"), rental.optString("other") }) {
					description += part.equals("") ? "" : "\n\n" + part;
				}
				String rules = rental.optString("house_rules");
				// Example: summary S, an empty space, other O and rules R give S, a blank line, O,
				// a blank line, the car-rules heading, then R on the next line; empty parts add
				// nothing.
				description += rules.equals("") ? "" : "\n\n" + getString(R.string.car_rules) + "\n" + rules;
				intent.putExtra("DESCRIPTIONS", description);
				start(intent);
			}
		});
		open_on_click(R.id.sub_detail_amenities_all, new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Discover_Sub_detail_new.this, View_Amenities.class);
				// Sent as a Serializable extra, so Amenities_Bean_new objects must be
				// serializable.
				intent.putExtra("INTENT_AMENITIES", amenities);
				start(intent);
			}
		});
		open_on_click(R.id.sub_detail_row_price, new Runnable() {
			@Override
			public void run() {
				// The price screen gets the day, week and month prices with the car's currency
				// symbol.
				start(details(Detail_Page_Prices.class, "price", "rental_price", "week_price", "month_price",
						rental.optString("currency_symbol")));
			}
		});
		open_on_click(R.id.sub_detail_row_miles, new Runnable() {
			@Override
			public void run() {
				// The miles screen uses the same three slots, with mileage_in as the unit in the
				// currency slot, plus the extra fee.
				Intent intent = details(Detail_Miles.class, "miles", "miles_day", "miles_week", "miles_month",
						rental.optString("mileage_in"));
				intent.putExtra("str_extra_fee", rental.optString("extra_fee"));
				start(intent);
			}
		});
		open_on_click(R.id.sub_detail_row_policies, new Runnable() {
			@Override
			public void run() {
				// Policies reuse the three slots for cancellation policy, security deposit and
				// insurance fee.
				start(details(Detail_page_Price_miles.class, "other", "cancellation_policy", "security_deposit",
						"insurance_fee", rental.optString("currency_symbol")));
			}
		});
		open_on_click(R.id.sub_detail_row_delivery, new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Discover_Sub_detail_new.this, Delivery_Details_New.class);
				intent.putExtra("CAR_LOCATION", rental.optString("address"));
				intent.putExtra("DELIVERY_YOUR_LOCATION", rental.optString("delivery_price"));
				intent.putExtra("MAXIMUM_COVERAGE_LIMIT", rental.optString("coverage_limit"));
				intent.putExtra("HOST_CURRENCY", rental.optString("currency_symbol"));
				intent.putExtra("MILEAGE_In", rental.optString("mileage_in"));
				// The airports parsed in show go along as a Serializable list.
				intent.putExtra("INTENT_Airpport_Address", airports);
				start(intent);
			}
		});
		open_on_click(R.id.sub_detail_row_cancellation, new Runnable() {
			@Override
			public void run() {
				start(new Intent(Discover_Sub_detail_new.this, DetailsCancellationPolicy.class));
			}
		});
		open_on_click(R.id.sub_detail_host_image, new Runnable() {
			@Override
			public void run() {
				// The host photo opens the full host page: the shared host extras plus HOST_EMAIL.
				Intent intent = about_host(Host_Details_Sub_details_discover.class);
				intent.putExtra("HOST_EMAIL", rental.optString("host_email"));
				start(intent);
			}
		});
		open_on_click(R.id.sub_detail_host_more, new Runnable() {
			@Override
			public void run() {
				start(about_host(Discover_More_About_Host.class));
			}
		});
		open_on_click(R.id.sub_detail_host_name, new Runnable() {
			@Override
			public void run() {
				// The host name opens a screen that gets only the host's email, member-since value
				// and the caller type.
				Intent intent = new Intent(Discover_Sub_detail_new.this, More_About_Host.class);
				intent.putExtra("INTENT_About_P_Host_Email", rental.optString("host_email"));
				intent.putExtra("INTENT_About_P_About_member_since", rental.optString("host_member_since"));
				intent.putExtra("INTENT_About_Calling_Type", Key_Calling_Type);
				start(intent);
			}
		});

		Tv_Pickup_Date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick_date(true);
			}
		});
		Tv_Return_Date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick_date(false);
			}
		});
		Tv_Pickup_Time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick_time(true);
			}
		});
		Tv_Return_Time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick_time(false);
			}
		});
		findViewById(R.id.sub_detail_book).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: login first, then the loaded car, then all four date
				// and time fields; only then is the booking request sent.
				if (Name.equals("")) {
					login();
				} else if (rental == null) {
					return;
				} else if (dates_chosen()) {
					calculate(true);
				} else {
					Alert(getString(R.string.alert), getString(R.string.sub_detail_choose_dates));
				}
			}
		});
	}

	/** Runs the action on a tap once the car has loaded. */
	private void open_on_click(int id, final Runnable action) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rental != null) {
					action.run();
				}
			}
		});
	}

	private void start(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	/** The day, week and month rows of the price, miles and policy pop-ups. */
	private Intent details(Class<?> screen, String key, String day, String week, String month, String currency) {
		// Each of the three keys is read from rental with optString, so a missing one becomes an
		// empty string.
		Intent intent = new Intent(this, screen);
		intent.putExtra("key", key);
		intent.putExtra("day", rental.optString(day));
		intent.putExtra("week", rental.optString(week));
		intent.putExtra("month", rental.optString(month));
		intent.putExtra("currency", currency);
		return intent;
	}

	private Intent about_host(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("INTENT_About_P_Id", p_id);
		intent.putExtra("INTENT_About_P_City_Id", City_Id);
		intent.putExtra("INTENT_About_P_City_Name", City_Name);
		intent.putExtra("INTENT_About_P_Host_Address", rental.optString("host_address"));
		intent.putExtra("INTENT_About_P_Host_Email", rental.optString("host_email"));
		// host_image is a file name appended to the users' image path.
		intent.putExtra("INTENT_About_P_About_user_image", "https://rentals.example/images/users/" + rental.optString("host_image"));
		intent.putExtra("INTENT_About_P_latitude", rental.optString("latitude"));
		intent.putExtra("INTENT_About_P_longitude", rental.optString("longitude"));
		intent.putExtra("INTENT_About_P_About_des", rental.optString("host_about"));
		intent.putExtra("INTENT_About_P_About_member_since", rental.optString("host_member_since"));
		intent.putExtra("INTENT_About_P_About_host_name", rental.optString("host_name"));
		intent.putExtra("INTENT_About_P_LOACTION", rental.optString("address"));
		intent.putExtra("INTENT_About_P_Verifi_Facebook", rental.optString("host_facebook_verified"));
		intent.putExtra("INTENT_About_P_Verifi_Email", rental.optString("host_email_verified"));
		intent.putExtra("INTENT_About_P_Verifi_Google", rental.optString("host_google_verified"));
		intent.putExtra("INTENT_About_P_Verifi_Phone", rental.optString("host_phone_verified"));
		intent.putExtra("INTENT_About_Calling_Type", Key_Calling_Type);
		return intent;
	}

	/**
	 * Nothing waits for a result here; the reload after login comes through the broadcast
	 * registered in onCreate.
	 */
	private void login() {
		Intent intlogin = new Intent(this, SignInPage.class);
		intlogin.putExtra("Login_Callling", "Other");
		start(intlogin);
	}

	void load() {
		// Only Email is URI-encoded; p_id and the currency code go into the URL as they are.
		String url = "https://rentals.example/json/rental_detail?prod_id=" + p_id + "&email=" + Uri.encode(Email) + "&code="
				+ currency_code + "&language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Any missing required key makes show throw into the dialog below; lists it
					// had already cleared stay empty or half filled, and rental keeps its earlier
					// value.
					show(new JSONObject(response));
				} catch (JSONException e) {
					new Site_not_avaliable(Discover_Sub_detail_new.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, error_listener));
	}

	void show(JSONObject json) throws JSONException {
		// The lists are cleared first because each reload calls show again on the same lists.
		images.clear();
		amenities.clear();
		airports.clear();
		reviews.clear();
		specs.clear();
		JSONArray array = json.getJSONArray("images");
		for (int i = 0; i < array.length(); i++) {
			images.add(array.getString(i));
		}
		array = json.getJSONArray("amenities");
		for (int i = 0; i < array.length(); i++) {
			Amenities_Bean_new bean = new Amenities_Bean_new();
			bean.setName(array.getJSONObject(i).getString("name"));
			bean.setImage(array.getJSONObject(i).getString("image"));
			amenities.add(bean);
		}
		// airports is optional, so a missing array leaves that list empty; images, amenities and
		// reviews are required, and a missing one throws.
		array = json.optJSONArray("airports");
		for (int i = 0; array != null && i < array.length(); i++) {
			Airport airport = new Airport();
			airport.setAddress(array.getJSONObject(i).getString("address"));
			airport.setPrice(array.getJSONObject(i).getString("price"));
			airport.setPay_option(array.getJSONObject(i).getString("pay_option"));
			airports.add(airport);
		}
		array = json.getJSONArray("reviews");
		for (int i = 0; i < array.length(); i++) {
			Review_new_bean review = new Review_new_bean();
			review.setFirstname(array.getJSONObject(i).getString("user_name"));
			review.setReview_descp(array.getJSONObject(i).getString("review"));
			review.setDate(array.getJSONObject(i).getString("review_date"));
			review.setReview_rating(array.getJSONObject(i).getString("review_rating"));
			review.setImage_(array.getJSONObject(i).getString("user_image"));
			reviews.add(review);
		}
		// Parallel arrays: spec i takes its label from spec_names[i], and specs with an empty
		// value are left out. Example: mileage "200" with mileage_in "km" shows "200 km".
		String[] spec_keys = { "make", "model", "year", "transmission", "mileage" };
		int[] spec_names = { R.string.sub_detail_make, R.string.car_model, R.string.car_year,
				R.string.sub_detail_transmission, R.string.car_mileague };
		for (int i = 0; i < spec_keys.length; i++) {
			if (!json.optString(spec_keys[i]).equals("")) {
				Detail_dynamic_bean spec = new Detail_dynamic_bean();
				spec.setName(getString(spec_names[i]));
				spec.setValue(json.getString(spec_keys[i]) + (spec_keys[i].equals("mileage") ? " " + json.optString("mileage_in") : ""));
				specs.add(spec);
			}
		}
		// Assigned only after every list has parsed, so a response that fails partway never
		// becomes the current car.
		rental = json;
		// Only the string "1" turns the heart on.
		fav = json.getString("fav").equals("1");
		Iv_Heart.setImageResource(fav ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
		// The pager adapter reads images directly, so it only needs to be told that the list
		// changed.
		viewPager.getAdapter().notifyDataSetChanged();
		Tv_Title.setText(json.getString("rental_title"));
		Tv_Type.setText(json.getString("home_type"));
		Tv_Address.setText(json.getString("address"));
		Tv_Price.setText(json.getString("currency_symbol") + json.getString("rental_price") + " " + getString(R.string.sub_detail_per_day));
		Tv_Instant.setVisibility(json.getString("instantbook").equalsIgnoreCase("yes") ? View.VISIBLE : View.GONE);
		String count = json.getString("no_of_reviews");
		// Example: "0" shows the no-review text, "1" shows "1" and the singular word, "5" shows
		// "5" and the plural.
		Tv_Reviews.setText(count.equals("0") ? getString(R.string.no_review) : count + " " + getString(count.equals("1") ? R.string.review : R.string.reviews));
		try {
			// A rating that is not a number shows zero stars.
			ratingBar.setRating(Float.parseFloat(json.getString("review_rating")));
		} catch (NumberFormatException e) {
			ratingBar.setRating(0);
		}
		Tv_Description.setText(json.getString("summary"));
		Tv_Host.setText(json.getString("host_name"));
		Picasso.with(this).load("https://rentals.example/images/users/" + json.getString("host_image"))
				.placeholder(R.drawable.profile_no_image).into(Iv_Host);
		Lv_Specs.setAdapter(new Listing_adapter_dyc(this, specs));
		Lv_Reviews.setAdapter(new Product_review_list(this, reviews));
		Rv_Amenities.setAdapter(new Amenities_Recycler_View_Adapter(this, amenities, amenities.size()));
		// Dates chosen before the car loaded, or before a reload, are priced now.
		if (dates_chosen()) {
			calculate(false);
		}
	}

	private void pick_date(final boolean pickup) {
		// The picker always opens on today, whatever was chosen before.
		Calendar c = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months start at 0, so one is added; month index 0 on day 7 becomes
				// -01-07 after the four-digit year.
				String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
				if (pickup) {
					start_date = date;
					Tv_Pickup_Date.setText(date);
				} else {
					end_date = date;
					Tv_Return_Date.setText(date);
				}
				if (dates_chosen()) {
					calculate(false);
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The minimum is now less one second, so today stays selectable while earlier days are
		// blocked.
		dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
		dialog.show();
	}

	private void pick_time(final boolean pickup) {
		// The time picker opens at 10:00 in 24-hour mode.
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {
				// Seconds are fixed at 00 for the request, and the label drops them: 9:05 is
				// stored as 09:05:00 and shown as 09:05.
				String time = String.format(Locale.US, "%02d:%02d:00", hour, minute);
				if (pickup) {
					start_time = time;
					Tv_Pickup_Time.setText(time.substring(0, 5));
				} else {
					end_time = time;
					Tv_Return_Time.setText(time.substring(0, 5));
				}
				if (dates_chosen()) {
					calculate(false);
				}
			}
		}, 10, 0, true).show();
	}

	boolean dates_chosen() {
		// All four must be non-empty; a date or time alone never asks for a price.
		return !start_date.equals("") && !end_date.equals("") && !start_time.equals("") && !end_time.equals("");
	}

	/**
	 * Prices the chosen dates. For a booking the user's email goes along, the server opens the
	 * enquiry and its number and charges come back; Calculation then takes the driver's details.
	 */
	void calculate(final boolean book) {
		// Without book the request carries no email; with it, the same URL gains the URI-encoded
		// email, and the dates and times go in unencoded.
		String url = "https://rentals.example/json/mobile_price_calculation_offer?P_Id=" + p_id + "&s_date=" + start_date
				+ "&e_date=" + end_date + "&s_time=" + start_time + "&e_time=" + end_time + "&code=" + currency_code
				+ (book ? "&email=" + Uri.encode(Email) : "") + "&language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// The body is cut from its first { to its last }, so any text the server
					// prints around the JSON is ignored.
					JSONObject json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
					String message = json.getString("message");
					// Either message replaces the total with the server's text and stops a booking
					// from going further.
					if (message.equals("Already booked") || message.contains("Minimum stay should be")) {
						Tv_Total.setText(message);
						return;
					}
					// The symbol comes from the loaded car, not from the price reply; the symbol
					// is read from rental, and if the car has not loaded this throws into the
					// error dialog.
					String symbol = rental.getString("currency_symbol");
					// sub_detail_total is a format string that takes the day count and the
					// symbol-prefixed total.
					Tv_Total.setText(getString(R.string.sub_detail_total, json.getString("totalNights"), symbol + json.getString("total")));
					if (book) {
						book(json, symbol);
					}
				} catch (Exception e) {
					new Site_not_avaliable(Discover_Sub_detail_new.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, error_listener));
	}

	/**
	 * Copies the chosen dates, the times and the reply's charges into the booking form, with
	 * booking_no as the enquiry number.
	 */
	private void book(JSONObject json, String symbol) throws JSONException {
		String insurance = json.getString("insurance");
		Intent intent = new Intent(this, Calculation.class);
		intent.putExtra("INTENT_BOOK_P_ID", p_id);
		// With no photos, INTENT_BOOK_P_IMAGE is a single space.
		intent.putExtra("INTENT_BOOK_P_IMAGE", images.isEmpty() ? " " : images.get(0));
		intent.putExtra("Intent_checkIn", start_date);
		intent.putExtra("Intent_checkout", end_date);
		intent.putExtra("Intent_checkin_time", start_time);
		intent.putExtra("Intent_checkout_time", end_time);
		// The car id goes out twice, under INTENT_BOOK_P_ID and INTENT_Rental_Id.
		intent.putExtra("INTENT_Rental_Id", p_id);
		intent.putExtra("INTENT_BOOK_ID", json.getString("booking_no"));
		intent.putExtra("INTENT_Key_Calling_Type", Key_Calling_Type);
		intent.putExtra("INTENT_TOTAL_PRICE", json.getString("total"));
		intent.putExtra("INTENT_NIGHTS_PRICE", json.getString("perNight"));
		intent.putExtra("INTENT_SERVICE_PRICE", json.getString("serviceFee"));
		intent.putExtra("INTENT_DELIVERY_PRICE", json.getString("delivery"));
		intent.putExtra("INTENT_INSURANCE_PRICE", insurance);
		// "0" hides the insurance row of the booking form.
		intent.putExtra("INTENT_status_typee", insurance.equals("") || insurance.equals("0") || insurance.equals("0.00") ? "0" : "1");
		intent.putExtra("INTENT_GRAND_PRICE", json.getString("grandTotal"));
		intent.putExtra("INTENT_currency_val", symbol);
		intent.putExtra("Intent_instant_book", rental.getString("instantbook"));
		start(intent);
	}

	/**
	 * json/add_to_favourite adds the car to the user's wish list of that name (title), or takes it
	 * off their lists; the values are encoded here and again by the form, as the wishlist page
	 * sends them.
	 */
	void favourite(final boolean add) {
		// Sent as a form POST; getParams below supplies the body.
		String url = "https://rentals.example/json/add_to_favourite?language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					String status = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getString("status");
					// Any other status leaves the heart as it was, so the icon follows the
					// server's answer, not the tap.
					if (status.equals("successfully wishlist added") || status.equals("successfully wishlist removed")) {
						fav = status.equals("successfully wishlist added");
						Iv_Heart.setImageResource(fav ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
					}
				} catch (Exception e) {
					new Site_not_avaliable(Discover_Sub_detail_new.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, error_listener) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				try {
					params.put("product_Id", URLEncoder.encode(p_id, "UTF-8"));
					params.put("email_Id", URLEncoder.encode(Email, "UTF-8"));
					// fave is "1" to add and "0" to remove.
					params.put("fave", add ? "1" : "0");
					// The list the heart fills is the one named so; the server opens it on first use.
					params.put("title", URLEncoder.encode(getString(R.string.sub_detail_favourites), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
				return params;
			}
		});
	}

	/**
	 * Shared by load, calculate and favourite for network failures.
	 */
	Response.ErrorListener error_listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			new Site_not_avaliable(Discover_Sub_detail_new.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
		}
	};

	/**
	 * A one-button dialog whose OK just closes it.
	 */
	private void Alert(String title, String message) {
		final PkDialog mDialog = new PkDialog(this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(message);
		mDialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(City_Name);
		mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				go_back();
			}
		});
		// Shares the title and address as plain text through the system chooser; taps before the
		// car loads do nothing.
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rental != null) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, rental.optString("rental_title"));
					share.putExtra(Intent.EXTRA_TEXT, rental.optString("rental_title") + ", " + rental.optString("address"));
					startActivity(Intent.createChooser(share, getString(R.string.sub_detail_share)));
				}
			}
		});
		actionBar.setCustomView(mCustomView);
	}

	/**
	 * The Discover page's popular strip closes the home page when it opens this one, so going back
	 * from there opens the home page again.
	 */
	void go_back() {
		if (Key_Calling_Type.equals("Popular_page")) {
			// CLEAR_TOP brings an existing home page forward and closes the screens above it in
			// the task.
			Intent home = new Intent(this, Fregment_Homepage.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(home);
		}
		finish();
		overridePendingTransition(R.anim.left_right, R.anim.right_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press takes the same path as the bar's back button; repeats from a held key
		// fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			go_back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
