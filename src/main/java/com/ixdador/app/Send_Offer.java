/*
 * Activity screen where a host builds a special offer for an existing booking. It loads the
 * booking's current offer and the products that can be offered, lets the user pick arrival and
 * return dates in calendar dialogs and pick-up and return times from lists supplied by the server,
 * asks the server for a new price after each change, and then posts the offer. Listeners and the
 * AsyncTask inner classes pass their state through shared activity fields: date strings, time
 * strings, the product id and the HTTP client. Several of them read those fields when they run,
 * not at the moment they are created. Steps must come in order: the unavailable dates are fetched
 * before the arrival calendar opens, the return calendar needs an arrival date, and the
 * return-time list needs a return date and a pick-up time.
 */
package com.ixdador.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.rentersbean.Product_Loaction_List_bean;
import com.rentersbean.TimePojo;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hourly offer screen. All network work runs in the inner AsyncTask classes, and each one shows
 * custom_common_loader in onPreExecute and hides it in onPostExecute.
 */
public class Send_Offer extends AppCompatActivity {


	/**
	 * spin_spe_offer lists the products returned by the load request. spin_spe_guest lists guest
	 * counts from arr_guest. Neither gets an adapter until Async_Your_Special_Offer succeeds.
	 */
	Spinner spin_spe_offer, spin_spe_guest;
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * Filled from the launching intent's extras in init. str_product_id is later replaced by the
	 * id of the product picked in spin_spe_offer, so the date and time requests follow the
	 * selected product.
	 */
	String str_pro_title = "", str_address = "", str_img_product = "", str_booking_number = "", str_product_id = "", str_currency = "";
	RelativeLayout Rl_Date_Arrive_listv, Rl_Date_Depart_listv, relativedetails_discover_return_time, relativedetails_discover_pick_time;
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	ActionBar actionBar;
	String str_current_date = "";
	String Email = "", shared_currencylist_value = "";
	TextView textView1_discover_pick_time, textView1_discover_return_time;

	Button btn_send_offers;
	RelativeLayout layout_rel;
	TextView txt_currency, txt_title, txt_location, txt_end_date, txt_stat_date;
	ImageView image_property;
	ImageView image_product;
	String rental_id;
	EditText edit_price, edit_msg;
	/**
	 * array_check_in_remaing_temp holds the display texts of the time dialog that is open now. A
	 * new list is created each time a time dialog opens, Async_Current_date fills it, and its
	 * positions match array_check one for one.
	 */
	ArrayList<String> arr_home = new ArrayList<String>(), array_check_in_remaing_temp;
	ArrayAdapter<String> itemsAdapter;

	Common_Loader custom_common_loader;
	String str_booking_amt_new = "";
	/**
	 * Copied from the response1 object of the load request. str_check_out is also read by
	 * dates_check_in.
	 */
	String str_pro_id = "", str_no_of_guest = "", str_tot_amt = "", str_check_in = "", str_check_out = "", str_ser_fee = "";
	/**
	 * httpget, httpclient and response are shared by the price, load and unavailable-dates tasks.
	 * Each of those tasks assigns them again when it runs.
	 */
	HttpGet httpget;
	DefaultHttpClient httpclient;
	HttpResponse response;
	public Bundle savedInstanceState1;

	String tmpStr10 = "";

	/**
	 * pro_array and arr_pro_list are filled together in the same order, so a spinner position
	 * taken from arr_pro_list indexes the matching bean in pro_array.
	 */
	ArrayList<Product_Loaction_List_bean> pro_array = new ArrayList<Product_Loaction_List_bean>();
	ArrayList<String> arr_pro_list = new ArrayList<String>(), arr_guest = new ArrayList<String>();
	/**
	 * Dates that cannot be chosen as arrival days. They are cleared and refilled by each
	 * Async_unavailabel_dates run and passed to the arrival calendar as disabled dates.
	 */
	private ArrayList<Date> array_avail = new ArrayList<>();
	/**
	 * Comma-separated yyyy-MM-dd lists read in pairs by Start_Date_Picker: entry i of p_start_date
	 * with entry i of p_end_date.
	 */
	String p_start_date = "", p_end_date = "";
	String str_start_adte = "";
	String formattedStartDate = "", formattedEndDate = "";
	/**
	 * p_select_start holds the arrival date in MM/dd/yyyy after a calendar pick, or in yyyy-MM-dd
	 * after an offer loads. Any non-empty value unlocks the return calendar.
	 */
	String p_select_start = "", str_date_arrive = "", str_date_depart = "";
	/**
	 * Shared MM/dd/yyyy formatter with English locale. Both calendar listeners use it to turn the
	 * picked Date into text.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
	/**
	 * newDateStr1 is the arrival date in yyyy-MM-dd, and End_date parses it to set the return
	 * calendar's minimum. checkin_time holds the loaded pick-up time in hh:mm a.
	 */
	String newDateStr1 = "", checkin_time = "";

	Date date_start1;
	String str_end_adte = "";
	/**
	 * Whole days between arrival and return, worked out by the return calendar listener.
	 */
	String str_diff_day = "";
	/**
	 * sd and ed are the date strings captured by the most recent Async_Price_Cal_Offer constructor
	 * and put into its query.
	 */
	String sd = "", ed = "";
	/**
	 * Set from a successful price response. price_grant_total is copied into the price field, and
	 * total_days has the " night" suffix stripped.
	 */
	String price_per_night = "", total_days = "", price_grant_total = "";
	/**
	 * Id of the product selected in spin_spe_offer. It is sent as productId with the offer, so it
	 * stays empty until the spinner reports a selection.
	 */
	String str_pro_location_id = "";
	ArrayList<String> array_check_in_time = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_offer_hourly);
		custom_common_loader = new Common_Loader(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Private preferences file. UserEmail goes into the unavailable-dates URL, and the
		// currency value goes into the price, load and send URLs.
		preferences = this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Email = preferences.getString("UserEmail", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		// init binds every view that the listeners below use, reads the intent extras, and may
		// start the load request. It must therefore run before any listener is attached.
		init();
		Actionbar_Menu();


		// The arrival calendar is not opened here. The unavailable dates are fetched first, and
		// that task's onPostExecute opens the calendar. With no product id, a tap does nothing.
		Rl_Date_Arrive_listv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (str_product_id != null && !str_product_id.equals("")) {
					new Async_unavailabel_dates(str_product_id).execute();
				}
			}
		});

		Rl_Date_Depart_listv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// End_date shows a snackbar instead of the calendar until an arrival date exists.
				End_date(savedInstanceState1);
			}
		});

		// Also reached after Async_Your_Special_Offer sets this spinner's adapter and selection,
		// so loading an offer leads straight into a price calculation.
		spin_spe_offer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Guards the pro_array lookup. The spinner can only hold items that came from the
				// same load that filled pro_array.
				if (pro_array.size() > 0) {
					str_pro_location_id = pro_array.get(position).getId();
					String str_pro_titles = pro_array.get(position).getProduct_title();
					// Both branches leave the selected product's title on screen, because the
					// branches differ only when the two titles differ.
					if (str_pro_title.equals(str_pro_titles)) {
						txt_title.setText(str_pro_title);
					} else {
						txt_title.setText(str_pro_titles);
					}
					System.out.println("-----------Now Check-Product Id-------------->" + str_pro_location_id);
					str_product_id = str_pro_location_id;

					if (isConnectingToInternet()) {


						System.out.println("ListingValue" + str_start_adte + " " + str_end_adte);
						// When no time has been picked by hand, the times from the loaded offer
						// are used. For example, "02:30 PM" becomes "14:30:00". A value that does
						// not parse, such as an empty string, passes through unchanged.
						if (str_checkin_time.equals("")) {
							str_checkin_time = convertTo24Hour(checkin_time);
						}
						if (str_checkout_time.equals("")) {
							str_checkout_time = convertTo24Hour(checkout_time);
						}
						// The task takes its dates and product id from the activity fields when it
						// is constructed. Only the two times are taken from these arguments.
						Async_Price_Cal_Offer async_Price_Cal = new Async_Price_Cal_Offer(str_start_adte, str_end_adte, str_product_id, str_checkin_time, str_checkout_time);
						System.out.println("----------again check in----------->" + str_start_adte);
						System.out.println("----------again check out----------->" + str_end_adte);
						System.out.println("----------again str_product_id---------->" + str_product_id);
						System.out.println("----------again str_checkin_time---------->" + str_checkin_time);
						System.out.println("----------again str_checkout_time---------->" + str_checkout_time);
						async_Price_Cal.execute();

					} else {
						alartmsg();
					}
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});




		btn_send_offers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String E_price = edit_price.getText().toString();
				Object guest_item = spin_spe_guest.getSelectedItem();
				String noguest = guest_item != null ? guest_item.toString() : "";
				String specl_msg = edit_msg.getText().toString();

				// The return calendar stores dates as yyyy/MM/dd, while the offer and the parse
				// below use yyyy-MM-dd. Replacing slashes makes both forms alike, and values
				// already written with dashes are left as they are.
				str_start_adte = String.valueOf(str_start_adte.replace("/", "-"));
				str_end_adte = String.valueOf(str_end_adte.replace("/", "-"));
				System.out.println("---str_checkout_time-->" + str_checkout_time);
				System.out.println("--str_checkin_time---->" + str_checkin_time);
				System.out.println("-----bb check in------->" + str_start_adte);
				System.out.println("-----bbbb check in------->" + str_end_adte);

				SimpleDateFormat final_change = new SimpleDateFormat("yyyy-MM-dd");
				Date checkin = null;
				Date checkout = null;

				// checkin and checkout are only logged. A ParseException here is printed and does
				// not stop the checks below.
				try {
					checkin = final_change.parse(str_start_adte);
					checkout = final_change.parse(str_end_adte);

				} catch (ParseException e) {
					e.printStackTrace();
				}

				System.out.println("--checkin-off--->" + checkin);
				System.out.println("--checkout-off-->" + checkout);

				// Checks run in order: both dates, then both times, then the message. The price
				// and the guest count are not checked, so an empty price or an empty guest value
				// can be sent.
				if (str_end_adte.equals("") || str_start_adte.equals("")) {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.not_valid_date));
				} else if (str_checkin_time.equals("") || str_checkout_time.equals("")) {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.not_valid_time));
				} else if (specl_msg == null || specl_msg.equals("")) {
					Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
					Snackbar.with(getApplicationContext())
							.text(getResources().getString(R.string.Enter_Your_Message))
							.color(getResources().getColor(R.color.app_color))
							.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
							.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show(Send_Offer.this);
				} else {
					// The product id sent is str_pro_location_id, the id of the spinner selection,
					// not the product id from the intent.
					Async_Send_Special_Offer spec = new Async_Send_Special_Offer(str_pro_location_id, E_price, noguest, specl_msg, str_booking_number, str_checkin_time, str_checkout_time);
					System.out.println("----------------------asy str_book_no----------------->" + str_booking_number);
					spec.execute();
				}
			}
		});


	}

	public void init() {


		textView1_discover_return_time = (TextView) findViewById(R.id.textView1_discover_return_time);
		textView1_discover_pick_time = (TextView) findViewById(R.id.textView1_discover_pick_time);

		txt_currency = (TextView) findViewById(R.id.txt_txt_cuu_symbol);
		txt_title = (TextView) findViewById(R.id.txt_yourtrips_title);
		txt_location = (TextView) findViewById(R.id.location_address);
		image_property = (ImageView) findViewById(R.id.pdtimage);
		edit_price = (EditText) findViewById(R.id.edit_price);
		txt_stat_date = (TextView) findViewById(R.id.textView1_discover_details_select_date_head);
		txt_end_date = (TextView) findViewById(R.id.textView1_discover_details_select_date_depart_head);
		spin_spe_offer = (Spinner) findViewById(R.id.spinner_home);
		// Tints the product spinner's background drawable with the app blue using SRC_ATOP.
		spin_spe_offer.getBackground().setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		spin_spe_guest = (Spinner) findViewById(R.id.spinner_guest);
		layout_rel = (RelativeLayout) findViewById(R.id.layout_rel);

		Rl_Date_Arrive_listv = (RelativeLayout) findViewById(R.id.relativedetails_discover_details_head_date_arrive);
		Rl_Date_Depart_listv = (RelativeLayout) findViewById(R.id.relativedetails_discover_details_head_date_depart);

		relativedetails_discover_return_time = (RelativeLayout) findViewById(R.id.relativedetails_discover_return_time);
		relativedetails_discover_pick_time = (RelativeLayout) findViewById(R.id.relativedetails_discover_pick_time);

		btn_send_offers = (Button) findViewById(R.id.btn_send_offer);
		edit_msg = (EditText) findViewById(R.id.edit_msg1);

		spin_spe_offer.setVisibility(View.VISIBLE);
		layout_rel.setVisibility(View.VISIBLE);


		// Everything below depends on the extras. Without them the guest list stays empty and no
		// load request starts, so neither spinner ever gets an adapter.
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			str_pro_title = bundle.getString("PRO_NAME");
			str_address = bundle.getString("ADDRESS");
			str_img_product = bundle.getString("PRODUCT_IMAGE");
			str_booking_number = bundle.getString("BOOKING_NUMBER");
			str_product_id = bundle.getString("PRODUCT_ID");
			str_currency = bundle.getString("CUSTOM_CURRENCY");
			txt_currency.setText(str_currency);
			// Index 0 is a prompt and index i (1 to 15) is the text of i guests. The load task
			// finds the loaded guest count by matching this text, so "3" selects index 3.
			arr_guest.add("Select Guest");
			arr_guest.add("1");
			arr_guest.add("2");
			arr_guest.add("3");
			arr_guest.add("4");
			arr_guest.add("5");
			arr_guest.add("6");
			arr_guest.add("7");
			arr_guest.add("8");
			arr_guest.add("9");
			arr_guest.add("10");
			arr_guest.add("11");
			arr_guest.add("12");
			arr_guest.add("13");
			arr_guest.add("14");
			arr_guest.add("15");

			txt_title.setText(str_pro_title);
			txt_location.setText(str_address);
			// The image name from the extras is appended to the server's rental image path, and
			// Picasso loads it asynchronously into the view.
			if (image_property != null) {
				Picasso
						.with(this)
						.load("https://rentals.example/server/php/rental/mobile/" + str_img_product)
						.into(image_property);
			}
			// The offer is loaded only when a booking number came with the intent. The spinners,
			// dates and times on screen all come from that load.
			if (str_booking_number != null && !str_booking_number.equals("")) {
				new Async_Your_Special_Offer(str_booking_number).execute();
			}
		}

		// Opens the return-time list, which first checks for a return date and a pick-up time.
		relativedetails_discover_return_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkOut_Time();

			}
		});

		// Opens the pick-up time list with no precondition on the arrival date.
		relativedetails_discover_pick_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkIn_Time();

			}
		});


	}

	private void Actionbar_Menu() {

		// Replaces the standard title with an inflated custom view that carries its own back arrow
		// and title, and hides the share icon.
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		mTitleTextView.setText(getResources().getString(R.string.offer_details));
		RelativeLayout layout = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
		ImageView image_share = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
		image_share.setVisibility(View.GONE);
		//---------------------------------back page------------------------------
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		// The up indicator is the app's arrow drawable tinted blue. It is used together with the
		// home handling in onOptionsItemSelected.
		final Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
		switch (item.getItemId()) {
			// The home arrow leaves with the same back, finish and slide sequence as the custom
			// action bar controls.
			case android.R.id.home: // Press Back Icon
				onBackPressed();
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				break;
			default:
				break;
		}
		return false;
	}


	//................set state 1 and then disable other dates less then state 1 dates

	private CaldroidFragment dialogCaldroidFragment_start;
	CaldroidFragment dialogCaldroidFragment_end;
	public CaldroidFragment dialogCaldroidFragment_start1;
	String p_select_end = "", str_my_start_date = "", str_my_end_date = "";
	String s_time = "", e_time = "";
	private void End_date(Bundle savedInstanceState) {
		// The return calendar needs an arrival date. Either a calendar pick or a loaded offer
		// fills p_select_start.
		if (!p_select_start.equals("")) {
			Bundle state = savedInstanceState;
			dialogCaldroidFragment_end = new CaldroidFragment();
			dialogCaldroidFragment_end.setCaldroidListener(listener_end);
			ArrayList<Date> art = new ArrayList<>();

			// If activity is recreated from saved instance
			// state
			if (state != null) {
				Fragment fragment = new Fragment();
				android.app.FragmentManager fragmentManager = getFragmentManager();
				dialogCaldroidFragment_start.restoreDialogStatesFromKey(fragment.getFragmentManager(), state, "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT_END");
				Bundle args = dialogCaldroidFragment_end.getArguments();
				if (args == null) {
					args = new Bundle();
					dialogCaldroidFragment_end.setArguments(args);
				}
			} else {

				// Setup arguments
				Bundle bundle = new Bundle();
				dialogCaldroidFragment_end.setArguments(bundle);
			}
			ArrayList<Date> dates_final = new ArrayList<>();
			Log.d("date_start1--------->", date_start1 + "");
			// newDateStr1 (yyyy-MM-dd) becomes the minimum date, so days before arrival cannot be
			// picked as the return. If it does not parse, the calendar opens with no minimum.
			try {
				SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
				Date date_start = null;
				date_start = sdf_start.parse(newDateStr1);
				art.add(date_start);
				sdf_start.setTimeZone(TimeZone.getDefault());
				dialogCaldroidFragment_end.setMinDate(date_start);
			} catch (org.apache.http.ParseException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The calendar is shown under a fixed tag and then refreshed so that the minimum date
			// takes effect in the grid.
			dialogCaldroidFragment_end.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT_END");
			dialogCaldroidFragment_end.refreshView();


		} else {
			// The Raleway font is loaded from assets for each snackbar. Here it asks for an
			// arrival date first.
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
			Snackbar.with(getApplicationContext())
					.text(getResources().getString(R.string.Select_arrive_date))
					.color(getResources().getColor(R.color.app_color))
					.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
					.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
					.show(this);
		}
	}

	/**
	 * Handles a return-day pick. It records the date in several forms, resets the return time,
	 * works out the day gap and starts a new price calculation.
	 */
	final CaldroidListener listener_end = new CaldroidListener() {

		@SuppressLint("DefaultLocale")
		@Override
		public void onSelectDate(Date date, View view) {

			// The visibility check guards only the field updates. The dialog is dismissed and the
			// price is recalculated in every case.
			if (dialogCaldroidFragment_end.isVisible()) {

				// The picked Date becomes MM/dd/yyyy, is parsed back and is written again as
				// yyyy/MM/dd. str_end_adte and p_select_end keep the slash form, which the send
				// button and the day-gap code turn into dashes.
				str_date_depart = formatter.format(date);
				SimpleDateFormat form_checkin = new SimpleDateFormat("MM/dd/yyyy");
				Date date_checkin;
				try {
					date_checkin = form_checkin.parse(str_date_depart);

					SimpleDateFormat postFormater = new SimpleDateFormat("yyyy/MM/dd");
					String newDateStr = postFormater.format(date_checkin).toUpperCase();
					System.out.println("Date------------------->  : " + newDateStr);
					str_my_end_date = String.valueOf(newDateStr);
					p_select_end = String.valueOf(newDateStr);
					System.out.println("Date------------------->  : " + newDateStr);
					String ss = dates_check_in(str_date_depart);
					// dates_check_in turns MM/dd/yyyy into the "MMM dd yyy" label style, in upper
					// case.
					txt_end_date.setText(ss.toUpperCase());
					// The list of return times depends on the return date, so any earlier choice
					// is cleared and the label goes back to its placeholder.
					str_checkout_time = "";
					textView1_discover_return_time.setText(getResources().getString(R.string.time));
					str_end_adte = String.valueOf(newDateStr);
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					Date d1;
					try {
						// Both dates are compared at midnight in yyyy-MM-dd. Integer division by
						// 86 400 000 ms gives whole days, so a gap of 259 200 000 ms gives 3.
						d1 = format.parse(str_start_adte.replace("/", "-"));
						Date d2 = format.parse(str_end_adte.replace("/", "-"));
						//in milliseconds
						long diff = d2.getTime() - d1.getTime();

						long diffSeconds = diff / 1000 % 60;
						long diffMinutes = diff / (60 * 1000) % 60;
						long diffHours = diff / (60 * 60 * 1000) % 24;
						long diffDays = diff / (24 * 60 * 60 * 1000);

						str_diff_day = Long.toString(diffDays);
						System.out.print(diffDays + " days, ");
						System.out.print(diffHours + " hours, ");
						System.out.print(diffMinutes + " minutes, ");
						System.out.print(diffSeconds + " seconds.");
						System.out.println("---------------------diffDays-----------RRRRRR---------------->" + str_diff_day);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
			dialogCaldroidFragment_end.dismiss();
			// Because str_checkout_time was just cleared, the price request falls back to
			// checkout_time from the loaded offer, converted to 24-hour time. If no offer loaded,
			// that value passes through unconverted.
			if (isConnectingToInternet()) {


				System.out.println("ListingValue" + str_start_adte + " " + str_end_adte);
				if (str_checkin_time.equals("")) {
					str_checkin_time = convertTo24Hour(checkin_time);
				}
				if (str_checkout_time.equals("")) {
					str_checkout_time = convertTo24Hour(checkout_time);
				}

				Async_Price_Cal_Offer async_Price_Cal = new Async_Price_Cal_Offer(str_start_adte, str_end_adte, str_product_id, str_checkin_time, str_checkout_time);

				System.out.println("----------again check in----------->" + str_start_adte);
				System.out.println("----------again check out----------->" + str_end_adte);
				System.out.println("----------again str_product_id---------->" + str_product_id);
				async_Price_Cal.execute();

			} else {
				alartmsg();
			}


		}

		@Override
		public void onChangeMonth(int month, int year) {


		}

		@Override
		public void onLongClickDate(Date date, View view) {

		}

	};


	/**
	 * Returns true only when there is an active network that is both available and connected. A
	 * missing network or any exception gives false.
	 */
	public Boolean isConnectingToInternet() {

		Boolean isConnected = false;

		try {

			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.isAvailable()) {
					if (info.isConnected()) {
						isConnected = true;
					}
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
			Log.d("isConnected: ", isConnected + "");
		}

		return isConnected;
	}

	/**
	 * Modal dialog that cannot be cancelled and has a single OK button that only closes it. It is
	 * shown wherever a price request is skipped for lack of a network.
	 */
	private void alartmsg() {

		AlertDialog.Builder alert = new AlertDialog.Builder(Send_Offer.this);
		alert.setTitle("Drivaro");
		alert.setMessage(getString(R.string.check_internet_connection));
		alert.setCancelable(false);

		alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		alert.show();
	}

	/**
	 * Parses a yyyy-MM-dd HH:mm:ss timestamp, stores its time as hh:mm a in checkout_time, shows
	 * it on the return-time label and returns it. For example, "... 14:30:00" gives "02:30 PM". If
	 * parsing fails, the previous checkout_time is shown and returned. checkin_time is set to null
	 * first.
	 */
	public String checkout_convertion(String time) {
		String inputPattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat postFormater_checkout_time = new SimpleDateFormat("hh:mm a");
		checkin_time = null;
		try {
			Date date2 = inputFormat.parse(time);
			checkout_time = postFormater_checkout_time.format(date2);
			System.out.println("Strrrrrrrrrrrrrrrrrrrr======" + checkout_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		textView1_discover_return_time.setText(checkout_time);
		return checkout_time;
	}

	//................set state 1 and then disable other dates less then state 1 dates
	private void Start_Date_Picker(Bundle savedInstanceState1) {
		// Builds and shows the arrival calendar. Today and later days can be picked, except the
		// dates in array_avail and the expanded p_start_date/p_end_date ranges.
		Bundle state = savedInstanceState1;
		dialogCaldroidFragment_start1 = new CaldroidFragment();
		dialogCaldroidFragment_start1.setCaldroidListener(listener1);

		// If activity is recreated from saved instance
		// state
		if (state != null) {
			Fragment fragment = new Fragment();
			android.app.FragmentManager fragmentManager = getFragmentManager();
			dialogCaldroidFragment_start.restoreDialogStatesFromKey(fragment.getFragmentManager(), state, "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
			Bundle args = dialogCaldroidFragment_start1.getArguments();
			if (args == null) {
				args = new Bundle();
				dialogCaldroidFragment_start1.setArguments(args);
			}
		} else {

			// Setup arguments
			Bundle bundle = new Bundle();

			dialogCaldroidFragment_start1.setArguments(bundle);
		}
		// Formatting today as yyyy/MM/dd and parsing it back drops the time of day. The minimum
		// date is therefore midnight today, and today itself stays selectable.
		final Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		Date date_current = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
			String formattedDate = df.format(c.getTime());
			date_current = df.parse(formattedDate);
			str_current_date = df.format(date_current);
		} catch (org.apache.http.ParseException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Each pair of entries from the two comma lists is expanded into every day from start to
		// end inclusive, and those days are added to array_avail. A start entry with no matching
		// end entry throws inside the try, and only that pair is skipped.
		if (!p_start_date.equals("")) {
			System.out.println("------start date 12---------->" + str_start_adte);
			ArrayList<Date> dates_final = new ArrayList<>();
			String[] array = p_start_date.split(",");
			String[] array_end = p_end_date.split(",");
			for (int i = 0; i < array.length; i++) {
				try {
					Log.d("p_start_date--------->", array[i] + "");
					Log.d("p_end_date--------->", array_end[i] + "");
					//.....................Start Date..............
					SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat sdf_end = new SimpleDateFormat("yyyy-MM-dd");
					Date date_start = null;
					Date date_end = null;
					date_start = sdf_start.parse(array[i]);
					date_end = sdf_end.parse(array_end[i]);

					//...........Date format change in loop
					ArrayList<Date> dates = getDates(array[i], array_end[i]);
					for (Date date : dates) {

						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						String result = format.format(date);

						Date date11 = format.parse(result);
						dates_final.add(date11);
						System.out.println(dates_final);
					}
					array_avail.addAll(dates_final);
					sdf_start.setTimeZone(TimeZone.getDefault());
					formattedStartDate = sdf_start.format(date_start);
					formattedEndDate = sdf_start.format(date_end);

					dialogCaldroidFragment_start1.setMinDate(date_current);
					dialogCaldroidFragment_start1.setDisableDates(array_avail);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			System.out.println("------no load--------->" + str_start_adte);
			dialogCaldroidFragment_start1.setMinDate(date_current);
			dialogCaldroidFragment_start1.setDisableDates(array_avail);
		}

		// The minimum date is set once more so that it applies whichever branch ran above.
		dialogCaldroidFragment_start1.setMinDate(date_current);
		// Show the dialog
		dialogCaldroidFragment_start1.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
		dialogCaldroidFragment_start1.refreshView();
	}

	final CaldroidListener listener1 = new CaldroidListener() {

		@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
		@Override
		public void onSelectDate(Date date, View view) {
			// The raw Date is kept even when the visibility check below fails.
			date_start1 = date;
			if (dialogCaldroidFragment_start1.isVisible()) {
				// p_select_start and str_date_arrive keep MM/dd/yyyy. newDateStr1,
				// str_my_start_date and str_start_adte get yyyy-MM-dd, the form that End_date and
				// the price request expect.
				p_select_start = formatter.format(date);
				str_date_arrive = formatter.format(date);
				SimpleDateFormat form_checkin = new SimpleDateFormat("MM/dd/yyyy");
				Date date_checkin;
				try {
					date_checkin = form_checkin.parse(str_date_arrive);

					SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
					newDateStr1 = postFormater.format(date_checkin).toUpperCase();
					str_my_start_date = String.valueOf(newDateStr1);
					str_start_adte = String.valueOf(newDateStr1);
					String ss = dates_check_in(str_date_arrive);
					txt_stat_date.setText(ss.toUpperCase());
					// A new arrival clears the return date, its label, the pick-up time and
					// checkin_time. The user must pick them again, and the return calendar's
					// minimum follows the new arrival. str_checkout_time is not cleared here.
					txt_end_date.setText(getResources().getString(R.string.return_dates));
					str_end_adte = "";
					p_select_end = "";
					checkin_time = "";
					str_checkin_time = "";
					textView1_discover_pick_time.setText(getResources().getString(R.string.time));
					System.out.println("-------------->" + ss);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			// No price request is made here. It runs once a return date is chosen.
			dialogCaldroidFragment_start1.dismiss();

		}

		@Override
		public void onChangeMonth(int month, int year) {
		}

		@Override
		public void onLongClickDate(Date date, View view) {

		}

	};

	/**
	 * Returns every day from the first yyyy-MM-dd date to the second, inclusive, each at midnight.
	 * Equal dates give one entry, and an end before the start gives an empty list. If either
	 * string fails to parse, setTime receives null and throws to the caller.
	 */
	private static ArrayList<Date> getDates(String dateString1, String dateString2) {
		ArrayList<Date> dates = new ArrayList<Date>();
		ArrayList<Date> dates_final = new ArrayList<Date>();
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

		Date date1 = null;
		Date date2 = null;

		try {
			date1 = df1.parse(dateString1);
			date2 = df1.parse(dateString2);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		// Calendar steps one day at a time until it passes the end date, so the end day is
		// included.
		while (!cal1.after(cal2)) {
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}
		for (int i = 0; i < dates.size(); i++) {
			try {
				System.out.println("dates=---->  :" + dates.get(i).toString());
				// Each Date goes through its toString text and is parsed back, then truncated to
				// yyyy-MM-dd. Entries whose text does not parse are printed and left out of the
				// result.
				SimpleDateFormat parseFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
				Date date = parseFormat.parse(dates.get(i).toString());
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String result = format.format(date);
				Date date11 = format.parse(result);
				dates_final.add(date11);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return dates_final;
	}

	private void alartmsg_no_data() {

		// Server-error dialog that cannot be cancelled and has a single OK button that only closes
		// it.
		AlertDialog.Builder alert = new AlertDialog.Builder(Send_Offer.this);
		alert.setTitle(getString(R.string.server_error1));
		alert.setMessage(getString(R.string.server_encountered));
		alert.setCancelable(false);

		alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		alert.show();
	}

	/**
	 * Turns an MM/dd/yyyy date into upper-case "MMM dd yyy" text for a date label. If the input
	 * does not parse, it is returned unchanged.
	 */
	public String dates_check_in(String ss_check_in) {
		final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		df.format(cal.getTime());

		SimpleDateFormat form_checkin = new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat form_checkout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat form_current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			System.out.println("-----sss---->" + str_check_in);
			System.out.println("-----eee---->" + str_check_out);
			Date date_checkin = form_checkin.parse(ss_check_in);
			SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyy");
			SimpleDateFormat postFormater_checkout = new SimpleDateFormat("MMM dd yyy");
			SimpleDateFormat formate_a = new SimpleDateFormat("MMM dd yyy");

			ss_check_in = postFormater.format(date_checkin).toUpperCase();
			// str_check_out is parsed after the input is reformatted, so while no offer has
			// loaded (str_check_out still empty) the formatted date is still returned.
			Date dateform_checkout = form_checkout.parse(str_check_out);
			postFormater_checkout.format(dateform_checkout).toUpperCase();

			System.out.println("-------Check In Date------->" + newDateStr1);
			String newDateStr_checkout = "";
			System.out.println("-------Check Out Date------->" + newDateStr_checkout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss_check_in;

	}

	ArrayList<String> array_check_in_remaing_json = new ArrayList<String>();
	ArrayList<TimePojo> array_check = new ArrayList<TimePojo>();
	String str_checkin_time = "";
	String str_checkout_time = "", checkout_time = "";
	String kk = "";

	private void checkOut_Time() {

		// Full-screen light dialog holding the time list. It is only shown from Async_Current_date
		// once times have arrived, while the cancel icon closes it at any time.
		final Dialog dialog = new Dialog(Send_Offer.this, android.R.style.Theme_Light);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.time_layout);

		ImageView cencel = (ImageView) dialog.findViewById(R.id.cencel);
		cencel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		ListView list_ckeck_out_time = (ListView) dialog.findViewById(R.id.time_list_view);

		// A fresh display list for this dialog. The task appends the server's time texts to it in
		// the same order as array_check.
		array_check_in_remaing_temp = new ArrayList<String>();
		SimpleDateFormat timeStampFormat = new SimpleDateFormat("MMM dd yy", Locale.ENGLISH);
		Date myDate = new Date();
		String current_date = timeStampFormat.format(myDate).toUpperCase();

		// Pattern pair used to turn the return date from yyyy/MM/dd into MM/dd/yyyy for the
		// check-out request.
		SimpleDateFormat postFormater1 = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
		SimpleDateFormat postFormater = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
		Date newDateStr = null;
		String str_select_end = p_select_end;

		try {
			// p_select_end arrives as yyyy/MM/dd from the return picker and is sent as
			// MM/dd/yyyy. A value that does not parse with this pattern is sent as it is.
			newDateStr = postFormater1.parse(p_select_end);
			str_select_end = postFormater.format(newDateStr);

		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		System.out.println("---p_select_end-->" + p_select_end);
		System.out.println("--newDateStr--->" + newDateStr);

		// Return times need both a return date and a pick-up time. If either is missing, an alert
		// is shown and no request starts, so the dialog never opens.
		if (p_select_end == null || p_select_end.equals("")) {

			Alert(getResources().getString(R.string.alert), getResources().getString(R.string.select_return));
		} else if (str_checkin_time == null || str_checkin_time.equals("")) {

			Alert(getResources().getString(R.string.alert), getResources().getString(R.string.timepickup));
		} else {

			// Sends the arrival date as stored in p_select_start, the return date in MM/dd/yyyy
			// and the 24-hour pick-up time, which the server uses to build the return-time list.
			Async_Current_date date_time = new Async_Current_date("checkOut_Time", this, p_select_start, list_ckeck_out_time, dialog, str_select_end, str_checkin_time);
			date_time.execute();


		}

		list_ckeck_out_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// The clicked position indexes both lists. The display text goes on the label,
				// while the server's value from array_check becomes str_checkout_time.
				if (array_check_in_remaing_temp.size() > 0) {
					String kk1 = array_check_in_remaing_temp.get(position).toString();
					System.out.println("------gggggggggggg------>" + kk1);
					System.out.println("------gggggggggggg------>" + position);
					System.out.println("-----pos---->" + pos);
					textView1_discover_return_time.setText(kk1);
					str_checkout_time = array_check.get(position).getValue();
					System.out.println("------My conversion---str_checkout_time-->" + str_checkout_time);
					dialog.dismiss();
					// Price calculation after a manual check-out time change
					if (isConnectingToInternet()) {

						System.out.println("ListingValue" + str_start_adte + " " + str_end_adte);

						Async_Price_Cal_Offer async_Price_Cal = new Async_Price_Cal_Offer(str_start_adte, str_end_adte, str_product_id, str_checkin_time, str_checkout_time);

						System.out.println("----------again check in----------->" + str_start_adte);
						System.out.println("----------again check out----------->" + str_end_adte);
						System.out.println("----------again str_product_id---------->" + str_product_id);
						async_Price_Cal.execute();

					} else {
						alartmsg();
					}

				}


				// Closes the dialog even when the list was empty and nothing was recorded.
				dialog.dismiss();
			}
		});


	}

	/**
	 * Function to convert 12 hour format to 24 hours format
	 *
	 * @param Time String
	 * @return formatted time String
	 */
	public static String convertTo24Hour(String Time) {
		// Converts 12-hour text to 24-hour text. For example, "02:30 PM" gives "14:30:00" and
		// "12:05 AM" gives "00:05:00". Input that does not parse is printed and returned
		// unchanged.
		try {
			SimpleDateFormat date12Format = new SimpleDateFormat("hh:mm a");
			SimpleDateFormat date24Format = new SimpleDateFormat("HH:mm:ss");

			Time = date24Format.format(date12Format.parse(Time));
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		System.out.println("-----conversion time---->" + Time);
		return Time;
	}

	private void Alert(String title, String alert) {

		// PkDialog used for validation messages. Its only button is OK, which dismisses it.
		final PkDialog mDialog = new PkDialog(Send_Offer.this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();

	}

	// .......................................select check in time and check out
	// time...........

	private void checkIn_Time() {

		// Opens the pick-up time list for the current arrival date. There is no precondition, so
		// an empty p_select_start is sent as it is.
		final Dialog dialog = new Dialog(Send_Offer.this, android.R.style.Theme_Light);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.time_layout);

		ImageView cencel = (ImageView) dialog.findViewById(R.id.cencel);
		cencel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		ListView list_ckeckin_time = (ListView) dialog.findViewById(R.id.time_list_view);

		ArrayList<String> array_check_in_remaing
				= new ArrayList<String>();

		// A fresh display list for this dialog, filled by Async_Current_date in array_check order.
		array_check_in_remaing_temp = new ArrayList<String>();
		System.out.println("---------aa---------->");

		SimpleDateFormat timeStampFormat = new SimpleDateFormat("MMM dd yy");
		System.out.println("---------bb---------->");
		Date myDate = new Date();
		System.out.println("---------cc---------->");

		String current_date = timeStampFormat.format(myDate).toUpperCase();
		System.out.println("---------dd---------->");
		System.out.println("-------today date----->" + current_date);

		Async_Current_date date_time = new Async_Current_date("checkIn_Time", this, p_select_start, list_ckeckin_time, dialog);
		date_time.execute();

		list_ckeckin_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				if (array_check_in_remaing_temp.size() > 0) {
					// kk keeps the display text and pos keeps the index, while str_checkin_time
					// gets the server's value for the same index.
					kk = array_check_in_remaing_temp.get(position).toString();
					pos = position;
					System.out.println("------gggggggggggg------>" + kk);
					textView1_discover_pick_time.setText(kk);
					str_checkin_time = array_check.get(position).getValue();
					System.out.println("------My conversion---str_checkin_time-->" + str_checkin_time);
					dialog.dismiss();

					// Price calculation after a manual check-in time change
					if (isConnectingToInternet()) {


						System.out.println("ListingValue" + str_start_adte + " " + str_end_adte);

						Async_Price_Cal_Offer async_Price_Cal = new Async_Price_Cal_Offer(str_start_adte, str_end_adte, str_product_id, str_checkin_time, str_checkout_time);
						System.out.println("----------again check in----------->" + str_start_adte);
						System.out.println("----------again check out----------->" + str_end_adte);
						System.out.println("----------again str_product_id---------->" + str_product_id);
						async_Price_Cal.execute();

					} else {
						alartmsg();
					}
				}

			}
		});


	}

	/**
	 * Index of the last pick-up time chosen. The return-time handler only logs it.
	 */
	int pos;

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content charset, plain http on port 80 and https on
	 * 443, over a thread-safe connection manager. Each caller shuts the connection manager down in
	 * its finally block, so a client is used for one request only. Any setup exception falls back
	 * to a default client.
	 */
	public DefaultHttpClient getNewHttpClient() {
		DefaultHttpClient client;
		try {
			// Default factory: validates server certificates and host names
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			client = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {
			client = new DefaultHttpClient();
		}

		return client;
	}

	//..............................Current Date.........................
	class Async_Current_date extends AsyncTask<Object, Void, Boolean> {
		int status1;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		String Res_Msg = "data";
		/**
		 * check_base chooses the endpoint. current_date is the arrival date sent as checkin.
		 * end_date and start_time are set only by the check-out constructor and stay empty for
		 * check-in.
		 */
		String current_date = "", check_base = "", end_date = "", start_time = "";
		Context context;
		ListView list_ckeckin_time;
		Dialog dialog;
		String appendurl = "";
		HttpPost httppost;

		/**
		 * Constructor for the pick-up list. It fills only the fields the check-in request needs.
		 */
		public Async_Current_date(String time_base, Send_Offer discover_booking, String p_select_start,
								  ListView list_ckeckin, Dialog time_dialog) {
			check_base = time_base;
			context = discover_booking;
			current_date = p_select_start;
			list_ckeckin_time = list_ckeckin;
			dialog = time_dialog;
			System.out.println("===========>" + current_date);

		}

		/**
		 * Constructor for the return list. It also carries the return date and the chosen pick-up
		 * time.
		 */
		public Async_Current_date(String time_base, Send_Offer discover_booking, String p_select_start,
								  ListView list_ckeckin, Dialog time_dialog, String p_select_stop, String pickup_time) {
			check_base = time_base;
			context = discover_booking;
			current_date = p_select_start;
			list_ckeckin_time = list_ckeckin;
			dialog = time_dialog;
			end_date = p_select_stop;
			start_time = pickup_time;
			System.out.println("===========>" + current_date);

		}

		@Override
		protected void onPreExecute() {

			custom_common_loader.show();
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Object... obj) {

			try {
				// Assigns the activity's shared httpclient field, which the finally block shuts
				// down.
				httpclient = getNewHttpClient();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);

				// A case-insensitive match on "checkIn_Time" selects the check-in endpoint. Any
				// other label selects the check-out endpoint with its two extra parameters.
				if (check_base.equalsIgnoreCase("checkIn_Time")) {
					appendurl = "https://rentals.example/json/get_checkin_time?language=" + Fregment_Homepage.str_language_code;
					nameValuePairs.add(new BasicNameValuePair("checkin", current_date));
					nameValuePairs.add(new BasicNameValuePair("productId", str_product_id));
				} else {
					appendurl = "https://rentals.example/json/get_checkout_time?language=" + Fregment_Homepage.str_language_code;
					nameValuePairs.add(new BasicNameValuePair("checkin", current_date));
					nameValuePairs.add(new BasicNameValuePair("productId", str_product_id));
					nameValuePairs.add(new BasicNameValuePair("checkout", end_date));
					nameValuePairs.add(new BasicNameValuePair("pickup_time", start_time));
				}

				httppost = new HttpPost(appendurl);
				System.out.println("===========>" + nameValuePairs);

				// The parameters go in a form-encoded POST body. The language code travels in the
				// URL.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				int status_code3 = response.getStatusLine().getStatusCode();
				System.out.println("-------------status_code3-------------" + status_code3);
				if (status_code3 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					System.out.println("-------------------data--------------->" + data);
					// Expects an object whose "response" array holds entries with value, text and
					// disabled. A missing key throws JSONException, and the task then reports
					// failure.
					JSONObject jArra = new JSONObject(data);
					JSONArray jarray_review = jArra.getJSONArray("response");
					// array_check is shared by both time dialogs, so it is emptied before filling.
					// Otherwise the previous dialog's times would stay in the list.
					array_check.clear();

					if (jarray_review.length() > 0) {
						array_check.clear();
						for (int i = 0; i < jarray_review.length(); i++) {

							JSONObject object = jarray_review.getJSONObject(i);
							TimePojo timearray = new TimePojo();
							timearray.setValue(object.getString("value"));
							timearray.setText(object.getString("text"));

							// keep only the times the server marks as selectable
							if (object.getString("disabled") != null) {
								if (object.getString("disabled").equals("No")) {
									array_check.add(timearray);

								}

							}
						}
						System.out.println("==array_check==>" + array_check.size());
					}
					// Any 200 response that parses counts as success, even when every time was
					// filtered out. onPostExecute handles that case separately.
					status = true;
				} else {
					status = false;
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Texts are appended in array_check order, so a list position maps back to the same
			// array_check entry. The dialog is shown only on this path.
			if (result) {
				custom_common_loader.dismiss();
				if (array_check.size() > 0) {

					for (int i = 0; i < array_check.size(); i++) {

						array_check_in_remaing_temp.add(array_check.get(i).getText());
					}
					System.out.println("==array_check_in_remaing_temp====" + array_check_in_remaing_temp.size());
					if (array_check_in_remaing_temp.size() > 0) {
						System.out.println("===array_check_in_remaing_temp======" + array_check_in_remaing_temp.size());

						itemsAdapter = new ArrayAdapter<>(
								context,
								R.layout.time_single_item_layout,
								R.id.text_time,
								array_check_in_remaing_temp);
						list_ckeckin_time.setAdapter(itemsAdapter);


					}
					dialog.show();
				} else {
					// Success with no selectable times shows the invalid-time alert and leaves the
					// dialog closed.
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.not_valid_time));
				}
			} else {
				// A failed request only hides the loader. No dialog or message appears.
				custom_common_loader.dismiss();

			}

			super.onPostExecute(result);
		}

	}

	//....................Calculate offer price.................................................
	class Async_Price_Cal_Offer extends
			AsyncTask<Object, Void, Boolean> {
		int status1;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		String Res_Msg = "data";
		String id;


		String msg;

		/**
		 * startDate, endDate and str_pro_id_new are not read. sd, ed and id are copied from the
		 * activity fields now, and the times go into the activity fields s_time and e_time.
		 */
		public Async_Price_Cal_Offer(String startDate, String endDate, String str_pro_id_new, String time_in, String time_out) {


			sd = str_start_adte;
			ed = str_end_adte;
			id = str_product_id;
			s_time = time_in;
			e_time = time_out;
		}

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Object... obj) {

			try {

				// Only the product id is percent-encoded as UTF-8. The dates, times, booking number,
				// currency code and language are appended as they stand.
				data = "?P_Id=" + URLEncoder.encode(id, "UTF-8");
				data += "&s_date=" + sd;
				data += "&e_date=" + ed;
				data += "&s_time=" + s_time;
				data += "&e_time=" + e_time;
				data += "&bookingNo=" + str_booking_number;

				data += "&code=" + shared_currencylist_value;

				data += "&language=" + Fregment_Homepage.str_language_code;

				String appendurl = "https://rentals.example/json/mobile_price_calculation_offer" + data;

				Log.e("price-cal--Url------>", "" + appendurl);
				httpget = new HttpGet(appendurl);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					// Any text around the JSON is cut off by keeping the span from the first "{"
					// to the last "}". For example, "xx{...}yy" becomes "{...}". A body with no
					// such span throws JSONException.
					int json_start = data.indexOf("{");
					int json_end = data.lastIndexOf("}");
					if (json_start < 0 || json_end < json_start) {
						throw new JSONException("No JSON object in response");
					}
					String data_json = data.substring(json_start, json_end + 1);
					data = data_json;
					JSONObject jsono = new JSONObject(data);
					// "message" must be present. Its value chooses one of three outcomes, and only
					// the third reads prices.
					msg = jsono.getString("message");
					// "Already booked" must match exactly. The minimum-stay case matches on a
					// substring because the server's text carries the stay length, and that full
					// text is shown to the user later.
					if (msg.equals("Already booked")) {
						status = true;
					} else if (msg.contains("Minimum stay should be")) {
						status = true;
					} else {
						price_per_night = jsono.getString("perNight");
						// "3 night" becomes "3".
						total_days = jsono.getString("totalNights").replace(" night", "");
						price_grant_total = jsono.getString("total");
						Log.e("jsono---=------>", "" + jsono);

						// All three outcomes return true, so onPostExecute can rely on msg being
						// set whenever the result is true.
						status = true;
						System.out.println("---------------------------------------->" + price_grant_total);

					}

				} else {
					status = false;
				}


			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}


			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				custom_common_loader.dismiss();
				// Booked dates or too short a stay disable the send button. Only a later
				// calculation that reaches the last branch enables it again.
				if (msg.equals("Already booked")) {
					btn_send_offers.setEnabled(false);
					Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
					Snackbar.with(getApplicationContext())
							.text(getResources().getString(R.string.Already_Booked))
							.color(getResources().getColor(R.color.app_color))
							.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
							.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show(Send_Offer.this);
				} else if (msg.contains("Minimum stay should be")) {
					btn_send_offers.setEnabled(false);
					Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
					Snackbar.with(getApplicationContext())
							.text(msg)
							.color(getResources().getColor(R.color.app_color))
							.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
							.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show(Send_Offer.this);
				} else {
					btn_send_offers.setEnabled(true);
					// The computed total replaces whatever price was in the field, including a
					// price the user typed.
					edit_price.setText(price_grant_total);

				}

			} else {
				// On failure only the loader is hidden. The send button keeps its state and the
				// price field is not changed.
				custom_common_loader.dismiss();
			}

			super.onPostExecute(result);
		}
	}

	//......................Send Special offer.............................................
	class Async_Send_Special_Offer extends
			AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		/**
		 * str_booking_number, s_time and e_time here hide the activity fields of the same names,
		 * so the request uses the values passed to the constructor.
		 */
		String chk_status, prod_id, tot_price, no_gust, msg, s_time, e_time, str_booking_number = "";
		int count, status1;
		Async_Send_Special_Offer(String id, String price, String guest, String spl_msg, String str_booking_no,
								 String s_timein, String e_timeout) {
			prod_id = id;
			tot_price = price;
			no_gust = guest;
			msg = spl_msg;
			str_booking_number = str_booking_no;
			s_time = s_timein;
			e_time = e_timeout;

		}

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Currency code and language go in the query string. Everything else goes in the form
			// body.
			String url = "https://rentals.example/json/send_special_offer?&code=" + shared_currencylist_value
					+ "&language=" + Fregment_Homepage.str_language_code;
			HttpClient httpclient = getNewHttpClient();
			HttpPost httppost = new HttpPost((url));
			System.out.println("-----------url-------------->" + url);

			try {

				Log.e("Your-Trips_Url-->", "" + url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
				// checkIn and checkOut are read from the activity fields when the task runs. The
				// send click turned them into yyyy-MM-dd just before starting this task.
				nameValuePairs.add(new BasicNameValuePair("bookingNo", str_booking_number));
				nameValuePairs.add(new BasicNameValuePair("checkIn", str_start_adte));
				nameValuePairs.add(new BasicNameValuePair("checkOut", str_end_adte));
				nameValuePairs.add(new BasicNameValuePair("productId", prod_id));
				nameValuePairs.add(new BasicNameValuePair("totalPrice", tot_price));
				nameValuePairs.add(new BasicNameValuePair("noOfGuests", no_gust));
				nameValuePairs.add(new BasicNameValuePair("special_message", msg));


				nameValuePairs.add(new BasicNameValuePair("s_time", s_time));
				nameValuePairs.add(new BasicNameValuePair("e_time", e_time));
				System.out.println("--nameValuePairs-->"+nameValuePairs);

				System.out.println("---------------1--str_start_adte----------------------->" + str_start_adte);
				System.out.println("--------------1---str_end_adte----------------------->" + str_end_adte);
				System.out.println("--------------1---prod_id---------------------->" + prod_id);
				System.out.println("-------------1----tot_price----------------------->" + tot_price);
				System.out.println("------------1-----no_gust----------------------->" + no_gust);
				System.out.println("------------1-----Status jsonmsg----------------------->" + msg);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// The entity is taken before the status check but read only for a 200 response.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					String data = EntityUtils.toString(entity);
					JSONObject jsono = new JSONObject(data);

					System.out.println("-----------------Status json----------------------->" + jsono);
					// A missing "status" key throws. The general catch then leaves status false,
					// and the server-error path runs.
					chk_status = jsono.getString("status");
					status = true;
					status_empty = true;
				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);

			} finally {
				// httpclient here is a local variable created above, so it is always set when
				// shutdown is called.
				httpclient.getConnectionManager().shutdown();
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				// Only an exact "Success" goes to the home screen with the PUSH_NOTIFI extra and
				// finishes this screen. Any other status simply goes back.
				if (chk_status.equals("Success")) {
					custom_common_loader.dismiss();
					Intent intent = new Intent(Send_Offer.this,
							Fregment_Homepage.class);
					intent.putExtra("PUSH_NOTIFI", "Your Reservation");
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);
				} else {
					custom_common_loader.dismiss();
					onBackPressed();
				}

			} else {
				custom_common_loader.dismiss();
				// Reached on a non-200 response or any exception while sending.
				new Site_not_avaliable(Send_Offer.this, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

			}

			super.onPostExecute(result);
		}
	}

	//..............................Your Special offer
	class Async_Your_Special_Offer extends
			AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		String url, st_booking_no;
		int count, status1;

		Async_Your_Special_Offer(String ss_book_no) {
			st_booking_no = ss_book_no;
			// The URL is fixed at construction from the booking number, currency code and
			// language, without URL encoding.
			url = "https://rentals.example/json/load_special_offer?&bookingNo=" + st_booking_no + "&code=" +
					shared_currencylist_value + "&language=" + Fregment_Homepage.str_language_code;

		}

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {

				Log.e("Your-Trips_Url------>", "" + url);

				System.out.println("--------Load specila offer--url-------------------->" + url);
				System.out.println("---------st_booking_no---11------>" + st_booking_no);

				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				status1 = response.getStatusLine().getStatusCode();
				// arr_home is cleared before the status check, so it is emptied even when the
				// request fails.
				arr_home.clear();

				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);

					// Expects a response1 object with the booking's product, guests, amounts and
					// checkin/checkout timestamps, plus a "products" array. A missing key throws
					// and the task reports failure, but fields already assigned keep their new
					// values.
					JSONObject jsono = new JSONObject((data));
					JSONObject jsono1 = jsono.getJSONObject("response1");
					System.out.println("-----jsono1------->" + jsono1);
					str_pro_id = jsono1.getString("id");
					str_pro_title = jsono1.getString("product_title");
					str_no_of_guest = jsono1.getString("NoofGuest");
					str_tot_amt = jsono1.getString("totalAmt");
					str_check_in = jsono1.getString("checkin");
					str_check_out = jsono1.getString("checkout");
					str_ser_fee = jsono1.getString("serviceFee");
					str_booking_amt_new = jsono1.getString("bookingAmt");


					//...........Spinner Value..........

					JSONArray jarray = jsono.getJSONArray("products");
					// The product lists are cleared only when the array has entries. An empty
					// array leaves the previous lists and spinner items in place.
					if (jarray.length() > 0) {

						pro_array.clear();
						arr_pro_list.clear();
						for (int i = 0; i < jarray.length(); i++) {

							JSONObject object = jarray.getJSONObject(i);
							Product_Loaction_List_bean pro_list_bean = new Product_Loaction_List_bean();
							pro_list_bean.setId(object.getString("id"));
							pro_list_bean.setProduct_title(object.getString("product_title"));
							String str_pro = object.getString("product_title");
							pro_array.add(pro_list_bean);
							arr_pro_list.add(str_pro);
						}

					}
					System.out.println("-----------------str_pro_title----------------------->" + str_pro_title);
					System.out.println("-----------------jarray----------------------->" + jsono1);
					arr_home.add("Select Home");
					arr_home.add(str_pro_title);
					status = true;
					status_empty = true;
				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);

			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				if (status_empty) {
					try {
						custom_common_loader.dismiss();
					} catch (Exception e) {
					}

					// After the loop tmpStr10 holds st_guest - 1 as text. It is left unchanged
					// when st_guest is 1 or less.
					int st_guest = Integer.parseInt(str_no_of_guest);
					System.out.println("----------------st_guest------------>" + st_guest);
					System.out.println("----------------str_no_of_guest------------>" + str_no_of_guest);
					for (int i = 1; i < st_guest; i++) {
						System.out.println("----------------iii------------>" + i);
						tmpStr10 = String.valueOf(i);
					}


					// Shows the loaded booking amount as the starting offer price. The
					// spinner-triggered price calculation that follows may replace it with the
					// computed total.
					edit_price.setText(str_booking_amt_new);
					arr_home.clear();
					arr_home.add("Select Home");
					arr_home.add(str_pro_title);

					final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Calendar cal = Calendar.getInstance();
					df.format(cal.getTime());

					// checkin and checkout arrive as yyyy-MM-dd HH:mm:ss. The date part goes into
					// the date fields and the time part into hh:mm a text. For example, "14:30:00"
					// is stored as "02:30 PM" and later turned back into "14:30:00" by the spinner
					// listener.
					SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat form_checkout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat form_current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

					try {

						System.out.println("-----sss---->" + str_check_in);
						System.out.println("-----eee---->" + str_check_out);
						Date date_checkin = (Date) form_checkin.parse(str_check_in);
						Date dateform_checkout = (Date) form_checkout.parse(str_check_out);
						SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyy");
						SimpleDateFormat postFormater_checkout = new SimpleDateFormat("MMM dd yyy");
						SimpleDateFormat postFormater_checkout_time = new SimpleDateFormat("hh:mm a");
						SimpleDateFormat final_change = new SimpleDateFormat("yyyy-MM-dd");
						String ranjith = final_change.format(date_checkin);
						String ragunath = final_change.format(dateform_checkout);
						checkin_time = postFormater_checkout_time.format(date_checkin);
						checkout_time = postFormater_checkout_time.format(dateform_checkout);
						System.out.println("-------jordan------->" + checkin_time);
						System.out.println("-------jordan casey------->" + checkout_time);


						System.out.println("-str_checkin_time---->" + str_checkin_time);
						System.out.println("--str_checkout_time---->" + str_checkout_time);
						str_start_adte = String.valueOf(ranjith);
						str_end_adte = String.valueOf(ragunath);
						// Setting newDateStr1 and p_select_start lets the return calendar open
						// with the loaded arrival as its minimum, without picking an arrival
						// again.
						newDateStr1 = str_start_adte;
						p_select_start = String.valueOf(ranjith);
						p_select_end = String.valueOf(ragunath);

						System.out.println("-------jordan------->" + ranjith);
						System.out.println("-------jordan casey------->" + ragunath);

						String newDateStr = postFormater.format(date_checkin).toUpperCase();
						String newDateStr_checkout = postFormater_checkout.format(dateform_checkout).toUpperCase();

						System.out.println("-------Check In Date------->" + newDateStr);
						System.out.println("-------Check Out Date------->" + newDateStr_checkout);


						String ran_start_date = String.valueOf(newDateStr);
						String ran_end_date = String.valueOf(newDateStr_checkout);


						// Date labels use the same upper-case "MMM dd yyy" style as the calendar
						// listeners. The time labels show the loaded hh:mm a times.
						txt_stat_date.setText(ran_start_date.toUpperCase());
						txt_end_date.setText(ran_end_date.toUpperCase());
						textView1_discover_return_time.setText(checkout_time);
						textView1_discover_pick_time.setText(checkin_time);
						System.out.println("-------ran_start_date------->" + ran_start_date);
						System.out.println("-------ran_end_date------->" + ran_end_date);


					} catch (Exception e) {
						e.printStackTrace();
					}

					System.out.println(" arr_pro_list.size()-===========================robin" + arr_pro_list.size());
					// Every entry whose title matches the loaded title, ignoring case, is selected
					// in turn, so the last match wins. That selection leads into the spinner
					// listener and a price request.
					if (arr_pro_list != null && arr_pro_list.size() >= 0) {
						ArrayAdapter<String> adapter_spin =
								new ArrayAdapter<String>(Send_Offer.this, R.layout.room_bed_spinner_adapter, R.id.textView1_room_bed_adapter, arr_pro_list);
						System.out.println(" arr_pro_list.size()-===========================sam" + arr_pro_list.size());
						spin_spe_offer.setAdapter(adapter_spin);
						for (int i = 0; i < arr_pro_list.size(); i++) {
							System.out.println(" arr_pro_list.size()-===========================kim" + arr_pro_list.size());
							if (arr_pro_list.get(i).equalsIgnoreCase(str_pro_title)) {
								spin_spe_offer.setSelection(i);

							}
						}

					}

					// Selects the guest entry whose text equals NoofGuest, for example "2" at
					// index 2. If no entry matches, the spinner keeps index 0, the "Select Guest"
					// prompt.
					if (arr_guest != null && arr_guest.size() >= 0) {
						ArrayAdapter<String> adapterGuest = new ArrayAdapter<String>(Send_Offer.this, android.R.layout.simple_spinner_item, arr_guest);
						spin_spe_guest.setAdapter(adapterGuest);
						for (int i = 0; i < arr_guest.size(); i++) {
							if (arr_guest.get(i).equalsIgnoreCase(str_no_of_guest)) {
								spin_spe_guest.setSelection(i);
								custom_common_loader.dismiss();
							}
						}

					}

					// Dismissing the loader more than once is possible here, so every dismiss call
					// is wrapped and its exceptions are ignored.
					try {
						custom_common_loader.dismiss();
					} catch (Exception e) {
					}


				} else {
					try {
						custom_common_loader.dismiss();
					} catch (Exception e) {
					}
				}
			} else {
				try {
					custom_common_loader.dismiss();
				} catch (Exception e) {
				}
			}

			super.onPostExecute(result);
		}
	}

	//..................Unavailable dates...............
	class Async_unavailabel_dates extends
			AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		String st_booking_no, url, pro_id;
		int status1, count, posi;

		Async_unavailabel_dates(String id) {
			pro_id = id;
			// Only the email is encoded with Uri.encode. The product id and language are appended
			// as they are.
			url = "https://rentals.example/json/rental_detail?prod_id=" + pro_id + "&email=" + Uri.encode(Email)
					+ "&language=" + Fregment_Homepage.str_language_code;

		}

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {
				System.out.println("--------Load Ulavailabe Dates-------------------->" + url);

				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				status1 = response.getStatusLine().getStatusCode();
				// Both lists are emptied before the status check, so a failed request also clears
				// the disabled dates.
				arr_home.clear();
				array_avail.clear();

				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					JSONObject jsono = new JSONObject((data));
					// "Booking_dates" is required by getJSONArray but not used further. The
					// "unavailable" entries must be yyyy-MM-dd strings.
					JSONArray jsonArray = jsono.getJSONArray("unavailable");
					JSONArray jArr = jsono.getJSONArray("Booking_dates");
					System.out.println("-------------------->" + jsonArray);
					for (int i = 0; i < jsonArray.length(); i++) {
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						// An entry that does not parse throws. The task then fails with
						// array_avail holding only the entries parsed before it, and the calendar
						// does not open.
						Date date11 = format.parse(jsonArray.getString(i));
						array_avail.add(date11);
					}

					status = true;
					status_empty = true;
				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);

			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				if (status_empty) {

					for (int i = 0; i < array_avail.size(); i++) {
						String str_unavaidates = array_avail.get(i).toString();
						System.out.println("----------Unavaidates--------------->" + str_unavaidates);
					}

					p_start_date = String.valueOf(p_start_date);
					p_end_date = String.valueOf(p_end_date);
					// The arrival calendar opens only after a successful fetch, so its disabled
					// dates are always the ones just loaded. On failure the loader closes and
					// nothing else happens.
					Start_Date_Picker(savedInstanceState1);
					custom_common_loader.dismiss();

				} else {

					custom_common_loader.dismiss();

				}
			} else {

				custom_common_loader.dismiss();

			}

			super.onPostExecute(result);
		}
	}

}
