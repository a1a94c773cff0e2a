/*
 * Loads the options for editing one car listing from the server, lets the user choose car type,
 * make, model, year, mileage and transmission plus a server-defined list of extra fields, and
 * posts the choices back. onCreate reads the stored user and location, then init reads the
 * listing's current values from the launching intent and starts Async_listcar. Async_listcar fills
 * the option lists, spinners and field adapter, then starts Async_Carmodel to load the models of
 * the current make. Choices made through spinners or popup dialogs are written into shared string
 * fields, and picking a make reloads the models. Async_Contiue1 posts all fields and, when the
 * server reports success, finishes with RESULT_OK.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.melberel.adapter.Dynamiclist_adapter;
import com.rentersbean.Car_make_bean;
import com.rentersbean.Car_type_bean;
import com.rentersbean.Cra_other_type_bean;
import com.rentersbean.Dynamiclist_Bean;
import com.rentersbean.List_car_Bean;
import com.rentersbean.TransmissionBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pushnotification.Network_Connection_Check;

/**
 * The activity is itself the click listener for the five option rows registered in init, and
 * onClick routes each tap by view id to the matching popup.
 */
public class Optional_List_your_car1 extends AppCompatActivity implements android.view.View.OnClickListener {

	/**
	 * Read in init from the "MyPref" preferences and used only in the Async_listcar URL; the other
	 * two tasks read the language code from Fregment_Homepage instead.
	 */
	public static String str_language_code;
	TextView txt_v_car_type, txt_v_car_make, txt_v_car_model, txt_v_car_year,
			txt_v_car_miles, car_type_my_title, auto_dummy, manual_dummy;
	/**
	 * Static, so one list is shared by every instance of this activity; Async_listcar clears and
	 * refills it, and index i matches index i of car_make_id (make names) and car_make_id_1 (make
	 * ids).
	 */
	static ArrayList<Car_make_bean> array_car_make = new ArrayList<Car_make_bean>();
	View view;
	ListView list_common, listview;
	RelativeLayout rel_car_type, rel_car_make, rel_car_model, rel_car_year,
			rel_car_mileage, re_layout_mileage;
	Network_Connection_Check check_connection;
	ParallaxListView listing_list;
	/**
	 * One bean per entry of the server's listingsArr; the adapter displays them and Async_Contiue1
	 * sends each bean's non-empty single value back as a listing[key] field.
	 */
	ArrayList<Dynamiclist_Bean> dynamiclist_bean = new ArrayList<Dynamiclist_Bean>();
	String selected_value = "";
	Button manual, automatic;
	EditText edittesting, editseat, editminimumstay;

	private ActionBar actionBar;
	private GoogleApiClient client;
	TextView contin;
	Spinner spin_cartype, spin_make, car_model, car_year, age_limit,
			spin_other_type, spin_mileage;
	Common_Loader custom_common_loader;
	private static SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	Dynamiclist_adapter dynamiclist_adapter;
	ColorDrawable colorDrawable;
	DefaultHttpClient httpclient;
	HttpGet httpget;
	HttpPost httppost;
	HttpResponse response;
	/**
	 * Filled in the same loop as car_type, so position i in the car type spinner or popup maps to
	 * arr_car_type.get(i) for its id.
	 */
	ArrayList<Car_type_bean> arr_car_type = new ArrayList<Car_type_bean>();
	ArrayList<TransmissionBean> arrayListTrans = new ArrayList<TransmissionBean>();
	ArrayList<String> car_type = new ArrayList<String>();
	ArrayList<Cra_other_type_bean> arr_car_other_type = new ArrayList<Cra_other_type_bean>();
	ArrayList<String> other_car_type = new ArrayList<String>();
	/**
	 * Ids of the makes, in the same order as the names in car_make_id; used only to find the index
	 * of the intent's make id.
	 */
	ArrayList<String> car_make_id_1 = new ArrayList<String>();
	EditText edit_day, edit_week, edit_month;
	/**
	 * Despite its name this list holds the make names ("type" values) that the make spinner and
	 * popup display.
	 */
	ArrayList<String> car_make_id = new ArrayList<String>();
	ArrayList<String> car_make_arraylist = new ArrayList<String>();
	String str_day, str_week, str_month;
	ArrayList<List_car_Bean> arr_car_mileague = new ArrayList<List_car_Bean>();
	ArrayList<String> car_mileage = new ArrayList<String>();

	ArrayList<String> collection_min = new ArrayList<String>();
	ArrayList<String> collection_max = new ArrayList<String>();
	ArrayList<String> car_model_id = new ArrayList<String>();
	/**
	 * Model names for the current make; replaced only on the UI thread in
	 * Async_Carmodel.onPostExecute, and the chosen name itself is sent as carmodel_id.
	 */
	ArrayList<String> car_models = new ArrayList<String>();
	ArrayList<List_car_Bean> arr_car_models = new ArrayList<List_car_Bean>();
	ArrayList<String> car_model_years = new ArrayList<String>();
	ArrayList<String> car_model_mileaage = new ArrayList<String>();
	ArrayList<String> car_model_year_id = new ArrayList<String>();
	ArrayList<List_car_Bean> arr_car_years = new ArrayList<List_car_Bean>();
	int op1 = 0, op2 = 0, op3 = 0, op4 = 0;

	String str_car_year_id;
	String str_car_year_value, str_car_mieague;
	ArrayList<String> age_limits = new ArrayList<String>();
	String str_car_make_id = "", str_carmodel_id = "";
	/**
	 * transmission starts as the intent's name ("Automatic" or "Manual") and is replaced by the
	 * matching server id once Async_listcar parses the Transmission array.
	 */
	String str_car_type = "", transmission = "", resulting = "";
	String str_min_mileague = "", str_age_limit = "", str_max_mileague = "",
			str__min_mileague;
	String str_min_milege;
	String max;
	String str_split, str_model_value, transmissionName;
	Boolean tran = false;
	String Email = "", Name = "";
	/**
	 * carType_id is the value sent as car_type; it defaults to the first car type's id and follows
	 * later selections by position.
	 */
	String car_model_id1 = "", property_id = "", carType_id, car_type_name = "";
	String str_location = "", str_location_lat = "", str_location_lon = "",
			str_lat_lon = "";
	String Mileage = "", str_pro_id = "", str_car_type1 = "";
	String str_car_make = "", str_car_model = "", str_year = "",
			str_mileage = "";
	String trans_name, trans_Id;
	/**
	 * Both ids stay null until Async_listcar has parsed the Transmission array, and the four
	 * toggle listeners copy whichever value they hold at the moment of the click.
	 */
	String manual_id, automatic_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optional_list_car);
		// The email read from this store is sent as email_Id with every update.
		preferences = getSharedPreferences("Renters",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		Email = preferences.getString("UserEmail", "");
		custom_common_loader = new Common_Loader(this);
		str_location = preferences.getString("p_loc", "");
		str_location_lat = preferences.getString("p_latit", "");
		str_location_lon = preferences.getString("p_longi", "");
		
		// Joins the stored coordinates with a comma, for example "12.5" and "77.1" give
		// "12.5,77.1"; the value is only printed, here and in Async_Contiue1.
		str_lat_lon = str_location_lat + "," + str_location_lon;
		System.out.println("----str_location----->" + str_location);
		System.out.println("-----str_location_lat---->" + str_location_lat);
		System.out.println("-----str_location_lon---->" + str_location_lon);
		System.out.println("-----str_lat_lon---->" + str_lat_lon);
		// init must run before the listeners below, because it is what assigns the spinners and
		// buttons they are attached to.
		init();
		Actionbar_Menu();

		spin_cartype
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// The list check keeps an empty spinner from reading arr_car_type, and the
						// position lookup relies on car_type and arr_car_type being filled in the
						// same order.
						if (car_type.size() > 0) {
							try {
								str_car_type = spin_cartype.getSelectedItem()
										.toString();
								carType_id = arr_car_type.get(position)
										.getCartype_id();

								System.out
										.println("-------------------str_car_type------------------->"
												+ str_car_type);
							} catch (Exception e) {
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// The counter lets the first selection event pass without loading models; Async_listcar
		// starts that first load itself after setting the make spinner's adapter and selection.
		spin_make.setOnItemSelectedListener(new OnItemSelectedListener() {
			int count = 0;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// The first selection comes from setting the adapter, not the user
				if (count > 0) {
					try {
						if (array_car_make.size() > 0) {

							System.out
									.println("------make id-----------"
											+ array_car_make.get(position)
											.getCar_make_id());
							str_car_make_id = array_car_make.get(position)
									.getCarmake_id();
							System.out
									.println("----car make id---------->"
											+ str_car_make_id);
							// Models are only requested with a connection and a non-empty make id;
							// otherwise the previous model list stays as it was.
							if (check_connection.isConnectingToInternet()
									&& str_car_make_id != null
									&& !str_car_make_id.equals("")) {
								Async_Carmodel asy_car_model = new Async_Carmodel(
										str_car_make_id);
								asy_car_model.execute();
							}

						}
					} catch (Exception e) {
					}

				}
				count++;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		/*
		 * Car Model Spinner
		 */
		car_model.setOnItemSelectedListener(new OnItemSelectedListener() {
			int count1 = 0;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				System.out.println("-----car model------>");
				try {
					if (car_models.size() > 0) {
						// Both fields receive the model name at the chosen position, so the name
						// is what later goes out as carmodel_id.
						car_model_id1 = car_models.get(position).toString();
						str_carmodel_id = car_models.get(position).toString();
						str_model_value = car_model.getSelectedItem()
								.toString();
						System.out.println("----------value model---------->"
								+ str_model_value);
						System.out.println("---------car model id---------->"
								+ str_carmodel_id);
						System.out.println("---------car_model_id1--------->"
								+ car_model_id1);
						check_connection.isConnectingToInternet();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		/*
		 * Transmission
		 */

		auto_dummy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tran = true;

				transmission = automatic_id;

				manual.setVisibility(View.GONE);
				automatic.setVisibility(View.VISIBLE);

				auto_dummy.setVisibility(View.GONE);
				manual_dummy.setVisibility(View.VISIBLE);

				System.out
						.println("-------AUTOMATIC---------2--------"
								+ transmission);
			}
		});

		manual_dummy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tran = false;

				transmission = manual_id;

				automatic.setVisibility(View.GONE);
				manual.setVisibility(View.VISIBLE);

				manual_dummy.setVisibility(View.GONE);
				auto_dummy.setVisibility(View.VISIBLE);

				System.out.println("-------MANUAL--------2---------"
						+ transmission);
			}
		});

		/*
		 * Transmission 2nd Option
		 */
		automatic.setOnClickListener(new OnClickListener() {
			// Tapping the visible automatic button switches the choice to manual, showing manual
			// and auto_dummy and storing manual_id.
			@Override
			public void onClick(View view) {
				tran = false;

				transmission = manual_id;

				automatic.setVisibility(View.GONE);
				auto_dummy.setVisibility(View.VISIBLE);
				manual.setVisibility(View.VISIBLE);

				manual_dummy.setVisibility(View.GONE);

				System.out
						.println("-------AUTOMATIC------------1-----"
								+ transmission);
			}
		});
		// Tapping the visible manual button switches the choice to automatic, showing automatic
		// and manual_dummy and storing automatic_id.
		manual.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				tran = true;

				transmission = automatic_id;

				auto_dummy.setVisibility(View.GONE);
				manual_dummy.setVisibility(View.VISIBLE);

				manual.setVisibility(View.GONE);
				automatic.setVisibility(View.VISIBLE);

				System.out.println("-------MANUAL----------1-------"
						+ transmission);
			}
		});

		/*
		 * Car Model Year Spinner
		 */
		car_year.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Keeps str_car_year_value in step with the year spinner; the year popup writes the
			// same field, so whichever was used last is what gets sent.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				try {
					if (car_model_years.size() > 0) {
						str_car_year_value = car_year.getSelectedItem()
								.toString();
						System.out
								.println("-----------------------str_car_year_value--------------->"
										+ str_car_year_value);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		/*
		 * Car Mileage Spinner
		 */

		spin_mileage
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						// Keeps str_car_mieague in step with the mileage spinner, which shares the
						// field with the mileage popup.
						try {
							if (car_model_mileaage.size() > 0) {
								str_car_mieague = spin_mileage.getSelectedItem()
										.toString();
								System.out
										.println("----str_car_mieague-------------"
												+ str_car_mieague);
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// This button starts the update without checking connectivity, while the action bar's done
		// button checks first and shows an alert when offline.
		contin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("-------Transmission---------->"
						+ transmission);
				Async_Contiue1 cons = new Async_Contiue1();
				cons.execute();
			}

		});
	}

	/**
	 * Binds the views, attaches the row click handlers, seeds the selection fields from the intent
	 * extras and starts Async_listcar, which fills every option list.
	 */
	public void init() {

		str_language_code = getSharedPreferences("MyPref", MODE_PRIVATE).getString(
				"language_value", "");
		spin_cartype = (Spinner) findViewById(R.id.spinner_cartype);

		spin_make = (Spinner) findViewById(R.id.spinner_make);

		car_model = (Spinner) findViewById(R.id.spinner_model);

		car_year = (Spinner) findViewById(R.id.spinner_year);
		// Tints each spinner's background with the app's blue so the dropdowns match the theme.
		spin_cartype.getBackground().setColorFilter(
				getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);
		car_year.getBackground().setColorFilter(
				getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);
		car_model.getBackground().setColorFilter(
				getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);
		spin_make.getBackground().setColorFilter(
				getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);

		edit_day = (EditText) findViewById(R.id.ed_day);
		edit_week = (EditText) findViewById(R.id.ed_week);
		edit_month = (EditText) findViewById(R.id.ed_month);

		spin_mileage = (Spinner) findViewById(R.id.spinner_mileage);
		spin_mileage.getBackground().setColorFilter(
				getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);

		age_limit = (Spinner) findViewById(R.id.spinner_age_limits);

		contin = (TextView) findViewById(R.id.done240);
		automatic = (Button) findViewById(R.id.btn_automatic);

		manual = (Button) findViewById(R.id.btn_manual);

		auto_dummy = (TextView) findViewById(R.id.btn_automatic_dummy);

		manual_dummy = (TextView) findViewById(R.id.btn_manual_dummy);



		// Connectivity helper from the push notification package, used before every network task
		// started from this screen.
		check_connection = new Network_Connection_Check(
				Optional_List_your_car1.this);

		listing_list = (ParallaxListView) findViewById(R.id.listing_list);

		re_layout_mileage = (RelativeLayout) findViewById(R.id.re_layout_mileage);
		/*
		 * Pop Up Layout & Textview
		 */
		rel_car_type = (RelativeLayout) findViewById(R.id.re_layout_car_type_spin);
		rel_car_make = (RelativeLayout) findViewById(R.id.re_layout_car_make_spin);
		rel_car_model = (RelativeLayout) findViewById(R.id.re_layout_car_modelpin);
		rel_car_year = (RelativeLayout) findViewById(R.id.re_layout_car_year_spin);
		rel_car_mileage = (RelativeLayout) findViewById(R.id.re_layout_car_mile_spin);

		rel_car_type.setOnClickListener(this);
		rel_car_make.setOnClickListener(this);
		rel_car_model.setOnClickListener(this);
		rel_car_year.setOnClickListener(this);
		rel_car_mileage.setOnClickListener(this);

		car_type_my_title = (TextView) findViewById(R.id.my_title);

		txt_v_car_type = (TextView) findViewById(R.id.txt_v_car_type);
		txt_v_car_make = (TextView) findViewById(R.id.txt_v_car_make);
		txt_v_car_model = (TextView) findViewById(R.id.txt_v_car_model);
		txt_v_car_year = (TextView) findViewById(R.id.txt_v_car_year);
		txt_v_car_miles = (TextView) findViewById(R.id.txt_v_car_mileage);
		ImageView imageButton_sub_dis = (ImageView) findViewById(R.id.imageButton_sub_dis);
		imageButton_sub_dis.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		// The extras carry the listing's current values; each one is shown in its row and seeds
		// the field that Async_Contiue1 later sends.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			Mileage = bundle.getString("mileage_in");
			str_pro_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID");
			str_car_type1 = bundle.getString("CAR_TYPE");
			transmission = bundle.getString("TRANSMISSION");
			str_car_make = bundle.getString("CAR_MAKE");
			str_car_model = bundle.getString("CAR_MODEL");
			str_year = bundle.getString("CAR_YEAR");
			str_mileage = bundle.getString("CAR_MILEAGE");

			System.out.println("-----str_car_type1------->" + str_car_type1);

			System.out.println("-----str_car_type1------->" + str_car_type1);
			System.out.println("------str_transmission------>" + transmission);

			System.out.println("-------str_car_make----->" + str_car_make);
			System.out.println("------str_car_model------>" + str_car_model);
			System.out.println("-----str_year------->" + str_year);
			System.out.println("----str_mileage-------->" + str_mileage);
			// The CAR_MAKE extra is treated as a make id (it seeds str_car_make_id and is later
			// matched against make ids), while CAR_MODEL is a model name; for example CAR_MAKE "7"
			// and CAR_MODEL "Civic" give str_car_make_id "7" and str_carmodel_id "Civic".
			if (!str_car_type1.equals("")) {
				txt_v_car_type.setText(str_car_type1);
				str_car_type = String.valueOf(str_car_type1);
			}

			if (!str_car_make.equals("")) {
				txt_v_car_make.setText(str_car_make);
				str_car_make_id = String.valueOf(str_car_make);
			}
			if (!str_car_model.equals("")) {
				txt_v_car_model.setText(str_car_model);
				str_carmodel_id = String.valueOf(str_car_model);
			}

			if (!str_year.equals("")) {
				txt_v_car_year.setText(str_year);
				str_car_year_value = str_year;
			}
			if (!str_mileage.equals("")) {
				txt_v_car_miles.setText(str_mileage);
				str_car_mieague = str_mileage;
			}
		}

		check_connection.isConnectingToInternet();

			// Shows the view pair for the intent's transmission name; with no matching name the
			// layout's default visibility stays.
			if (transmission.equals("Automatic")) {
				tran = false;

				automatic.setVisibility(View.VISIBLE);
				manual_dummy.setVisibility(View.VISIBLE);

				auto_dummy.setVisibility(View.GONE);
				manual.setVisibility(View.GONE);

			} else if (transmission.equals("Manual")) {
				tran = true;
				manual.setVisibility(View.VISIBLE);
				manual_dummy.setVisibility(View.GONE);
				auto_dummy.setVisibility(View.VISIBLE);
				automatic.setVisibility(View.GONE);
			}

		// Without a connection Async_listcar never runs, so every option list stays empty and
		// tapping any row shows the matching "no data" alert.
		if (check_connection.isConnectingToInternet()) {
			System.out.println("----------is network connected---------->");

			Async_listcar list_car = new Async_listcar();
			list_car.execute();
		} else {

			System.out.println("----------no network connection---------->");
		}
	}

	// ......................check network available function...... //

	public Boolean isConnectingToInternet() {
		// connectivity manager to know whether the phone is connected to
		// internet or not

		Boolean isConnected = false;

		// Returns true only when an active network exists and reports itself both available and
		// connected; any exception while asking leaves the result false.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

			isConnected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();

		} catch (Exception e) {

			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);

		}

		return isConnected;
	}

	/**
	 * 
	 * Action Bar Function
	 */
	private void Actionbar_Menu() {
		// Replaces the action bar content with a custom layout holding the title, a done button
		// and a back area, and tints the up arrow.
		actionBar = getSupportActionBar();
		actionBar.show();

		colorDrawable = new ColorDrawable();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));

		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.custom_new_layout, null);

		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.textView__dis);

		mTitleTextView.setText(getResources().getString(R.string.listing));

		RelativeLayout layout = (RelativeLayout) mCustomView
				.findViewById(R.id.relative_editor_2);

		/*
		 * Button Done
		 */

		Button done = (Button) mCustomView.findViewById(R.id.done);

		// Checks connectivity before starting Async_Contiue1; when offline it only shows an alert
		// and posts nothing.
		done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				if (isConnectingToInternet()) {

					System.out.println("-------Transmission---------->"
							+ transmission);

					Async_Contiue1 cons = new Async_Contiue1();
					cons.execute();

				} else {

					Alert(getResources().getString(
							R.string.internet_not_avail), getResources()
							.getString(R.string.check_internet_connection));
				}
			}
		});

		// Tapping the back area closes the screen without saving, using the same slide animation
		// as the other exits.
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();

				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		// The arrow drawable is tinted before it is set as the home indicator.
		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);

		actionBar.setCustomView(mCustomView);

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		System.out.println("------get id------>" + item.getItemId());
		// Only the home item is handled; it closes the screen like the back area does.
		switch (item.getItemId()) {
			case android.R.id.home:
				System.out.println("-----ggg--->" + item.getItemId());
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				break;
		}
		return false;
	}

	// SPINNER POP UP
	@Override
	public void onClick(View v) {
		// Each row opens its popup only when its option list already holds entries; an empty list,
		// for example before Async_listcar has finished, shows an alert instead.
		switch (v.getId()) {
			case R.id.re_layout_car_type_spin:
				if (car_type.size() > 0) {
					new_pop_up(car_type, txt_v_car_type, "Car_Type");
				}
				else {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.no_car_type));
				}

				break;
			case R.id.re_layout_car_make_spin:
				// car_make_id holds make names, so the make popup lists names and its positions
				// line up with array_car_make.
				if (car_make_id.size() > 0) {
					new_pop_up(car_make_id, txt_v_car_make, "Car_Make");
				}
				else {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.no_car_make));
				}

				break;
			case R.id.re_layout_car_modelpin:
				if (car_models.size() > 0) {
					new_pop_up(car_models, txt_v_car_model, "Car_Model");
				}
				else {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.no_car_model));
				}

				break;
			case R.id.re_layout_car_year_spin:
				if (car_model_years.size() > 0) {
					new_pop_up(car_model_years, txt_v_car_year, "Car_Year");
				}
				else {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.no_car_year));
				}

				break;
			case R.id.re_layout_car_mile_spin:
				if (car_model_mileaage.size() > 0) {
					new_pop_up(car_model_mileaage, txt_v_car_miles,
							"Car_Mileage");
				}
				else {
					Alert(getResources().getString(R.string.alert),
							getResources().getString(R.string.no_car_mileage));
				}

				break;

			default:
				break;
		}

	}

	/*
	 * Common Pop Up
	 */
	private void new_pop_up(final ArrayList<String> Array_List,
							final TextView txt_v_val, final String ss) {
		System.out.println("-----------ggggggggggg-------->");
		// Builds a fresh untitled dialog on each call, listing the given strings; ss tells the
		// click handler which selection field to update.
		final Dialog dialog = new Dialog(Optional_List_your_car1.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_listing);
		// list_common is overwritten on each call, so it always refers to the most recently opened
		// popup's list.
		list_common = (ListView) dialog.findViewById(R.id.listView_currency);
		TextView txt_vv = (TextView) dialog.findViewById(R.id.txt_vv);
		ArrayAdapter<String> car_type_adapter = new ArrayAdapter<String>(
				Optional_List_your_car1.this, R.layout.listing_single_view,
				R.id.txt_my_single, Array_List);
		list_common.setAdapter(car_type_adapter);
		dialog.show();
		list_common.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {
				// The chosen text is shown in the row first, then the field belonging to the
				// popup's tag is updated and the dialog closed.
				if (Array_List.size() > 0) {
					String str_selection = Array_List.get(position).toString();
					System.out
							.println("---------alex car make id------->"
									+ str_car_make_id);
					txt_v_val.setText(str_selection);

					if (ss.equals("Car_Type")) {
						str_car_type = String.valueOf(str_selection);
						// The popup lists car_type in order, so the same position indexes
						// arr_car_type for the id.
						carType_id = arr_car_type.get(position).getCartype_id();

					} else if (ss.equals("Car_Make")) {
						// The popup position indexes array_car_make, and the id found there drives
						// the model reload.
						str_car_make_id = array_car_make.get(position)
								.getCarmake_id();
						if (check_connection.isConnectingToInternet()
								&& str_car_make_id != null
								&& !str_car_make_id.equals("")) {
							// The model label goes back to the "select" text because the old model
							// may not belong to the new make; the spinner list is only replaced
							// when the new models arrive.
							txt_v_car_model.setText(getResources().getString(
									R.string.select));
							Async_Carmodel asy_car_model = new Async_Carmodel(
									str_car_make_id);
							asy_car_model.execute();
						}

					} else if (ss.equals("Car_Model")) {
						// As with the spinner, the model name itself becomes str_carmodel_id.
						str_carmodel_id = String.valueOf(str_selection);

					}

					else if (ss.equals("Car_Year")) {
						str_car_year_value = String.valueOf(str_selection);

					}

					else if (ss.equals("Car_Mileage")) {
						str_car_mieague = String.valueOf(str_selection);

					}

					dialog.dismiss();
				}
			}
		});

	}

	/**
	 * Shows a PkDialog with the given title and message and one OK button that only closes it.
	 */
	private void Alert(String Title, String Message) {
		final PkDialog mDialog2 = new PkDialog(Optional_List_your_car1.this);
		mDialog2.setDialogTitle(Title);
		mDialog2.setDialogMessage(Message);
		mDialog2.setPositiveButton(getResources().getString(R.string.ok),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						mDialog2.dismiss();
					}
				});
		mDialog2.show();

	}

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content, plain sockets on port 80 and the default SSL
	 * factory on port 443, behind a thread-safe connection manager.
	 */
	public DefaultHttpClient getNewHttpClient() {
		DefaultHttpClient client = null;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);
		} catch (Exception ex) {

			// If building the custom setup throws, a default client is returned instead, so
			// callers always get a client.
			client = new DefaultHttpClient();
		}
		return client;
	}

	/*
	 * Loads the car models of the selected make
	 */

	class Async_Carmodel extends AsyncTask<Object, Void, Boolean> {
		private int status_code1;
		private String Response1 = "";
		/**
		 * Posts the make id and receives the model list; the language comes from Fregment_Homepage
		 * rather than this activity's own code.
		 */
		String Url1 = "https://carrental.example/json/getCarModels?language="
				+ Fregment_Homepage.str_language_code;
		private boolean status1;
		private String response_status_msg1 = "msg";
		String car_make_id;
		ArrayList<String> loaded_models = new ArrayList<String>();

		/**
		 * The parameter is the make id to send as make_id, despite its name.
		 */
		public Async_Carmodel(String string_car_model_id) {
			car_make_id = string_car_model_id;
		}

		@Override
		protected void onPreExecute() {
			// The loader stays up until onPostExecute, which dismisses it on every outcome.
			custom_common_loader.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... obj) {
			try {
				Log.d("Car Models", "" + Url1);
				httpclient = getNewHttpClient();
				httppost = new HttpPost(Url1);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						0);
				nameValuePairs.add(new BasicNameValuePair("make_id",
						car_make_id));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				status_code1 = response.getStatusLine().getStatusCode();
				System.out.println("-------------status_code1-------------"
						+ status_code1);
				// Only a 200 response is parsed; any other status leaves status1 false and the
				// model list untouched.
				if (status_code1 == 200) {
					String data = EntityUtils.toString(entity);

					JSONArray jarray_carmodel = (new JSONObject(data))
							.getJSONArray("model");
					System.out.println("-------------Response1-------------"
							+ jarray_carmodel);

					// An empty "model" array counts as a failure, so the current model list is
					// kept rather than cleared.
					if (jarray_carmodel.length() > 0) {
						loaded_models.clear();

						car_model_id.clear();
						for (int p = 0; p < jarray_carmodel.length(); p++) {
							// Each array entry is converted to its string form, so the server is
							// expected to send plain model names.
							loaded_models.add(jarray_carmodel.get(p).toString());

						}

						status1 = true;

					} else {

						status1 = false;
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Each task gets a new client assigned to the shared httpclient field and shuts
				// its connection manager down when the task ends.
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}

			return status1;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// result is the returned status1, so both branches dismiss the loader and only a
			// successful load touches the spinner.
			if (result) {
				if (status1) {
					// The loaded names are copied into car_models here on the UI thread, because
					// the popup and spinner adapters read that list.
					car_models.clear();
					car_models.addAll(loaded_models);
					if (car_models.size() > 0) {

						ArrayAdapter<String> car_model_adapter = new ArrayAdapter<String>(
								Optional_List_your_car1.this,
								android.R.layout.simple_spinner_item,
								car_models);
						car_model.setAdapter(car_model_adapter);
						// Preselects the intent's model name; ArrayAdapter.getPosition gives -1
						// when the name is not among the loaded models.
						int sel = car_model_adapter.getPosition(str_car_model);
						car_model.setSelection(sel);

					}
					custom_common_loader.dismiss();
				}
			} else {
				custom_common_loader.dismiss();

			}

			super.onPostExecute(result);
		}
	}

	/*
	 * Continue Button
	 */

	class Async_Contiue1 extends AsyncTask<Object, Void, Boolean> {
		private String Response3 = "";
		private String response_status_msg3 = "msg";
		/**
		 * Posts the edited listing; the server replies with a JSON object whose "status" text
		 * decides whether the screen closes.
		 */
		String Url3 = "https://carrental.example/json/mobile_update_list?language="
				+ Fregment_Homepage.str_language_code;
		private boolean status3;

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... obj) {
			try {
				System.out.println("--------------Url3---------------------------->" + Url3);

				httpclient = getNewHttpClient();

				httppost = new HttpPost(Url3);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>( 15 );

				nameValuePairs.clear();
				// Each dynamic field becomes a form pair named listing[key]; for example key k
				// with single value "5" becomes listing[k]=5.
				if(dynamiclist_bean.size()>0){
					for (int i = 0; i < dynamiclist_bean.size(); i++) {
					
					String key = dynamiclist_bean.get(i).getKey();
					System.out.println("=====key====" + key);
					String values = dynamiclist_bean.get(i).getSingleValue();
					System.out.println("=====values====" + values);
					String output = "listing[" + key + "]";
					System.out.println("======output========" + output);
					// Fields whose single value is empty are left out of the request entirely.
					if(!values.equals("")){
						nameValuePairs.add(new BasicNameValuePair(
								output, values));
					}
					
				}}
				// The fixed fields always follow the dynamic ones; values that were never set,
				// such as a null year, are added as they are.
				nameValuePairs.add(new BasicNameValuePair("P_Id", str_pro_id));
				nameValuePairs.add(new BasicNameValuePair("email_Id", Email));
				nameValuePairs.add(new BasicNameValuePair("car_type", carType_id));
				nameValuePairs.add(new BasicNameValuePair("carmake_id", str_car_make_id));
				nameValuePairs.add(new BasicNameValuePair("carmodel_id", str_carmodel_id));
				nameValuePairs.add(new BasicNameValuePair("caryear_id", str_car_year_value));
				nameValuePairs.add(new BasicNameValuePair("mileage", str_car_mieague));
				nameValuePairs.add(new BasicNameValuePair("transmission", transmission));
				Log.e("nameValuePairs--------->", String.valueOf(nameValuePairs));
				System.out.println("------------P_Id--------------->"+ str_pro_id);
				System.out.println("------------car type--------------->" + str_car_type);
				System.out.println("------------carType_id-------------->" + carType_id);
				System.out.println("------------carmake_id--------------->" + str_car_make_id);
				System.out.println("------------carmodel_id------------>" + str_carmodel_id);
				System.out.println("-------------caryear_id------------->" + str_car_year_value);
				System.out.println("-------------transmission------------->" + transmission);
				System.out.println("-------------mileage-------------" + str_car_mieague);

				System.out.println("----p_location----->" + str_location);
				System.out.println("-----P_Address_LatLon---->" + str_lat_lon);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status_code3 = response.getStatusLine().getStatusCode();
				System.out.println("-------------status_code3-------------"
						+ status_code3);
				// A 200 response sets status3 before the body is parsed, so a body that is not
				// valid JSON still returns true with response_status_msg3 left at "msg", which
				// leads to the failure alert.
				if (status_code3 == 200) {
					status3 = true;
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					System.out.println("-------------------data--------------->"
							+ data);
					JSONObject json = new JSONObject(data);

					response_status_msg3 = json.getString("status");
					System.out
							.println("-------------------response_status_msg3--------------->"
									+ response_status_msg3);

					System.out.println("-------------------property_id--------------->"
							+ property_id);
					status3 = true;

				}
				else{
					status3 = false;
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}
			return status3;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				custom_common_loader.dismiss();
				// Only the exact status text "successfully added" counts as success; any other
				// text shows the failure alert and keeps the screen open.
				if (response_status_msg3.equals("successfully added")) {
					custom_common_loader.dismiss();
					Intent returnIntent = new Intent();
					// The caller receives RESULT_OK with the "listing" extra set to "listings".
					returnIntent.putExtra("listing","listings");
					setResult(RESULT_OK,returnIntent);
					finish();
					overridePendingTransition(R.anim.enter, R.anim.exit);
				} else {
					Alert(getResources().getString(R.string.fail), "");
					custom_common_loader.dismiss();

				}
			} else {
				// A non-200 status or an exception only hides the loader, with no alert.
				custom_common_loader.dismiss();

			}

			super.onPostExecute(result);
		}
	}

	// Async list car
	class Async_listcar extends AsyncTask<Void, Void, Boolean> {
		/**
		 * The URL is built when the task object is created, so str_pro_id and str_language_code
		 * must already be read; init creates this task only after reading the extras.
		 */
		String url = "https://carrental.example/json/list_space?productId="
				+ str_pro_id + "&language=" + str_language_code;
		/**
		 * status reports whether the response was parsed; status_empty reports whether any section
		 * held data, and onPostExecute fills the views only when both are true.
		 */
		boolean status = false;
		String[] Str_Amt_Array;
		int count, status1;
		boolean status_empty = false;

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				Log.e("list_car--->", "" + url);
				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);

					// propertyTypesArr holds carTypeName and the CarType, Transmission, make_id,
					// mileage and year arrays; getJSONArray throws for any missing key, which the
					// catch turns into a failed load.
					JSONObject jsono = new JSONObject(data);
					JSONObject jsono1 = jsono
							.getJSONObject("propertyTypesArr");
					
					// listingsArr is read from a second parse of the text between the first "{"
					// and the last "}".
					JSONObject jsono_dynamic = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					

					JSONArray rent = jsono_dynamic.getJSONArray("listingsArr");
					car_type_name = jsono1.getString("carTypeName");
					/*
					 * For CarType
					 */
					JSONArray jarray_cartypes = jsono1.getJSONArray("CarType");
					JSONArray jsonArrayTrans = jsono1
							.getJSONArray("Transmission");
					/*
					 * JSONArray Car Make
					 */
					JSONArray jarray_make_id = jsono1.getJSONArray("make_id");

					/*
					 * JSONArray Milege
					 */
					JSONArray jarray_mileage = jsono1.getJSONArray("mileage");

					// The dynamic field list is cleared and rebuilt only when listingsArr has
					// entries; an empty array leaves the earlier list in place.
					if (rent.length() > 0) {
						
						dynamiclist_bean.clear();
						for (int i = 0; i < rent.length(); i++) {

							JSONObject object = rent.getJSONObject(i);

							Dynamiclist_Bean bean = new Dynamiclist_Bean();

							bean.setKey(object.getString("key"));
							bean.setType(object.getString("type"));
							bean.setName(object.getString("name"));
							// An empty "values" string is stored as "select", so the adapter
							// always receives a non-empty values text.
							bean.setValues(object.getString("values")
									.equalsIgnoreCase("") ? "select" : object
											.getString("values"));
							bean.setSelectedvalues(object
									.getString("selected_value"));

							String type = object.getString("name");

							selected_value = object.getString("selected_value");
							System.out.println("------selected_value--------"
									+ selected_value);
							String values = object.getString("values");

							String[] vals = null;
							if (values.length() > 0) {
								vals = values.split(",");
							}
							System.out.println("------valsvals--11111-------"
									+ values);

							// The single value is the server's selected_value unless it is empty
							// or the literal text "null"; for example selected_value "null" gives
							// "", whatever the values list holds.
							if (!(selected_value == null)
									&& !(selected_value.equals(""))
									&& !(selected_value.equals("null"))) {
								bean.setSingleValue(selected_value);
							} else {
								if (vals != null && vals.length > 0) {
									bean.setSingleValue("");
									System.out
											.println("------valsvals---------"
													+ vals);
								} else {
									bean.setSingleValue("");
								}

							}
							
							dynamiclist_bean.add(bean);

							System.out
									.println("---------------type------------>"
											+ type);
							
							object.getString("values");

						}
						// status is true for any 200 response that parses, even when sections are
						// empty; a non-200 status or a parsing failure sets it false.
						status = true;
						status_empty = true;

					} else {
						status = true;
						status_empty = false;
					}

					/*
					 * For Car Type
					 */
					Log.e("Json_Array_car_types-------->", ""
							+ jarray_cartypes);
					// The first type's id is the default; a type whose list_value equals the
					// current str_car_type, ignoring case, replaces it, and the last such match
					// wins.
					if (jarray_cartypes.length() > 0) {
						carType_id = (jarray_cartypes.getJSONObject(0)
								.getString("id"));
						for (int i = 0; i < jarray_cartypes.length(); i++) {
							JSONObject object = jarray_cartypes
									.getJSONObject(i);
							Car_type_bean car_tpe = new Car_type_bean();
							car_tpe.setCar_type(object.getString("list_value"));
							car_tpe.setCartype_id(object.getString("id"));
							arr_car_type.add(car_tpe);
							car_type.add(object.getString("list_value"));
							for(int j=0;j<jarray_cartypes.length();j++){
								if(object.getString("list_value").equalsIgnoreCase(str_car_type)){
									carType_id = (object.getString("id"));
								}
							}
							
						}
						status = true;
						status_empty = true;

					}

					// Each Transmission entry is stored as a bean, and its id is kept as manual_id
					// when the name is "Manual"; any other name goes to automatic_id, so the last
					// non-Manual entry wins.
					if (jsonArrayTrans.length() > 0) {
						for (int i = 0; i < jsonArrayTrans.length(); i++) {
							JSONObject transObj = jsonArrayTrans
									.getJSONObject(i);
							TransmissionBean transmissionBean = new TransmissionBean();
							transmissionBean.setStr_Trans_name(transObj
									.getString("list_value"));
							transmissionBean
									.setStrTrans_id(transObj.getString("id"));

							transmissionName = transObj.getString("list_value");

							if (transObj.getString("list_value").equalsIgnoreCase("Manual")) {

								manual_id = transObj.getString("id");
								Log.e("manual_id*****", manual_id);
								// Unless the TRANSMISSION read from the intent is Automatic (mapped
								// to the automatic id after this loop), the manual id is what
								// Async_Contiue1 sends.
								if (!transmission.equalsIgnoreCase("Automatic")) transmission = manual_id;
							} else {

								automatic_id = transObj.getString("id");
								Log.e("automatic_id*****", automatic_id);
							}

							arrayListTrans.add(transmissionBean);

						}
						if (transmission.equalsIgnoreCase("Automatic") && automatic_id != null) transmission = automatic_id;

					}

					// For Car Types Under Others
					if (jsono1.has("Car Type")) {

						JSONArray jarray_car_other_types = jsono1
								.getJSONArray("Car Type");

						System.out.println("----------------jarray_car_other_types------------->"
								+ jarray_car_other_types);

						if (jarray_car_other_types.length() > 0) {
							for (int j = 0; j < jarray_car_other_types.length(); j++) {
								jarray_car_other_types.getJSONObject(j);

								Cra_other_type_bean other_type = new Cra_other_type_bean();
								arr_car_other_type.add(other_type);
							}

							car_type.addAll(other_car_type);
							status = true;
							status_empty = true;

						}

					}
					/*
					 * Array of Make_id's
					 */

					if (jarray_make_id.length() > 0) {

						car_make_id_1.clear();
						array_car_make.clear();

						for (int i = 0; i < jarray_make_id.length(); i++) {

							JSONObject object = jarray_make_id.getJSONObject(i);

							Car_make_bean car_tpe = new Car_make_bean();
							car_tpe.setCar_make_id(object.getString("id"));
							car_tpe.setCar_make_type(object.getString("type"));
							System.out
									.println("------aaaaaaaaaaaaaaaa--------"
											+ object.getString("type"));

							array_car_make.add(car_tpe);
							car_make_id.add(object.getString("type"));
							car_make_id_1.add(object.getString("id"));

						}
						status = true;
						status_empty = true;

					}

					/*
					 * Mileage list
					 */

					if (jarray_mileage.length() > 0) {
						car_model_mileaage.clear();
						for (int i = 0; i < jarray_mileage.length(); i++) {
							System.out.println("--------tttttt------>"
									+ jarray_mileage.length());
							car_model_mileaage.add(jarray_mileage.get(i)
									.toString());

						}

						status = true;
						status_empty = true;

					} else {

						// An empty mileage array still counts as parsed, but does not by itself
						// mark that data was found.
						status = true;
					}

					// The year array is required as well; a missing "year" key makes the whole
					// load fail, even though the other sections were already stored.
					JSONArray jarray_car_model_year = jsono1
							.getJSONArray("year");
					System.out
							.println("-------------jarray_car_model_year-------------"
									+ jarray_car_model_year);
					if (jarray_car_model_year.length() > 0) {

						car_model_years.clear();

						car_model_year_id.clear();
						for (int i = 0; i < jarray_car_model_year.length(); i++) {
							System.out.println("--------tttttt------>"
									+ jarray_car_model_year.length());
							car_model_years.add(jarray_car_model_year.get(i)
									.toString());
							System.out
									.println("-------fffffffff------------------------"
											+ jarray_car_model_year.get(i)
											.toString());

						}

						status = true;
						status_empty = true;

					} else {

						status = true;
					}

				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception-------->", "" + e);
				status = false;
			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// status_empty is true when any parsed section had data; only then are the lists
				// and spinners below filled.
				if (status_empty) {
					custom_common_loader.dismiss();
					try {
						// The server's car type name replaces the title only when it is non-empty.
						if (!car_type_name.equals(""))
							car_type_my_title.setText(car_type_name);
						/*
						 * Load the dynamic adapter for spec list
						 */

						if (dynamiclist_bean.size() > 0) {
							System.out.println("====mileage===" + Mileage);
							// The adapter also receives the mileage_in extra.
							dynamiclist_adapter = new Dynamiclist_adapter(
									Optional_List_your_car1.this,
									dynamiclist_bean,Mileage);
							listing_list.setAdapter(dynamiclist_adapter);
						}

						if (car_type.size() > 0) {
							ArrayAdapter<String> car_type_adapter = new ArrayAdapter<String>(
									Optional_List_your_car1.this,
									android.R.layout.simple_spinner_item,
									car_type);
							spin_cartype.setAdapter(car_type_adapter);
							// Selects the intent's car type by name, which fires the type listener
							// and updates carType_id.
							int car_type = car_type_adapter
									.getPosition(str_car_type1);
							spin_cartype.setSelection(car_type);
						}

						if (car_make_id.size() > 0) {
							ArrayAdapter<String> car_make_adapter = new ArrayAdapter<String>(
									Optional_List_your_car1.this,
									android.R.layout.simple_spinner_item,
									car_make_id);
							spin_make.setAdapter(car_make_adapter);

							// This adapter over the make ids is never attached; it only finds the
							// index of the intent's make id, which then selects the same position
							// in the name spinner. For example ids [4,7,9] and names [A,B,C] with
							// make "7" select index 1, showing B.
							ArrayAdapter<String> car_make_adapter_1 = new ArrayAdapter<String>(
									Optional_List_your_car1.this,
									android.R.layout.simple_spinner_item,
									car_make_id_1);

							int sel = car_make_adapter_1
									.getPosition(str_car_make);
							spin_make.setSelection(sel);
							System.out.println("------hhhhhhhh------->"
									+ str_car_make);
						}

						// Finds the make whose id equals the intent's make and shows its name in
						// the make row.
						if (array_car_make.size() > 0) {
							for (int i = 0; i < array_car_make.size(); i++) {
								System.out
										.println("-------rrrrrrrrsssssssssssss------------>"
												+ str_car_make);
								System.out
										.println("------rrrrrrrrr------>"
												+ array_car_make
												.get(i)
												.getCarmake_id()
												.toString());
								if (array_car_make.get(i).getCarmake_id()
										.toString().equals(str_car_make)) {
									System.out
											.println("------rrrrrrrrrvvvvv------>"
													+ array_car_make.get(i)
													.getCarmake_id()
													.toString());
									String rr = array_car_make.get(i)
											.getCar_make_type().toString();
									System.out.println("------rrrrrrrrrnnnnnn------>"
											+ rr);
									txt_v_car_make.setText(rr);
									break;
								}

							}
						}

						// The mileage spinner is used only with more than one option; with zero or
						// one the whole mileage row is hidden.
						if (car_model_mileaage.size() > 1) {

							ArrayAdapter<String> car_mileage_adapter = new ArrayAdapter<String>(
									Optional_List_your_car1.this,
									android.R.layout.simple_spinner_item,
									car_model_mileaage);
							spin_mileage.setAdapter(car_mileage_adapter);

							// A "+" mileage shows the "view" text instead of selecting; otherwise
							// " miles" is appended, so "100" selects "100 miles".
							if (!str_mileage.equalsIgnoreCase("+")) {
								System.out.println("--------------------->"
										+ str_mileage);
								System.out
										.println("------car_model_mileaage---------->"
												+ car_model_mileaage.size());
								int car_mileage = car_mileage_adapter
										.getPosition(str_mileage + " miles");
								spin_mileage.setSelection(car_mileage);
							} else {
								txt_v_car_miles.setText(getResources()
										.getString(R.string.view));
							}
						} else { 
							re_layout_mileage.setVisibility(View.GONE);
						}

						if (car_model_years.size() > 0) {

							car_year.setPrompt("select");

							ArrayAdapter<String> car_model_year_adapter = new ArrayAdapter<String>(
									Optional_List_your_car1.this,
									android.R.layout.simple_spinner_item,
									car_model_years);
							car_year.setAdapter(car_model_year_adapter);
							int car_model_year = car_model_year_adapter
									.getPosition(str_year);
							car_year.setSelection(car_model_year);

						}

						// Hides the loader before the model request, which shows it again while it
						// runs.
						custom_common_loader.dismiss();
						// The models of the listing's make, as picking a make loads them.
						if (!str_car_make_id.equals("")) {
							new Async_Carmodel(str_car_make_id).execute();
						}

					} catch (Exception e) {
					}
				} else {
					// A parsed response with no data in any section fills nothing and shows no
					// alert.
					custom_common_loader.dismiss();
				}

			} else {
				custom_common_loader.dismiss();
				// Failure here covers non-200 responses and any exception while parsing.
				Alert(getResources().getString(R.string.fail), "");
			}

			super.onPostExecute(result);
		}

	}

}
