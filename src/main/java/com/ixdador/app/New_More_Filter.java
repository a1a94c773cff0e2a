/*
 * Builds a car-search filter screen: on creation it fetches filter options (amenities, car types,
 * transmissions, makes, and price and mileage bounds) and shows them in lists and two range bars,
 * and picking a make fetches that make's models. Date pickers and time pop-ups collect the start
 * and end dates and times; the time pop-ups get their slots from a background form post.
 * Selections made in the list adapters come in through static nested import classes that replace
 * static lists. Apply joins those lists into comma-separated text and hands them, with the ranges,
 * dates, times and status_type, to Discover_Details.Async_filter_reload.Reload, then closes the
 * screen.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.library.ApiClient;
import com.library.ApiInterface;
import com.melberel.adapter.RangeSeekBar;
import com.melberel.adapter.RangeSeekBar_Mileage;
import com.melberel.imageloader.ExpandableHeightGridView;
import com.melberel.imageloader.ExpandableHeightListView;
import com.melberel.retrofit_adapter.Car_Make_Adapter;
import com.melberel.retrofit_adapter.Dynamic_Ppoperty_Type_Array_Adapter;
import com.melberel.retrofit_adapter.Dynamic_adapter;
import com.melberel.retrofit_adapter.Transmission_Adapter;
import com.rentersbean.TimePojo;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.tortalio.CarType;
import com.tortalio.ListValue;
import com.tortalio.MakeId;
import com.tortalio.MaxMinMileage;
import com.tortalio.MaxMinPrice;
import com.tortalio.PropertType;
import com.tortalio.PropertyTypesArr;
import com.tortalio.Transmission;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both listener interfaces so that the instant switch reaches onCheckedChanged and
 * every layout registered with setOnClickListener(this) reaches onClick, where the view id chooses
 * the action.
 */
public class New_More_Filter extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	ActionBar actionBar;
	TextView txt_v_checkOut_Time ;
	int day_end ;
	int day_start;
	/**
	 * kk and pos keep the text and row of the last check-in slot picked; the check-out handler
	 * only logs pos.
	 */
	String kk;
	int pos;

	TextView txt_v_checkIn_Time;
	RelativeLayout Rl_Date_Arrive_listv ;
	RelativeLayout Rl_Date_Depart_listv;
	TextView Tv_date_arrive_listv;
	TextView Tv_date_depart_listv;
	/**
	 * These static lists belong to the class, not to one screen, so any instance sees the same
	 * selections. init clears three of them, but not array_post_car_make. The nested import
	 * classes replace them, and the apply branch of onClick reads them.
	 */
	static ArrayList<String> array_post_car_type = new ArrayList<>();
	static ArrayList<String> array_post_transmission =  new ArrayList<>();
    static ArrayList<String> array_post_car_make =  new ArrayList<>();
	static ArrayList<String> array_post_amenities = new ArrayList<>(); 
	static ArrayList<String> array_amenitiess = new ArrayList<>();
    /**
     * Both fields are read from the same "currency_valuw" preference; only
     * shared_currencylist_value is sent with the options request.
     */
    static String shared_currencylist_value = "";
    static String shared_currencylist = "";
	/**
	 * Holds "yes" or "no" once the instant switch or the tick/cross toggle is used, and stays ""
	 * until then. Both controls write this one field, so the last action wins. It is the final
	 * argument passed to Reload.
	 */
	String status_type = "";
	/**
	 * max_price, min_price, max_mile and min_mile hold the server's bounds as text. The fields
	 * ending in 1 hold the user's range bar picks and stay "" until a bar is moved, so Apply sends
	 * empty strings for a bar left untouched.
	 */
	String max_price = "";
	RelativeLayout rl_tick_image_for_insurance,rl_for_cross_for_insurance;
	String max_mile = "";
	String max_price1 = "";
	String max_mile1 = ""; 
	String min_price = "";
	String min_mile = "";
	String min_price1 = "";
	String min_mile1 = "";;
	/**
	 * Currency text put before both price labels; str_miless plays the same role for the mileage
	 * labels.
	 */
	String str_user_currency = "";
	String str_miless = "";

	/**
	 * Model names for the chosen make, filled by savemodel and indexed by list position in both
	 * model pickers.
	 */
	ArrayList<String> car_models = new ArrayList<>();


	/**
	 * Last date picked in the start calendar, set by listener on every selection.
	 */
	Date date_start1;
	RelativeLayout rel_lay_reset;
	TextView tv_car_type;
	Context context;
	List<Transmission> trans_mission;
	List<MakeId> car_make;

	List<CarType> car_type;
	List<ListValue> listValues;
	List<String> Array_Year;
	Car_Make_Adapter car_make_adapter;
	Dynamic_adapter new_dynamic;
	Transmission_Adapter transmission_adapter;
	Dynamic_Ppoperty_Type_Array_Adapter adapter_property_type;
	TextView tv_trans;
	String Name;
	String Email;
	RangeSeekBar seackbar_more_filter_pricing;
	RangeSeekBar_Mileage seackbar_more_filter_mileage;
	ProgressDialog dialog;
	ExpandableHeightListView list;
	ExpandableHeightGridView list_property,list_transmission;
	RelativeLayout btn_apply_filter;
	TextView tv_max_price,tv_min_price,tv_max_miles,tv_min_miles;
	ConnectionDetector cd;
	SwitchCompat getInstant_switch;
	HashMap un_hm = new HashMap();
	private CaldroidFragment dialogCaldroidFragment_start,dialogCaldroidFragment_end;
	PropertyTypesArr property_type_array;
	PropertType propertyTypes;
	MaxMinMileage mile;
	MaxMinPrice mprice;
	RelativeLayout car_make_layout;
	RelativeLayout car_model_layout;
	TextView car_make_value,tv_car_model_val;
	Common_Loader custom_common_loader;
	String City_Name;
	/**
	 * yyyy-MM-dd formatter that turns picked calendar dates into the text kept in p_select_start
	 * and p_select_end.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Dates to disable in both calendars. The pickers only add to it, so disabled days collect
	 * across openings of either picker within one screen.
	 */
	private ArrayList array_avail = new ArrayList();
	/**
	 * Fixed list of 48 half-hour labels (24 hours × 2), filled in onCreate. The time dialogs only
	 * check that it is non-empty before they request slots.
	 */
	ArrayList<String> array_check_in_time = new ArrayList<>();
	RelativeLayout Rl_checkIn_Time, Rl_checkOut_Time;
	String amentities_value = "";
	/**
	 * Comma-separated lists of range starts and range ends, paired by index. While they are empty,
	 * both pickers take their no-range branches.
	 */
	String p_start_date = "";
	String p_end_date = "";
	/**
	 * Chosen start and end dates as yyyy-MM-dd text. Picking a new start resets p_select_end to
	 * "", and the end picker refuses to open while p_select_start is "".
	 */
	String p_select_start = "";
	String p_select_end="";
	String formattedStartDate = null;
	String formattedEndDate = null;
	/**
	 * str_checkin_time and str_checkout_time keep the server "value" of the picked slot, not its
	 * display text. The display text goes to the time labels instead.
	 */
	String str_checkin_time="";
	String str_my_start_date="";
	String str_checkout_time="";
	String str_my_end_date="";
	ColorDrawable colorDrawable=new ColorDrawable();
	/**
	 * Copies of the server bounds taken when the options load; the apply branch only prints them.
	 */
	String value_max_price,value_min_price,value_max_mile,value_min_mile;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	List<String> listDataHeader;
	ArrayAdapter<String> itemsAdapter ;
	/**
	 * Id of the chosen make. While it is "", the model pop-up shows an alert instead of opening.
	 */
	String m_id="";
	Bundle savedInstanceState;
	String car_model_value="";
	ArrayList<String> array_check_in_remaing_json = new ArrayList<>();
	ArrayList<String> array_check_in_remaing_temp;
	/**
	 * Time slots from the last successful slot request. It is shared between the background task,
	 * which fills it, and both time-list click handlers, which index it by row position.
	 */
	ArrayList<TimePojo> array_check = new ArrayList<>();
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_filter_layout);
		cd = new ConnectionDetector(this);
		custom_common_loader = new Common_Loader(this);
		// Preferences are read from the private "Renters" file; the user-name key read here is
		// checked again after an end date is picked.
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		shared_currencylist = preferences.getString("currency_valuw", "");
		Name=preferences.getString("UserName_f", "");
		Email=preferences.getString("UserEmail", "");
		if(shared_currencylist_value.trim().length()<=0)
		{

			shared_currencylist_value = shared_currencylist_value ;
		}

		// Builds the slot labels from 12:00 AM through 11:30 PM in 30-minute steps; clearing first
		// keeps the count at 48.
		array_check_in_time.clear();
		array_check_in_time.add("12:00 AM");
		array_check_in_time.add("12:30 AM");
		array_check_in_time.add("01:00 AM");
		array_check_in_time.add("01:30 AM");
		array_check_in_time.add("02:00 AM");
		array_check_in_time.add("02:30 AM");
		array_check_in_time.add("03:00 AM");
		array_check_in_time.add("03:30 AM");
		array_check_in_time.add("04:00 AM");
		array_check_in_time.add("04:30 AM");
		array_check_in_time.add("05:00 AM");
		array_check_in_time.add("05:30 AM");
		array_check_in_time.add("06:00 AM");
		array_check_in_time.add("06:30 AM");
		array_check_in_time.add("07:00 AM");
		array_check_in_time.add("07:30 AM");
		array_check_in_time.add("08:00 AM");
		array_check_in_time.add("08:30 AM");
		array_check_in_time.add("09:00 AM");
		array_check_in_time.add("09:30 AM");
		array_check_in_time.add("10:00 AM");
		array_check_in_time.add("10:30 AM");
		array_check_in_time.add("11:00 AM");
		array_check_in_time.add("11:30 AM");
		array_check_in_time.add("12:00 PM");
		array_check_in_time.add("12:30 PM");
		array_check_in_time.add("01:00 PM");
		array_check_in_time.add("01:30 PM");
		array_check_in_time.add("02:00 PM");
		array_check_in_time.add("02:30 PM");
		array_check_in_time.add("03:00 PM");
		array_check_in_time.add("03:30 PM");
		array_check_in_time.add("04:00 PM");
		array_check_in_time.add("04:30 PM");
		array_check_in_time.add("05:00 PM");
		array_check_in_time.add("05:30 PM");
		array_check_in_time.add("06:00 PM");
		array_check_in_time.add("06:30 PM");
		array_check_in_time.add("07:00 PM");
		array_check_in_time.add("07:30 PM");
		array_check_in_time.add("08:00 PM");
		array_check_in_time.add("08:30 PM");
		array_check_in_time.add("09:00 PM");
		array_check_in_time.add("09:30 PM");
		array_check_in_time.add("10:00 PM");
		array_check_in_time.add("10:30 PM");
		array_check_in_time.add("11:00 PM");
		array_check_in_time.add("11:30 PM");
		// init must run before the lines below. It finds the views the listeners attach to, reads
		// City_Name for the action bar title, and starts the options request.
		init();

		// Runs after init, because the title text is City_Name, which init reads from the intent
		// extras.
		custom_Action_bar();
		// Set after init has started the request; the Retrofit callbacks that read context only
		// run after onCreate has returned.
		context=this;

		// Tapping a make in the inline list stores its id and fetches that make's models, but does
		// not update the make label.
		list_car_make.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
		        	m_id=car_make.get(position).getId();
		        	System.out.println("=============m_id======>"+m_id);
		        	savemodel();
		        }

	    });
		// A tap in the inline model list only records the name; the model label is set only by the
		// pop-up in custom_make_layout1.
		list_car_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
		        	car_model_value=car_models.get(position).toString();
		        	System.out.println("=============m_id======>"+car_model_value);
		        }

	    });
		// Each move of the price bar rewrites both labels as currency plus value and stores the
		// values as text for Apply.
		seackbar_more_filter_pricing.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar bar,Object minValue, Object  maxValue) {
				System.out.println("--------minValue---------------->"+minValue);
				System.out.println("--------maxValue---------------->"+maxValue);
				tv_max_price.setText( str_user_currency+" "+maxValue);
				tv_min_price.setText( str_user_currency+" "+minValue);
				min_price1=String.valueOf(minValue);
				max_price1=String.valueOf(maxValue);
				System.out.println("------asas----------->"+minValue);
				System.out.println("-------asas---------->"+maxValue);
				if(minValue==null || minValue.equals("") || maxValue==null || maxValue.equals(""))
					{
						min_price1=String.valueOf(minValue);
						max_price1=String.valueOf(maxValue);
					}
					
			}
		});
		// Same pattern for mileage: the labels use the mileage unit text from the server, and the
		// picks go to min_mile1 and max_mile1.
		seackbar_more_filter_mileage.setOnRangeSeekBarChangeListener(new RangeSeekBar_Mileage.OnRangeSeekBarChangeListener() {
					@Override
					public void onRangeSeekBarValuesChanged(RangeSeekBar_Mileage bar,Object minValue, Object  maxValue) {
						Log.e("bar", maxValue.toString() + "\n" + minValue.toString());
						tv_max_miles.setText(str_miless + " " + maxValue);
						tv_min_miles.setText(str_miless + " " +minValue);
						min_mile1=String.valueOf(minValue);
						max_mile1=String.valueOf(maxValue);
						System.out.println("------asas----------->"+minValue);
						System.out.println("-------asas---------->"+maxValue);	
						if(minValue==null || minValue.equals("") || maxValue==null || maxValue.equals(""))
						{
							min_mile1=String.valueOf(minValue);
							max_mile1=String.valueOf(maxValue);
						}
						
					}
		});



		// The tick and cross layouts form one toggle with exactly one visible. Tapping the tick
		// shows the cross and sets "no"; tapping the cross shows the tick and sets "yes".
		rl_tick_image_for_insurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_tick_image_for_insurance.setVisibility(View.GONE);
				rl_for_cross_for_insurance.setVisibility(View.VISIBLE);
				System.out.println("==status_type==before==="+status_type);
				status_type = "no";
				System.out.println("==status_type==after==="+status_type);

			}
		});
		rl_for_cross_for_insurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_tick_image_for_insurance.setVisibility(View.VISIBLE);
				rl_for_cross_for_insurance.setVisibility(View.GONE);
				System.out.println("==status_type==before=1=="+status_type);
				status_type = "yes";
				System.out.println("==status_type==after==1="+status_type);

			}
		});


	}

	/**
	 * Fetches the models of make m_id in the current language. The reply must be a JSON object
	 * whose "model" array is turned into text entries of car_models. The loader is dismissed first
	 * on both paths.
	 */
	private void savemodel() {
		custom_common_loader.show();
		ApiInterface apiService =
				ApiClient.getClient().create(ApiInterface.class);
		System.out.println("==m_id==========123===>"+m_id);
		Call<ResponseBody> call = apiService.car_model(m_id, Fregment_Homepage.str_language_code);
		call.enqueue(new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				custom_common_loader.dismiss();
				// The list is emptied before parsing, so a reply with an empty array, or one that
				// fails to parse, leaves no models from the previous make. onFailure does not
				// clear it.
				car_models.clear();
					try {
						// A non-success reply has no body, so this throws. The catch below then
						// shows the emptied model list and an error message.
						String Str_response = response.body().string();
						if (Str_response != null) {

							JSONObject jsono = new JSONObject(Str_response);
							System.out.println("=======Str_response=========>" + Str_response);
							JSONArray jarray_carmodel = jsono.getJSONArray("model");
							// car_models was emptied above and is refilled from the reply, and the
							// adapter is rebuilt either way.
							if (jarray_carmodel.length() > 0) {

								car_models.clear();
								for (int p = 0; p < jarray_carmodel.length(); p++) {
									// Each array element is kept as its toString text, so string
									// entries come through unchanged.
									car_models.add(jarray_carmodel.get(p).toString());

								}
							}
							car_make_adapter = new Car_Make_Adapter(context, car_models, "model");
							list_car_model.setAdapter(car_make_adapter);
							list_car_model.setExpanded(true);
						}
					}
					catch (Exception e) {
						// The adapter is rebuilt here as well, so the list shows the emptied model
						// set before the server-error message is built.
						car_make_adapter = new Car_Make_Adapter(context, car_models, "model");
						list_car_model.setAdapter(car_make_adapter);
						new Site_not_avaliable(New_More_Filter.this, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
					}
			}
			@Override 
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				custom_common_loader.dismiss();
				System.out.println("Failure");
				new Site_not_avaliable(New_More_Filter.this, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		});
	}

	/**
	 * Replaces the action bar content with a custom view: the city title, a hidden reset label,
	 * and a back image whose whole layout also closes the screen with the fade animation.
	 */
	private void custom_Action_bar() {
		actionBar = getSupportActionBar();  
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);	
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_address, null);
		RelativeLayout	layout = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_1);
		ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_address);
		TextView imageButton_title = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar);
		TextView imageButton_Reset = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bark_filter_reset_next);
		imageButton_title.setText(City_Name);
		imageButton_Reset.setText(getString(R.string.Reset));
		imageButton_Reset.setVisibility(View.GONE);
		imageButton_Reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts the screen with its own intent. No transition is played, because
				// overridePendingTransition(0, 0) is called around finish and the intent carries
				// FLAG_ACTIVITY_NO_ANIMATION. The new instance's init clears the car type,
				// transmission and amenity lists again.
				Intent intent = getIntent();
				overridePendingTransition(0, 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();
				overridePendingTransition(0, 0);
				startActivity(intent);
			}
		});
		imageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
						overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
					}

				});
		layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
						overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
					}
				});

		// The up arrow is tinted with the app blue colour using SRC_ATOP, so only its drawn pixels
		// change.
		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);		
		actionBar.setHomeButtonEnabled(true);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home closes the screen with the fade animation; the method returns false for every item,
	 * including home.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){    
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
		}
		return 	false;
	}

	/**
	 * Clears three shared static lists so that picks from an earlier screen instance are not
	 * applied again; the car make list is left as it was.
	 */
	private void init() {
		array_post_car_type.clear();
		array_post_transmission.clear();
		array_post_amenities.clear();
		car_model_layout	=	(RelativeLayout) findViewById(R.id.car_model_layout);
		car_model_layout.setOnClickListener(this);
		car_make_layout 	=   (RelativeLayout) findViewById(R.id.car_make_layout);
		car_make_layout.setOnClickListener(this);
		rl_tick_image_for_insurance = (RelativeLayout) findViewById(R.id.rl_tick_image_for_insurance);
		rl_for_cross_for_insurance  = (RelativeLayout) findViewById(R.id.rl_cross_image_for_insurance);
		// The cross starts visible; the tick's starting visibility comes from the layout.
		rl_for_cross_for_insurance.setVisibility(View.VISIBLE);
		// City_Name stays null when the intent has no extras, and the title then shows no text.
		Bundle bundle = getIntent().getExtras();
			if (bundle != null)
			{
			   City_Name = bundle.getString("Key_City_Name_1");
			}


		tv_car_model_val	=     (TextView) findViewById(R.id.car_model_value);
		car_make_value		=	  (TextView) findViewById(R.id.car_make_value);
		txt_v_checkIn_Time = (TextView) findViewById(R.id.textView1_discover_details_select_time_checkIn_time);
		rel_lay_reset = (RelativeLayout) findViewById(R.id.rel_lay_reset);
		Rl_Date_Arrive_listv = (RelativeLayout)findViewById(R.id.relativedetails_discover_details_head_date_arrive1_booking);
		Rl_Date_Depart_listv = (RelativeLayout)findViewById(R.id.relativedetails_discover_details_head_checkout1_time);
		txt_v_checkOut_Time = (TextView) findViewById(R.id.textView1_discover_details_select_date_depart_head_booking_checkout);
		Rl_checkIn_Time = (RelativeLayout) findViewById(R.id.relativedetails_discover_details_head1_checkIn_time);
		Rl_checkOut_Time = (RelativeLayout) findViewById(R.id.relativedetails_discover_details_head_date_arrive_booking);
		Tv_date_arrive_listv = (TextView) findViewById(R.id.textView1_discover_details_select_date_head_booking);
		Tv_date_depart_listv = (TextView)findViewById(R.id.textView1_discover_details_select_date_depart_head_booking);
		   Rl_Date_Arrive_listv.setOnClickListener(this);
		   Rl_Date_Depart_listv.setOnClickListener(this);
		   Rl_checkIn_Time.setOnClickListener(this);
		   Rl_checkOut_Time.setOnClickListener(this);
		rel_lay_reset.setOnClickListener(this);
		tv_max_price=(TextView) findViewById(R.id.tv_max_price);
		tv_min_price=(TextView) findViewById(R.id.tv_min_price);
		tv_max_miles=(TextView) findViewById(R.id.tv_max_mile);
		tv_min_miles = (TextView) findViewById(R.id.tv_min_mile);
		tv_trans=(TextView) findViewById(R.id.trans);
		tv_car_type=(TextView) findViewById(R.id.car_type);
		list=(ExpandableHeightListView) findViewById(R.id.list_amen);
		list_property=(ExpandableHeightGridView) findViewById(R.id.list_property);
		list_transmission=(ExpandableHeightGridView) findViewById(R.id.list_transmission);
		list_car_make   =(ExpandableHeightListView) findViewById(R.id.list_car_make);
		list_car_model   =(ExpandableHeightListView) findViewById(R.id.list_car_model);
		btn_apply_filter=(RelativeLayout) findViewById(R.id.btn_apply);
		btn_apply_filter.setOnClickListener(this);
		seackbar_more_filter_pricing=(RangeSeekBar) findViewById(R.id.seackbar_more_filter_pricing);
		seackbar_more_filter_mileage=(RangeSeekBar_Mileage) findViewById(R.id.seackbar_more_filter_mileage);
		getInstant_switch	= (SwitchCompat) findViewById(R.id.switch_compact_instant);
		getInstant_switch.setOnCheckedChangeListener(this);
		getInstant_switch.setSwitchPadding(100);
		listValues	= new ArrayList<>();
		// Options are requested only when the detector reports a connection. Otherwise an alert is
		// shown and every list stays without an adapter.
		if (cd.isConnectingToInternet()) 
		{

			savePriceDetails();
		} else 
		{
			Alert(getResources().getString(R.string.internet_not_avail),getResources().getString(R.string.check_internet_connection));
		}

	}
	ExpandableHeightListView list_car_make,list_car_model;
	/**
	 * Loads every filter option in one Retrofit call and fills the labels, range bars and adapters
	 * in the callback. Any exception in the callback, such as from a null body or a missing
	 * section, is printed, and whatever was set before it stays as it is.
	 */
	public void savePriceDetails()
	{
		custom_common_loader.show();
		ApiInterface apiService =ApiClient.getClient().create(ApiInterface.class);
		Call<PropertType> call= apiService.getAmenities(shared_currencylist_value,Fregment_Homepage.str_language_code);
		propertyTypes=new PropertType();
		call.enqueue(new retrofit2.Callback<PropertType>() {


			@Override
			public void onResponse(Call<PropertType> call, Response<PropertType> response) 
			{
				custom_common_loader.dismiss();
				Log.e("filter response-------->",String.valueOf(response));
				try
			{
			 System.out.println("Success");
                // Retrofit gives a null body for a non-success status, so the next line throws and
                // the catch below ends the update.
                propertyTypes=response.body();
				listValues=propertyTypes.getListValues();
				property_type_array=propertyTypes.getPropertyTypesArr();
				car_type=property_type_array.getCarType();
				trans_mission=property_type_array.getTransmission();
                car_make=property_type_array.getMakeId();
		        Array_Year=property_type_array.getYear();

				String ss=property_type_array.getCarTypeName();
   			    tv_car_type.setText(ss);
   			    System.out.println("------vals--ss----->"+ss);
   			    String ss1=property_type_array.getTransmissionName();
   			    System.out.println("------vals----ss1--->"+ss1);
   			    tv_trans.setText(ss1);

				mile=propertyTypes.getMaxMinMileage();
				mprice=propertyTypes.getMaxMinPrice();
				max_price=mprice.getMaxPrice();
				min_price=mprice.getMinPrice();
				value_min_price=min_price;
				value_max_price=max_price;
				str_user_currency=mprice.getCurrency();
				System.out.println("-------USER CURRENCY------->"+str_user_currency);
                
				System.out.println("----max_price-->"+max_price);
				System.out.println("--min_price-->"+min_price);
				
				// Commas are removed before parsing, so "1,250" becomes 1250.0; the labels still
				// show the text as the server sent it.
				seackbar_more_filter_pricing.setRangeValues(Double.parseDouble(min_price.replace(",", "")), Double.parseDouble(max_price.replace(",", "")));
				tv_max_price.setText( str_user_currency+" "+max_price);
				tv_min_price.setText( str_user_currency+" "+min_price);
				
				max_mile=mile.getMaxMileage();
		        min_mile=mile.getMinMileage();
		        str_miless=mile.getMileageIn();
		        value_min_mile=min_mile;
				value_max_mile=max_mile;
		        seackbar_more_filter_mileage.setRangeValues(Double.parseDouble(min_mile.replace(",", "")), Double.parseDouble(max_mile.replace(",", "")));
		        tv_max_miles.setText( str_miless+" "+max_mile);
		        tv_min_miles.setText(str_miless+" "+min_mile);

				System.out.println("----max_mile-->"+max_mile);
				System.out.println("--min_mile-->"+min_mile);
				
				// Sets the ranges again from the text without removing commas. If any value
				// contains a comma, parsing throws, the exception is ignored, and the
				// comma-stripped ranges set above stay.
				try 
	              {
					
					seackbar_more_filter_pricing.setRangeValues(Double.parseDouble(min_price), Double.parseDouble(max_price));
					seackbar_more_filter_mileage.setRangeValues(Double.parseDouble(min_mile), Double.parseDouble(max_mile));
					
				} catch (Exception e) {
				}
				
				// An adapter is built only for a non-empty list, so a section with no entries
				// keeps no adapter and shows nothing.
				if(listValues.size()>0)
				{
					new_dynamic=new Dynamic_adapter(context, "titles" , listValues);
				     list.setAdapter(new_dynamic);
					 list.setExpanded(true);
				}
				
				if(car_type.size()>0)
				{
					// The car-type heading text ss is handed to the car-type adapter along with
					// the list.
					adapter_property_type=new Dynamic_Ppoperty_Type_Array_Adapter(context,car_type,ss);
					list_property.setAdapter(adapter_property_type);
					list_property.setExpanded(true);
				}
				
				if(trans_mission.size()>0)
				{
					transmission_adapter=new Transmission_Adapter(context,trans_mission);
					list_transmission.setAdapter(transmission_adapter);
					list_transmission.setExpanded(true);
				}
				
				if(car_make.size()>0)
				{
				    // The (String, Context, List) constructor builds the make adapter; the
				    // (Context, ArrayList, String) form used elsewhere builds model adapters.
				    car_make_adapter=new Car_Make_Adapter("make", context, car_make);
					list_car_make.setAdapter(car_make_adapter);
					list_car_make.setExpanded(true);
				}
			
				}

				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Call<PropertType> call, Throwable t) {
				custom_common_loader.dismiss();
				System.out.println("Failure");
				new Site_not_avaliable(New_More_Filter.this, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
	});
	}

	@Override
	public void onClick(View v)
	{
		// The action is chosen by view id: the arrive-date layout opens the start calendar, the
		// checkout1_time layout opens the end calendar, and the two time layouts open the check-in
		// and check-out slot lists.
		switch (v.getId())
		{
	    case R.id.relativedetails_discover_details_head_date_arrive1_booking:
	    Start_Date_Picker(savedInstanceState);
	  break;
	
	  case R.id.relativedetails_discover_details_head1_checkIn_time:
	  checkIn_Time();
	 break;
	 
	case R.id.relativedetails_discover_details_head_checkout1_time:
	  End_Date_Picker(savedInstanceState);
	 break;
	 case R.id.relativedetails_discover_details_head_date_arrive_booking:
	 checkOut_Time();
	 break;

			case R.id.car_make_layout:	
				custom_make_layout(car_make, "make", car_make_value);
				break;
			case R.id.car_model_layout:
			try {

				// The model pop-up needs a chosen make; any exception while opening it is ignored.
				if (!m_id.equals("")) {
					custom_make_layout1(car_models, "model", tv_car_model_val);
				} else {
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.select_a_car));
				}
			}
			catch (Exception e){}

		  break;
	 case R.id.rel_lay_reset:
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	break;
	// Joins the shared lists into text by trimming list toString output. For example, amenities
	// [a, b] become "[a, b]", then "a, b", then "a,b" after the whitespace removal below.
	// Transmission and car type keep the space, as "a, b".
	case R.id.btn_apply:
		try {
			System.out.println("===clicked me====>");
			// When the amenity list is empty, amentities_value keeps whatever it held from an
			// earlier Apply on this screen.
			if (array_post_amenities.size() > 0) {
				amentities_value = array_post_amenities.toString();
				amentities_value = amentities_value.replaceAll("\\[", "").replaceAll("\\]", "");
				System.out.println("===amentities_value====>" + amentities_value);
			}
			String trans = "";
			if (array_post_transmission.size() > 0) {
				trans = array_post_transmission.toString();
				trans = trans.substring(1, trans.length() - 1);
				System.out.println("=trans==>" + trans);
			}
			String car_type = "";
			if (array_post_car_type.size() > 0) {
				car_type = array_post_car_type.toString();
				car_type = car_type.substring(1, car_type.length() - 1);
				System.out.println("===car_type====>" + car_type);
			}
			amentities_value = amentities_value.replaceAll("\\s+", "");
			System.out.println("======max_mile1=========" + max_mile1);
			System.out.println("======value_max_mile=========" + value_max_mile);
			System.out.println("======max_price1=========" + max_price1);
			System.out.println("======value_max_price=========" + value_max_price);
			System.out.println("======min_price1=========" + min_price1);
			System.out.println("======value_max_price=========" + value_min_price);
			System.out.println("======min_mile1=========" + min_mile1);
			System.out.println("======value_min_mile=========" + value_min_mile);
			// Argument order: make id, model, car types, transmissions, amenities, start and end
			// dates, check-in and check-out slot values, mileage max, price max, mileage min,
			// price min, status_type.
			Discover_Details.Async_filter_reload.Reload(m_id, car_model_value, car_type, trans, amentities_value, p_select_start, p_select_end, str_checkin_time, str_checkout_time, max_mile1, max_price1, min_mile1, min_price1, status_type);

			// The screen closes only when Reload returns. Any exception before this is ignored and
			// leaves the screen open.
			finish();
		}
		catch (Exception e){}



	break;

		 default:
			break;
	}

	}
	/**
	 * Shows the models in a pop-up; the parameters share names with fields and hide them. A tap
	 * stores the model name in car_model_value and the label only when model is "model", then
	 * closes the pop-up.
	 */
	private void custom_make_layout1(ArrayList<String> car_models, String model, TextView tv_car_model_val)
		{
		System.out.println("-----------ggggggggggg-------->");
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_listing);
		ListView list_common = (ListView) dialog.findViewById(R.id.listView_currency);
		TextView view1 = (TextView) dialog.findViewById(R.id.txt_vv);
		car_make_adapter = new Car_Make_Adapter(context,car_models, model);
		list_common.setAdapter(car_make_adapter);
		dialog.show();
		list_common.setOnItemClickListener(new AdapterView.OnItemClickListener()
				  {
					  @Override
					  public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					  {
						  if (model.equals("model"))
						  {
							  car_model_value=car_models.get(position).toString();
							  System.out.println("=============m_id======>"+car_model_value);
							  tv_car_model_val.setText(car_model_value);
							  dialog.dismiss();
						  }
					  }
		  });
			dialog.show();
		}
		/**
		 * Shows the makes in a pop-up that replaces the shared car_make_adapter field. A tap
		 * stores the make id, shows the make name, starts the model fetch for that make, and
		 * closes the pop-up.
		 */
		private void custom_make_layout(final List<MakeId> car_make, final String ss, final TextView  value)
		{
			System.out.println("-----------ggggggggggg-------->");
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.pop_up_listing);
			ListView list_common = (ListView) dialog.findViewById(R.id.listView_currency);
			TextView view1 = (TextView) dialog.findViewById(R.id.txt_vv);
			car_make_adapter = new Car_Make_Adapter(ss, context,car_make);
			list_common.setAdapter(car_make_adapter);
			dialog.show();
			list_common.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							if (ss.equals("make"))
							{
								m_id=car_make.get(position).getId();
								value.setText(car_make.get(position).getType().toString());
								System.out.println("=============m_id======>"+m_id);
								savemodel();
								dialog.dismiss();
							}
						}
					});
			dialog.show();
		}
	/**
	 * Opens the end calendar only after a start date is chosen; otherwise a toast asks for the
	 * arrive date. A new fragment is built each time. Its earliest allowed day is the chosen
	 * start, since adding 0 days keeps the same day.
	 */
	private void End_Date_Picker(Bundle savedInstanceState)
	{
		if(!p_select_start.equals(""))
		{
			dialogCaldroidFragment_end=new CaldroidFragment(); 
			dialogCaldroidFragment_end.setCaldroidListener(	listener_end);
			if (savedInstanceState != null) 
			{
				dialogCaldroidFragment_end.restoreDialogStatesFromKey(getSupportFragmentManager(),savedInstanceState, "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT_END");
				Bundle args = dialogCaldroidFragment_end.getArguments();
				if (args == null) {
					args = new Bundle();
					dialogCaldroidFragment_end.setArguments(args);}
			} else {
				Bundle bundle = new Bundle();dialogCaldroidFragment_end.setArguments(bundle);
			}
			Log.d("date_start1--------->", date_start1 + "");
			ArrayList<Date> dates_final = new ArrayList<>();
			if (!p_start_date.equals(""))
			{
				// Start and end lists are read by the same index, so the end list needs at least
				// as many entries as the start list. An index past its end is not a
				// ParseException, so the catch does not handle it.
				String[] array = p_start_date.split(",");
				System.out.println(p_start_date.split(","));
				String[] array_end = p_end_date.split(",");
				System.out.println(p_end_date.split(","));
				for (int i = 0; i < array.length; i++) {
					try {
						Calendar c = Calendar.getInstance();
						Log.d("p_start_date--------->", array[i] + "");
						Log.d("p_end_date--------->", array_end[i] + "");
						Date newDate;
						SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat sdf_end = new SimpleDateFormat("yyyy-MM-dd");
						Date date_end;
						Date date_start = sdf_start.parse(p_select_start);
						c.setTime(date_start);
						c.add(Calendar.DATE, 0);
						newDate = c.getTime();
						System.out.println("New Date" + newDate);
						date_end = sdf_end.parse(array_end[i]);
						// Adds every day from each range start to its end, inclusive, to the dates
						// collected for disabling.
						for (Date date : getDates(array[i], array_end[i])) {
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							String result = format.format(date);
							Date date11 = format.parse(result);
							dates_final.add(date11);

							System.out.println(dates_final);
						}

						sdf_start.setTimeZone(TimeZone.getDefault());
						formattedStartDate = sdf_start.format(newDate);
						formattedEndDate = sdf_start.format(date_end);

						dialogCaldroidFragment_end.setMinDate(newDate);
						if (date_start1.before(date_end)) {
						}

						array_avail.addAll(dates_final);
						Log.d("max--------->", date_end + "");
						Log.d("min--------->", newDate + "");
						Log.d("Disable--------->", dates_final + "");
						// The whole collected array_avail, including days from earlier openings,
						// is disabled every time.
						dialogCaldroidFragment_end.setDisableDates(array_avail);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			else 
			{
				try 
				{
					Calendar c = Calendar.getInstance();
					SimpleDateFormat sdf_start = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date newDate;
					Date date_start = sdf_start.parse(p_select_start);
					c.setTime(date_start);
					c.add(Calendar.DATE, 0);
					newDate = c.getTime();
					dialogCaldroidFragment_end.setMinDate(newDate);
					dialogCaldroidFragment_end.setDisableDates(array_avail);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// The fragment is shown under its own tag, and refreshView makes it draw with the min
			// date and disabled dates set above.
			dialogCaldroidFragment_end.show(getSupportFragmentManager(),
					"CALDROID_DIALOG_FRAGMENT_END");
			dialogCaldroidFragment_end.refreshView();
		}
		else {
			Toast.makeText(this,getString(R.string.Select_arrive_date),
				Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Opens the start calendar with today as the earliest allowed day and the collected ranges
	 * disabled; a pick is handled by listener.
	 */
	private void Start_Date_Picker(Bundle savedInstanceState)
	{
		dialogCaldroidFragment_start=new CaldroidFragment(); 
		dialogCaldroidFragment_start.setCaldroidListener(listener);
		if (savedInstanceState != null) {
			dialogCaldroidFragment_start.restoreDialogStatesFromKey(getSupportFragmentManager(),savedInstanceState, "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
			Bundle args = dialogCaldroidFragment_start.getArguments();
			if (args == null) {
				args = new Bundle();
				dialogCaldroidFragment_start.setArguments(args);
			}
		} else {
			Bundle bundle = new Bundle();
			dialogCaldroidFragment_start.setArguments(bundle);
		}
		Calendar c = Calendar.getInstance(); 
		System.out.println("Current time => " + c.getTime());
		SimpleDateFormat df1;
		Date date_current = null;
		try 
		{
			// Formatting and parsing back through yyyy-MM-dd drops the clock time. At 15:42 the
			// min date becomes today at 00:00, so today itself can still be picked.
			df1 = new SimpleDateFormat("yyyy-MM-dd");
			String formattedDate = df1.format(c.getTime());
			date_current=df1.parse(formattedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (! p_start_date.equals("")) {
			{	
				System.out.println("------start date 11---------->"+p_start_date);
				System.out.println("-------end date 11--------->"+p_end_date);
				ArrayList<Date> dates_final = new ArrayList<>();
				String[] array = p_start_date.split(",");
				String[] array_end = p_end_date.split(",");
				for(int i=0;i<array.length;i++)
				{
					try {
						Log.d("p_start_date--------->", array[i] + "");
						Log.d("p_end_date--------->", array_end[i] + "");
						SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat sdf_end = new SimpleDateFormat("yyyy-MM-dd");
						Date date_start = sdf_start.parse(array[i]);
						Date date_end = sdf_end.parse(array_end[i]);

						for (Date date : getDates(array[i], array_end[i]))
						{
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							String result = format.format(date);
							Date date11=format.parse(result);
							dates_final.add(date11);
							System.out.println(dates_final);
						}
						// The same growing list of range days is added to array_avail on each
						// pass, so a day can be added more than once.
						array_avail.addAll(dates_final);
						sdf_start.setTimeZone(TimeZone.getDefault());
						formattedStartDate = sdf_start.format(date_start);
						formattedEndDate = sdf_start.format(date_end);
						dialogCaldroidFragment_start.setMinDate(date_current);
						dialogCaldroidFragment_start.setDisableDates(array_avail);
						SimpleDateFormat dff	= new SimpleDateFormat("yyyy-MM-dd");
						for (int m = 0; m < array_avail.size(); m++) 
						{
						}
						System.out.println("date----->"+un_hm.size());
						Log.d("Current--------->",date_current+"");
						Log.d("Disable--------->",dates_final+"");
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}}
		else {
				// With no ranges, whatever days array_avail already holds from earlier openings
				// are still disabled.
				dialogCaldroidFragment_start.setMinDate(date_current);
				dialogCaldroidFragment_start.setDisableDates(array_avail);
			     SimpleDateFormat dff	= new SimpleDateFormat("yyyy-MM-dd");
			for (int m = 0; m < array_avail.size(); m++)
			{
				try {
					dff.parse(array_avail.get(m).toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			System.out.println("date"+un_hm.size());
		}
		dialogCaldroidFragment_start.show(getSupportFragmentManager(),"CALDROID_DIALOG_FRAGMENT");
	}
	/**
	 * Handles a start-date tap. It only records the date when the start dialog is visible, and
	 * dismisses that dialog either way.
	 */
	final CaldroidListener listener = new CaldroidListener() 
	{
		@Override
		public void onSelectDate(Date date, View view) 
		{
			date_start1=date;
			Log.d("formattedStartDate--------->", day_start+"");
			Log.d("formattedEndDate--------->", day_end+"");
			if (dialogCaldroidFragment_start.isVisible())
			{
				p_select_start=formatter.format(date);
				SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy-MM-dd");
			    try {
				Date date_checkin = form_checkin.parse(	formatter.format(date));
				// The label shows the date as "MMM dd yy" in upper case: a short month name,
				// two-digit day and two-digit year.
				SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yy");
				String newDateStr = postFormater.format(date_checkin).toUpperCase();
				System.out.println("Date  : "+newDateStr);
				str_my_start_date=String.valueOf(newDateStr);
				Tv_date_arrive_listv.setText(newDateStr);
				// A new start invalidates the end pick: p_select_end is emptied and the depart
				// label is reset, so the end date must be picked again.
				p_select_end="";
				Tv_date_depart_listv.setText(getString(R.string.arivefrom));
			} catch (Exception e) {
				e.printStackTrace();

			}

			}
			dialogCaldroidFragment_start.dismiss();

		}
		@Override
		public void onChangeMonth(int month, int year) 
		{
		}
		@Override
		public void onLongClickDate(Date date, View view) 
		{
		}
	};
	/**
	 * Handles an end-date tap the same way. After dismissing, a connected user with no stored user
	 * name is sent to the sign-in page with Login_Callling set to "Other"; a signed-in user only
	 * gets a log line.
	 */
	final CaldroidListener listener_end = new CaldroidListener() 
	{
		@Override
		public void onSelectDate(Date date, View view) 
		{
			Log.e("formattedStartDate--------->", day_start+"");
			Log.e("formattedEndDate--------->", day_end+"");
			if (dialogCaldroidFragment_end.isVisible())
			{
				p_select_end=formatter.format(date);
				SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy-MM-dd");

				try {
				Date date_checkin = form_checkin.parse(	formatter.format(date));
				SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yy");
				String newDateStr = postFormater.format(date_checkin).toUpperCase();
				str_my_end_date=String.valueOf(newDateStr);
				System.out.println("Date  : "+newDateStr);
				Tv_date_depart_listv.setText(newDateStr);
				} catch (Exception e) {
				e.printStackTrace();

				}
			}
			dialogCaldroidFragment_end.dismiss();
			if (cd.isConnectingToInternet()) 
			{
				if(!preferences.getString("UserName_f", "").equals("") )
				{
					System.out.println("ListingValue"+ p_select_start+" "+p_select_end);
				}
				else 
				{
					Intent intlogin=new Intent(New_More_Filter.this,SignInPage.class);
					intlogin.putExtra("Login_Callling", "Other");
					startActivity(intlogin);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}

			}
			else 
			{
				Alert(getResources().getString(R.string.internet_not_avail),getResources().getString(R.string.check_internet_connection));
			}
		}
		@Override
		public void onChangeMonth(int month, int year) 
		{

		}
		@Override
		public void onLongClickDate(Date date, View view)
		{
		}
	};
	/**
	 * Returns each day from dateString1 to dateString2 inclusive, as midnight dates. Ends two days
	 * apart give three entries, equal ends give one, and an end before the start gives none.
	 */
	private static ArrayList<Date> getDates(String dateString1, String dateString2)
	{
		ArrayList<Date> dates = new ArrayList<>();
		ArrayList<Date> dates_final = new ArrayList<>();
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
		// The loop steps one calendar day at a time while the cursor is not after the end, which
		// makes both ends inclusive.
		while (!cal1.after(cal2)) 
		{
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}
		for(int i=0;i<dates.size();i++)
		{
			try {
				System.out.println("dates=---->  :"+ dates.get(i).toString());
				// Each Date is printed with toString and parsed back with the matching pattern,
				// then sent through yyyy-MM-dd, which drops the time of day.
				SimpleDateFormat parseFormat = new SimpleDateFormat(	"EEE MMM dd HH:mm:ss z yyyy");
				Date date = parseFormat.parse(dates.get(i).toString());
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String result = format.format(date);
				Date date11=format.parse(result);
				dates_final.add(date11);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return dates_final;
	}

	/**
	 * Builds a full-screen light dialog for check-in slots but does not show it; the background
	 * task shows it only after slots load. The request sends the chosen start date, or "" when
	 * none is picked yet.
	 */
	private void checkIn_Time()
	{
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.time_layout);

		ImageView cencel = (ImageView) dialog.findViewById(R.id.cencel);
		cencel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ListView list_ckeckin_time = (ListView)dialog.findViewById(R.id.time_list_view);

		ArrayList<String> array_check_in_remaing = new ArrayList<>();

		array_check_in_remaing_temp = new ArrayList<>();

		System.out.println("---------aa---------->");
		SimpleDateFormat timeStampFormat = new SimpleDateFormat("MMM dd yy");
		System.out.println("---------bb---------->");
		Date myDate = new Date();
		System.out.println("---------cc---------->");
		String current_date = timeStampFormat.format(myDate).toUpperCase();
		System.out.println("---------dd---------->");
		System.out.println("-------today date----->" + current_date);

		// Always true with the 48 fixed labels; the temp list is emptied before the task appends
		// slot texts to it.
		if(array_check_in_time.size()>0)
		{  array_check_in_remaing_temp.clear();
			Async_Current_date date_time = new Async_Current_date(this, p_select_start,"", "", list_ckeckin_time,dialog, "checkin");
			date_time.execute();


		}
		list_ckeckin_time.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The row position indexes array_check directly, because the task built the
				// adapter from array_check texts in the same order.
				if(array_check.size() > 0) {
					kk = array_check.get(position).getText().toString();
					pos = position;
					System.out.println("------gggggggggggg------>" + kk);
					txt_v_checkIn_Time.setText(kk);

					try {
						if (array_check.size() > 0) {
							// The label gets the slot text while the server value is stored for
							// the filter.
							str_checkin_time = array_check.get(position).getValue();
						}
					} catch (Exception e) {
					}
					dialog.dismiss();

				}
			}
		});
	}
	/**
	 * Builds the check-out slot dialog. Its request sends the start date, the chosen check-in
	 * value and the end date, so those should be picked first for the server to receive them.
	 */
	private void checkOut_Time()
	{
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.time_layout);
		ImageView cencel = (ImageView) dialog.findViewById(R.id.cencel);
		cencel.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});	
		ListView list_ckeck_out_time = (ListView)dialog.findViewById(R.id.time_list_view);
		array_check_in_remaing_temp	= new ArrayList<>();
		ArrayList<String> array_check_out_remaing = new ArrayList<>();
		SimpleDateFormat timeStampFormat = new SimpleDateFormat("MMM dd yy");
		Date myDate = new Date();
		String current_date = timeStampFormat.format(myDate).toUpperCase();
		System.out.println("-------today date----->"+current_date);
		if(array_check_in_time.size() > 0)
		{
			// An empty last argument selects the check-out request in the task, and
			// str_checkin_time becomes the time that is left out of the returned slots.
			Async_Current_date date_time = new Async_Current_date(this, p_select_start,str_checkin_time, p_select_end,list_ckeck_out_time, dialog,"");
			date_time.execute();
		}
		list_ckeck_out_time.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) 
			{
				if(array_check.size() > 0)
				{
					// Uses the same position-to-array_check mapping as the check-in list; this
					// local kk hides the field, which keeps the check-in text.
					String kk = array_check.get(position).getText().toString();
					System.out.println("------gggggggggggg------>" + kk);
					System.out.println("------gggggggggggg------>" + position);
					System.out.println("-----pos---->"+New_More_Filter.this.pos);
					txt_v_checkOut_Time.setText(kk);
					try {
						if (array_check.size() > 0)
						{
							str_checkout_time = array_check.get(position).getValue();
						}
					} catch (Exception e) {
					}
					dialog.dismiss();
				}
			}
		});


	}
	/**
	 * Shows a titled message dialog whose only button, OK, dismisses it.
	 */
	public void Alert(String title,String alert)
	{
		final PkDialog mDialog = new PkDialog(this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok),new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{

		switch (buttonView.getId()) 
		{
		case R.id.switch_compact_instant:
			// Only the instant switch is handled: off sets "no", on sets "yes", overwriting any
			// value set by the tick/cross toggle.
			if (!isChecked) 
			{
				Log.i("switch_compat",isChecked+"");
				status_type = "no";
			}
			else 
			{
				status_type = "yes";
				System.out.println("--p_select_end"+p_select_end+"---p_select_start"+p_select_start);
			}

			break;

		default:
			break;
		}

	} 

    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset and a thread-safe connection manager
     * for http on port 80 and https on port 443. If building it throws, a default client is
     * returned instead.
     */
    public DefaultHttpClient getNewHttpClient()
	{
        DefaultHttpClient client;
        try
		{
            // Default socket factory: certificates and host names are verified
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            client = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            client = new DefaultHttpClient();
        }
        return client;
    }

	/**
	 * Inner background task that posts one form request for time slots and fills the outer
	 * array_check. It also uses the outer loader, temp list and itemsAdapter, so it works only
	 * together with this screen's time dialogs.
	 */
	class Async_Current_date extends AsyncTask<Object, Void, Boolean> {

		HttpResponse response;
		HttpPost httppost;
		int status1;
		/**
		 * status starts false, so any caught exception or non-200 reply makes the task report
		 * failure.
		 */
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		String Res_Msg = "data";
		String current_date = "";
		String current_time = "";
		String p_select_endate = "";
		Dialog dialog;
		Context context;
		String appendurl = "";
		String check_data = "";
		ListView list_ckeckin_time;

		/**
		 * current_date receives the start date, current_time the chosen check-in value (or ""),
		 * and p_select_endate the end date. check_data decides which request is sent.
		 */
		public Async_Current_date(New_More_Filter more_filter, String p_select_start,String p_select_time, String p_select_end,ListView list_ckeckin, Dialog time_dialog,String checkin) {

			context = more_filter;
			this.current_date = p_select_start;
			this.list_ckeckin_time = list_ckeckin;
			this.dialog = time_dialog;
			this.check_data = checkin;
			this.current_time=p_select_time;
			this.p_select_endate = p_select_end;
			System.out.println("===========>" + current_date);

		}

		private DefaultHttpClient httpclient;
		@Override
		protected void onPreExecute() {
			// The loader appears before the network call and is dismissed in onPostExecute on both
			// outcomes.
			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... obj) {
			try {

				httpclient = getNewHttpClient();

				List<NameValuePair> nameValuePairs = new ArrayList<>(0);
				// "checkin", in any letter case, selects the check-in request with one form field;
				// any other value sends the check-out request with checkin, checkout and
				// pickup_time fields.
				if (check_data.equalsIgnoreCase("checkin"))
				{
					appendurl = "https://rentals.example/json/get_checkin_time?language="+ Fregment_Homepage.str_language_code;
					nameValuePairs.add(new BasicNameValuePair("checkin",current_date));
				} else {
					appendurl = "https://rentals.example/json/get_checkout_time?language="+ Fregment_Homepage.str_language_code;
					nameValuePairs.add(new BasicNameValuePair("checkin", current_date));
					nameValuePairs.add(new BasicNameValuePair("checkout", p_select_endate));
					  nameValuePairs.add(new BasicNameValuePair("pickup_time", current_time));

				}
				httppost = new HttpPost(appendurl);
				System.out.println("===========>" + nameValuePairs);
				// The pairs are sent URL-encoded as the POST body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				int status_code3 = response.getStatusLine().getStatusCode();
				System.out.println("-------------status_code3-------------"+ status_code3);
				// Only status 200 is parsed; any other code leaves array_check as it was and
				// reports failure.
				if (status_code3 == 200)
				{
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					System.out.println("-------------------data--------------->"+ data);
					JSONObject jobject = new JSONObject(data);
					JSONArray jarray_review = jobject.getJSONArray("response");
					// array_check is cleared for every reply and refilled from its entries, so an
					// empty array leaves no slots from the previous request.
					array_check.clear();
					if (jarray_review.length() > 0) {
						for (int i = 0; i < jarray_review.length(); i++) {
							JSONObject object = jarray_review.getJSONObject(i);
							TimePojo timearray = new TimePojo();
							timearray.setValue(object.getString("value"));
							timearray.setText(object.getString("text"));
							// A slot is kept only when "disabled" is "No" and its value differs
							// from current_time. For check-in, current_time is "", so only the
							// disabled flag matters. A missing key throws JSONException, which
							// ends parsing and reports failure.
							if (object.getString("disabled") != null&& object.getString("disabled").equals("No")&& !current_time.equalsIgnoreCase(object.getString("value"))) {
								array_check.add(timearray);
							}

						}
						System.out.println("====array_check_in_remaing_temp====>"+ array_check.size());
					}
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
				// Each request builds its own client, so its connection manager is shut down in
				// every case.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// On success the slot texts are copied, in array_check order, into the temp list. An
			// adapter is set only when there are slots, but the dialog is shown even with none. On
			// failure only the loader is dismissed and the dialog never appears.
			if (result) {
				custom_common_loader.dismiss();

				for (int n = 0; n < array_check.size(); n++) {
					array_check_in_remaing_temp.add(array_check.get(n).getText());
				}
				System.out.println("======array_check======" + array_check.size());
				System.out.println("=array_check_in_remaing_temp====="+ array_check_in_remaing_temp.size());
				System.out.println("======array_check======" + array_check	.size());
				if (array_check_in_remaing_temp.size() > 0) {
					System.out.println("===array_check_in_remaing_temp======"+ array_check_in_remaing_temp.size());
					itemsAdapter = new ArrayAdapter<>(context,R.layout.time_single_item_layout, R.id.text_time,array_check_in_remaing_temp);
					list_ckeckin_time.setAdapter(itemsAdapter);
				}
				dialog.show();
			} else {
				custom_common_loader.dismiss();
			}
			super.onPostExecute(result);
		}

	}
	/**
	 * Takes the caller's amenity list and makes it the amenity list that Apply reads.
	 */
	public static class AMENITIES_IMPORT {
		static  String ss="";
		public static void amenities(ArrayList<String> array_amenities) 
		{
			System.out.println("------jordan amenities----------->"+array_amenities);
			// Both lists are emptied first, so an empty input clears the amenities. After one
			// non-empty call both fields point at the same list object, so clearing one also
			// clears the other.
			array_amenitiess.clear();
			array_post_amenities.clear();
			if(array_amenities.size() >0)
			{
				for(int i = 0; i<array_amenities.size(); i++) 
				{
					// The static ss ends up holding the last amenity copied.
					ss= array_amenities.get(i).toString();
					array_amenitiess.add(ss);
					array_post_amenities = array_amenitiess;
					System.out.println("=========="+array_post_amenities.size());

				}

			}

		}
	}
	public static class CAR_MAKE_IMPORT {
		public static void car_make(ArrayList<String> arry_car_make) {
			System.out.println("-------jordan Car Make-------"+arry_car_make);
			// Stores the caller's list itself, not a copy, so later changes the caller makes to
			// that list also appear here.
			array_post_car_make=arry_car_make;

		}
	}

	public static class TRANSMISSION_IMPORT {
		public static void trans_import(ArrayList<String> arry_transmission) {
			System.out.println("-------jordan--Transmission---->"+arry_transmission);
			// Keeps a reference to the caller's list, as the make import does; Apply joins
			// whatever it holds at that moment.
			array_post_transmission=arry_transmission;
		}
	}

	public static class CAR_TYPE_IMPORT {
		public static void car_type(ArrayList<String> car_type) {
			Log.e("arrayList_ values_Static----->",""+car_type);
			System.out.println("-------jordan-- car type---->"+car_type);
			// Keeps a reference to the caller's list; the apply branch of onClick turns its
			// toString output into the car type text.
			array_post_car_type=car_type;
		}
	}
	
}
