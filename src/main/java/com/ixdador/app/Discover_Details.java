/*
 * Lists the rentals of one city, named by the Key_Id and Key_City_Name extras, in a ListView
 * backed by the static arraylist and adapter. Async_Discover_Detail fetches page 1 by GET,
 * reaching the list footer runs Async_Discover_Detail_Load_More for page i, and Async_Filter POSTs
 * the filter values kept in static strings, which listener_end and the static
 * Async_filter_reload.Reload fill before starting it. Every network task builds its URL when it is
 * constructed, from City_Id, the stored e-mail and shared_currencylist_value. Page-1 and load-more
 * responses are also saved Base64-encoded in files that the _Db tasks parse back. While the
 * "loc_value" preference is not yet "location_value", the GPS position is reverse-geocoded to
 * offer its country's currency in a bottom bar.
 */
package com.ixdador.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.felipecsl.quickreturn.library.widget.QuickReturnTargetView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.melberel.adapter.Discover_Detail_Adapter;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.map.GPSTracker;
import com.rentersbean.Amenities_Bean;
import com.rentersbean.Discover_Detail_Bean;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most view and filter fields are static so the static nested Async_Filter, Async_filter_reload
 * and the static helpers can reach them. A second instance overwrites them, and from then on all
 * of these act on that instance.
 */
@SuppressLint("SimpleDateFormat")
public class Discover_Details extends AppCompatActivity {

    Bundle savedInstanceState;

    /**
     * Static because the static Reload method creates and runs it as well as listener_end.
     */
    static Async_Filter async_Filter;
    private static TextView Tv_Title_actionBar, Tv_Guest, Tv_Filter_actionBar, Tv_No_Property, Tv_currency_bottom;
    private ImageView Tv_Actionbar_Back;

    private ImageView imageButton_Map_Action, imageButton_Map;

    private static TextView Tv_currency_bottom_ok, Tv_currency_bottom_cancel;

    private ImageView Iv_Refresh;

    private RelativeLayout Rl_ActionBar, Rl_MoreFilter, Rl_No_Internet, Rl_Date_Arrive_listv, Rl_Date_Depart_listv, Rl_currency_bottom;
    /**
     * Static so the static Async_Filter can show it when a filter returns no priced rentals.
     */
    static RelativeLayout Rl_No_Property;

    /**
     * httpclient and httpget are set by Async_Discover_Detail.doInBackground, so onDestroy can
     * abort the page-1 request still running and shut down its connection manager.
     */
    HttpClient httpclient, httpclient_load_more;
    HttpGet httpget, httpget_load_more;
    HttpResponse response, response_load_more;
    ActionBar actionBar;

    /**
     * Kept so onDestroy can cancel the running task together with its aborted request.
     */
    Async_Discover_Detail_Load_More async_Discover_Detail_Load_More;
    Async_Discover_Detail async_Discover_Details;
    /**
     * Created anew in every onCreate. Async_Filter, Async_Discover_Detail and
     * Async_Discover_Detail_Db show it in onPreExecute and dismiss it in every onPostExecute
     * branch.
     */
    static Common_Loader custom_common_loader;
    private QuickReturnTargetView topTargetView;
    static ListView Listview;

    /**
     * Full loads and filters replace it with a new adapter over the same arraylist. Load-more
     * tasks only append to the list and call notifyDataSetChanged on it.
     */
    static Discover_Detail_Adapter adapter;

    View Parentview;
    boolean status = true;
    ArrayList<Amenities_Bean> amtarraylist = new ArrayList<Amenities_Bean>();


    static Context context;
    private Toolbar toolbar;
    /**
     * Rows shown by the list, shared by every task. Being static, it outlives the activity, so
     * onCreate clears it before reloading when it still holds rows from an earlier instance.
     */
    static ArrayList<Discover_Detail_Bean> arraylist = new ArrayList<Discover_Detail_Bean>();
    ColorDrawable colorDrawable = new ColorDrawable();

    /**
     * Filter state. The yyyy/MM/dd dates (str_date_arrive, str_date_depart) are what the requests
     * send, and the yyyy-MM-dd forms ending in 1 are what Async_Discover_Detail hands to the
     * adapter. The price range starts at 0.0 to 10000000000.0 until reset sets 0 to 10000000, or
     * reset1 sets 0 to 100000000.
     */
    static String str_makeid = "", str_price_min = "0.0", str_price_max = "10000000000.0", str_date_arrivelistv = "",
            str_date_departlistv = "", str_date_arrive = "", str_date_arrive1 = "", str_date_depart1 = "", str_time_in = "",
            str_time_out = "", str_max_mile = "", str_min_mile = "", str_instant = "",
            str_date_depart = "", City_Id = "", City_Name = "", str_type = "", str_model = "", str_transmission = "", amenities = "";

    private ArrayList<String> arraylist2 = new ArrayList<String>();
    private ArrayList<String> arraylist1 = new ArrayList<String>();
    private ArrayList<String> arraylist3 = new ArrayList<String>();
    private ArrayList<String> arraylist4 = new ArrayList<String>();
    private ArrayList<String> arraylist5 = new ArrayList<String>();
    private ArrayList<String> arraylist6 = new ArrayList<String>();
    private CaldroidFragment dialogCaldroidFragment_start;

    int count_guest = 1;
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Match the dateselection argument of date_sel_listv: 0 records an arrival date and 1 records
     * a departure date.
     */
    int dateselection_arrive = 0, dateselection_depart = 1;

    /**
     * Filled from the optional priceArr object of the page-1 response. They keep their last values
     * when a response has no priceArr.
     */
    static String siteMin = "", siteMax = "";
    /**
     * shared_currencylist_value is the currency code placed in every request URL. session_currency
     * is read once in onCreate and is the fallback the broadcast receiver uses when the stored
     * value is empty.
     */
    public static String shared_currencylist_value = "", session_currency = "";
    static String Email = "";
    /**
     * The latest created instance. checkreset uses it to start New_More_Filter and finish this
     * screen.
     */
    public static Discover_Details discover_Details_;
    private static TextView Tv_date_arrive_listv, Tv_date_depart_listv;
    String shared_location_value = "";
    /**
     * Page number for the next load-more request. It starts at 2 because Async_Discover_Detail
     * already loads page 1, and that task's onPreExecute sets it back to 2.
     */
    int i = 2;
    /**
     * Str_Type stays "data" until the broadcast receiver sets "Broad_Cast", which changes where
     * back navigation leads. currency_code is filled by getAddress and stored by the OK button of
     * the currency bar.
     */
    String Str_Type = "data", currency_code = "";
    String Currency_Code = "", Currency_Symbol = "";
    /**
     * formatter gives the yyyy/MM/dd form sent to the server. formatter1 gives the yyyy-MM-dd form
     * passed to the adapter.
     */
    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
    final SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
    String formattedStartDate = null, formattedEndDate = null;
    static String str_load_more1 = "";
    /**
     * Chosen arrival date in yyyy/MM/dd. End_Date_Picker refuses to open while it is empty and
     * uses the day after it as the earliest departure.
     */
    String p_select_start = "";
    /**
     * Read from "feed_back_value" with a default of 0. A shake opens the feedback dialog only when
     * it is 1.
     */
    int feed_back = 1;
    int httprequest_type;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    private SensorManager mSensorManager;

    /**
     * The loading footer is attached once in init. Only the offline branch of the scroll listener
     * hides its spinner.
     */
    View footerView;
    ProgressBar bar_footer;
    private ProgressDialog progress_all;
    GPSTracker gps;

    CaldroidFragment dialogCaldroidFragment_end;
    /**
     * Listener of the arrival calendar. It records the date only while the start dialog is
     * visible, in both formats, and always dismisses the dialog. newDateStr, the MMM dd yy
     * upper-case form, is only printed.
     */
    final CaldroidListener listener = new CaldroidListener() {
        @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
        @Override
        public void onSelectDate(Date date, View view) {
            // Stored for every selected date. End_Date_Picker only logs it and works from
            // p_select_start.
            date_start1 = date;
            if (dialogCaldroidFragment_start.isVisible()) {
                p_select_start = formatter.format(date);
                str_date_arrive = formatter.format(date);
                str_date_arrive1 = formatter1.format(date);
                SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    Date date_checkin = form_checkin.parse(str_date_arrive);
                    SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yy");
                    String newDateStr = postFormater.format(date_checkin).toUpperCase();
                    System.out.println("Date  : " + newDateStr);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            dialogCaldroidFragment_start.dismiss();
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }
    };
    /**
     * Last date picked in the arrival calendar.
     */
    Date date_start1;

    @SuppressLint("SimpleDateFormat")
    final CaldroidListener listener_end = new CaldroidListener() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onSelectDate(Date date, View view) {
            if (dialogCaldroidFragment_end.isVisible()) {
                str_date_depart = formatter.format(date);
                str_date_depart1 = formatter1.format(date);
                SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    Date date_checkin = form_checkin.parse(str_date_depart);
                    SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yy");
                    String newDateStr = postFormater.format(date_checkin).toUpperCase();
                    System.out.println("Date  : " + newDateStr);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            dialogCaldroidFragment_end.dismiss();
            if (isConnectingToInternet()) {
                // search is read only by Async_Discover_Detail, which passes it to the adapter it
                // builds.
                search = true;
                // reset clears the yyyy-MM-dd dates, amenities and the price range but keeps
                // str_date_arrive and str_date_depart. The filter POST therefore still carries the
                // chosen dates.
                reset();
                // Uses the static context, so the filter runs on the latest instance.
                async_Filter = new Async_Filter(context);
                async_Filter.execute();

            } else {
                Toast.makeText(Discover_Details.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }
    };
    private float mActionBarHeight;
    /**
     * Static so Reload-driven filters can be aborted in onDestroy. Async_Filter and
     * Async_Discover_Detail_Load_More both assign them, so onDestroy aborts whichever request was
     * created last.
     */
    static HttpClient httpclient_Filter;
    static HttpPost httppost_Filter;

    BroadcastReceiver updateUIReciver;
    boolean flag_loading, search;

    /**
     * Order matters. The static context and preferences are set before any task is constructed,
     * because task constructors read UserEmail and the currency from them. Actionbar_Menu and init
     * must run before the network code below, which uses Listview and Rl_No_Internet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState1) {
        super.onCreate(savedInstanceState1);
        setContentView(R.layout.discover_details);
        // isConnectingToInternet, Alert and Async_Filter all read this static context, so it is
        // assigned before any of them can run.
        discover_Details_ = this;
        context = this;

        /* create common loader */
        custom_common_loader = new Common_Loader(context);

        // Kept so the Caldroid pickers can restore a dialog saved by onSaveInstanceState.
        this.savedInstanceState = savedInstanceState1;

        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();


        // Both fields come from the same "currency_valuw" key. session_currency keeps this first
        // value for the receiver's fallback.
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        shared_location_value = preferences.getString("loc_value", "");
        session_currency = preferences.getString("currency_valuw", "");
        feed_back = preferences.getInt("feed_back_value", 0);
        Email = preferences.getString("UserEmail", "");
        System.out.println("Email--jordan--->" + Email);
        /* Sensor initialize */
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        Log.e("Email----->", "" + Email);
        if (shared_currencylist_value.trim().length() > 0) {
        } else {
            shared_currencylist_value = session_currency;
        }

        // The launching intent must carry Key_Id and Key_City_Name. Without Key_Id, the replaceAll
        // below throws a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        City_Id = bundle.getString("Key_Id");
        City_Name = bundle.getString("Key_City_Name");
        System.out.println("=======City_Name===============" + City_Name);

        // City_Id goes unencoded into every request URL, so all whitespace is stripped, for
        // example " 12 " becomes "12".
        City_Id = City_Id.replaceAll("\\s+", "");
        Log.e("City_Id--->", "" + City_Id);
        Log.e("City_Name--->", "" + City_Name);
        Log.e("shared_location_value--->", "" + shared_location_value);
        Log.e("shared_currency-detail_service-------->", "" + shared_currencylist_value);
        // Registered here and unregistered in onDestroy, so currency changes broadcast by other
        // screens reach this instance for its whole life.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixdador.app.service");
        updateUIReciver = new BroadcastReceiver() {
            // Runs when another component broadcasts com.ixdador.app.service, and re-reads the
            // preferred currency. An empty value falls back to session_currency, which still holds
            // what onCreate read. Str_Type "Broad_Cast" makes back navigation reopen
            // Fregment_Homepage without the "Search" extra.
            @Override
            public void onReceive(Context p_context, Intent p_intent) {
                preferences = getSharedPreferences("Renters", MODE_PRIVATE);
                editor = preferences.edit();
                preferences = getSharedPreferences("Renters", MODE_PRIVATE);
                editor = preferences.edit();
                shared_currencylist_value = preferences.getString("currency_valuw", "");
                feed_back = preferences.getInt("feed_back_value", 0);
                Str_Type = "Broad_Cast";
                Log.e("shared_currency-detail_service-------->", "" + shared_currencylist_value);
                Log.e("Str_Type-detail_service------->", "" + Str_Type);
                if (shared_currencylist_value.trim().length() > 0) {

                } else {
                    shared_currencylist_value = session_currency;
                }
            }
        };
        registerReceiver(updateUIReciver, filter);


        Actionbar_Menu();
        init();
        // The location prompt is offered only while the user has not yet answered the currency
        // bar, since its OK and Cancel buttons both store "location_value" under "loc_value".
        if (isConnectingToInternet() && !shared_location_value.equals("location_value")) {
            // create class object
            gps = new GPSTracker(context);

            // check if GPS enabled
            if (gps.canGetLocation()) {

                double latitude = gps.getLatitude();
                double longitude = gps.getLongitude();

                // A latitude of exactly 0 is treated as no fix, and nothing is geocoded.
                if (latitude != 0) {
                    String latLongString = "Lat:" + latitude + "\nLong:" + longitude;
                    Log.e("current_latLongString------>", "" + latLongString);
                    getAddress(latitude, longitude);
                }
            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
            }
        }

        if (isConnectingToInternet()) {
            // Both branches start a page-1 load. The second also empties rows left from an earlier
            // instance and notifies the static adapter, so they vanish before the new response
            // arrives.
            if (arraylist.isEmpty()) {
                Rl_No_Internet.removeAllViews();
                Listview.setVisibility(View.VISIBLE);
                async_Discover_Details = new Async_Discover_Detail(1);
                async_Discover_Details.execute();
            } else {
                Rl_No_Internet.removeAllViews();
                Listview.setVisibility(View.VISIBLE);
                arraylist.clear();
                adapter.notifyDataSetChanged();
                async_Discover_Details = new Async_Discover_Detail(1);
                async_Discover_Details.execute();
            }
        } else {
            // Offline, the list is left as it is and the no-internet layout with its refresh
            // button is shown.
            Rl_No_Internet.setVisibility(View.VISIBLE);
        }

        // Refresh retries the page-1 load. Async_Discover_Detail.onPreExecute also resets the
        // paging state and filters.
        Iv_Refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                if (isConnectingToInternet()) {
                    Listview.setVisibility(View.VISIBLE);
                    Rl_No_Internet.removeAllViews();
                    Rl_No_Internet.setVisibility(View.GONE);
                    async_Discover_Details = new Async_Discover_Detail(1);
                    async_Discover_Details.execute();
                } else {
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens Discover_Map for this city, but only when there is at least one row to place on
        // it. reset clears the dates and price range first.
        imageButton_Map_Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnectingToInternet()) {
                    if (!arraylist.isEmpty()) {
                        reset();
                        Intent int_map = new Intent(Discover_Details.this, Discover_Map.class);
                        int_map.putExtra("MAP_City_Id", City_Id);
                        int_map.putExtra("MAP_City_Name", City_Name);
                        startActivity(int_map);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        Toast.makeText(Discover_Details.this, getString(R.string.no_properties) + " " + City_Name, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));
                }
            }
        });

        // Infinite scroll. It triggers when the last adapter item, the loading footer included, is
        // visible.
        Listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            int mLastFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                System.out.println(firstVisibleItem + " " + visibleItemCount + " " + totalItemCount);
                // With 10 rows plus the footer, totalItemCount is 11, and firstVisibleItem 5 with
                // 6 visible gives 11, so the next page is requested. The non-zero check stops an
                // empty list from triggering.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!flag_loading) {
                        if (isConnectingToInternet()) {
                            // While this flag is set, reaching the bottom starts nothing. It is
                            // cleared when a full reload starts
                            // (Async_Discover_Detail.onPreExecute), when a page brings rows or
                            // when the cached paging task fails. An empty page leaves it set.
                            flag_loading = true;
                            Log.e("test--->", "test");
                            Log.e("initial_i--->", "" + i);
                            // Async_filter_reload.Reload sets str_load_more1 to "Yes" and the next
                            // full reload sets it back. Until then, reaching the end of the
                            // filtered list no longer requests further pages.
                            if (!str_load_more1.equals("Yes")) {
                                System.out.println("-------Success load more---->" + str_load_more1);
                                async_Discover_Detail_Load_More = new Async_Discover_Detail_Load_More(i);
                                async_Discover_Detail_Load_More.execute();
                            } else {
                                System.out.println("------failed load more---------->" + str_load_more1);
                            }
                        } else {

                            async_Discover_Detail_Load_More = new Async_Discover_Detail_Load_More(i);
                            async_Discover_Detail_Load_More.execute();

                            bar_footer.setVisibility(View.GONE);
                            Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        });
        // Back arrow of the in-layout filter bar. It leaves without the Fregment_Homepage restart
        // used by the action-bar back.
        Tv_Actionbar_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        // Declining the currency offer stores "location_value" so later onCreate calls skip
        // geolocation. flag_location stops locationListener from reopening the bar.
        Tv_currency_bottom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_location = false;
                // Set the Animation for the Fade Out
                Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
                // Set the animation to the view
                Rl_currency_bottom.setAnimation(animFadeOut);
                Rl_currency_bottom.setVisibility(View.GONE);
                editor.putString("loc_value", "location_value");
                editor.commit();
            }
        });
        // Accepting stores the geocoded currency_code as the preferred currency. It then starts a
        // page-1 load, constructed after the new value is read, so its URL carries the new code.
        Tv_currency_bottom_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnectingToInternet()) {
                    flag_location = false;
                    preferences = getSharedPreferences("Renters", MODE_PRIVATE);
                    editor = preferences.edit();
                    // currency_code is whatever getAddress last derived. If no address was found,
                    // it is still the empty initial value.
                    editor.putString("currency_valuw", currency_code);
                    editor.putString("loc_value", "location_value");
                    editor.commit();
                    shared_currencylist_value = preferences.getString("currency_valuw", "");
                    Log.e("shared_currencylist_value------>", "" + shared_currencylist_value);

                    // Set the Animation for the Fade Out
                    Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
                    // Set the animation to the view
                    Rl_currency_bottom.setAnimation(animFadeOut);
                    Rl_currency_bottom.setVisibility(View.GONE);
                    async_Discover_Details = new Async_Discover_Detail(1);
                    async_Discover_Details.execute();
                } else {
                    Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();

                }
            }
        });
        // The feedback dialog opens on any shake count, gated only by the stored feed_back flag.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                if (feed_back == 1) {
                    custom_dialog_feed_back();
                }
            }
        });
    }

    /**
     * Shake detection runs only while the screen is in the foreground. onPause removes it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    /**
     * Aborts each request that was started and shuts down its connection manager, then cancels the
     * matching task, so no onPostExecute touches views of a destroyed activity. Each check is on
     * the request field, which is non-null once its task has reached doInBackground.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(updateUIReciver);
        if (httpget != null) {
            httpget.abort();
            httpclient.getConnectionManager().shutdown();
            async_Discover_Details.cancel(true);
        }
        if (httppost_Filter != null) {
            httppost_Filter.abort();
            httpclient_Filter.getConnectionManager().shutdown();
        }
        if (httpget_load_more != null) {
            httpget_load_more.abort();
            httpclient_load_more.getConnectionManager().shutdown();
            async_Discover_Detail_Load_More.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. With density 1.5 and 15 dp,
     * 22.5 + 0.5 = 23 px, and with density 2.0 and 16 dp, 32.5 truncates to 32.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Reverse-geocodes one address, derives its currency, and shows the currency bar offering it.
     * An IOException from the Geocoder is shown as a toast, and an empty result does nothing.
     */
    @SuppressLint("LongLogTag")
    public void getAddress(double LATITUDE, double LONGITUDE) {
        //Set Address
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && addresses.size() > 0) {
                Address obj = addresses.get(0);
                Log.e("obj.getLocale();------>", "" + obj.getLocale());
                Log.e("obj.getLocality();------>", "" + obj.getLocality());
                Log.e("obj.getSubLocality();------>", "" + obj.getSubLocality());
                Log.e("obj.getCountryCode();------>", "" + obj.getCountryCode());
                Log.e("obj.getCountryName();------>", "" + obj.getCountryName());
                Log.e("obj.getAdminArea();------>", "" + obj.getAdminArea());
                Log.e("obj.getPremises();------>", "" + obj.getPremises());
                Log.e("obj.getFeatureName();------>", "" + obj.getFeatureName());
                Log.e("obj.getSubAdminArea();------>", "" + obj.getSubAdminArea());
                Log.e("obj.getMaxAddressLineIndex();------>", "" + obj.getMaxAddressLineIndex());
                Log.e("obj.getSubThoroughfare();------>", "" + obj.getSubThoroughfare());
                Log.e("obj.getThoroughfare();------>", "" + obj.getThoroughfare());
                Log.e("obj.getPostalCode();------>", "" + obj.getPostalCode());
                Log.e("obj.getPhone();------>", "" + obj.getPhone());
                // The currency depends only on the country part of the Locale, for example country
                // code "IN" gives "INR". The symbol comes out in the device's default display
                // locale.
                currency_code = Currency.getInstance(new Locale(obj.getLocale().toString(), obj.getCountryCode())).getCurrencyCode();
                String currency_symbol = Currency.getInstance(new Locale(obj.getLocale().toString(), obj.getCountryCode())).getSymbol();
                String country_Name = obj.getCountryName();
                String state_Name = obj.getAdminArea();

                Log.e("currency_code------>", "" + currency_code);
                Log.e("currency_symbol------>", "" + currency_symbol);
                Log.e("country_Name------>", "" + country_Name);
                Log.e("state_Name------>", "" + state_Name);

                Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_1);
                // Set the animation to the view
                Rl_currency_bottom.setAnimation(animFadeOut);
                Rl_currency_bottom.setVisibility(View.VISIBLE);
                // The bar text is built from a fixed language label, the symbol, country, admin
                // area and currency code.
                Tv_currency_bottom.setText(getString(R.string.English_IN) + ", " + currency_symbol + " " + country_Name + " " + state_Name + " " + currency_code + ", " + country_Name);
                // Once the bar has been shown, locationListener stops geocoding further fixes.
                flag_location = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    static class Async_filter_reload {

        /**
         * Entry point for other screens. It copies the chosen filter into the static fields and
         * runs Async_Filter on the context of the most recently created instance. It also sets
         * str_load_more1 to "Yes", which stops paging until the next full reload.
         */
        public static void Reload(String makeid, String model, String type, String transmission,
                                  String amenties, String str_date_arrive1, String str_date_depart1,
                                  String time_in, String timeout, String maxmile, String maxprice,
                                  String min_mile, String minprice, String instantbook) {
            // Reload runs Async_Filter, which asks only for page 1. Setting this flag stops the
            // scroll listener from paging through the unfiltered list under filtered results.
            Discover_Details.str_load_more1 = "Yes";

            // The parameters str_date_arrive1 and str_date_depart1 hide the static fields of the
            // same names. Their values go into str_date_arrive and str_date_depart, the fields
            // Async_Filter sends, and the static ...1 fields stay unchanged.
            Discover_Details.str_date_arrive = str_date_arrive1;
            Discover_Details.str_date_depart = str_date_depart1;
            Discover_Details.str_makeid = makeid;
            Discover_Details.str_model = model;
            Discover_Details.str_type = type;
            str_transmission = transmission;
            Discover_Details.amenities = amenties;
            str_price_min = minprice;
            str_price_max = maxprice;
            str_time_in = time_in;
            str_time_out = timeout;
            str_max_mile = maxmile;
            str_min_mile = min_mile;
            str_instant = instantbook;
            System.out.println("==str_max_mile===" + str_max_mile);
            System.out.println("==str_min_mile===" + str_min_mile);
            System.out.println("==str_price_min===" + str_price_min);
            System.out.println("==str_price_max===" + str_price_max);
            async_Filter = new Async_Filter(context);
            async_Filter.execute();

        }

    }

    /**
     * Static entry point. It opens New_More_Filter with the city name under both Key_City_Name_1
     * and Key_City_Name and finishes the latest instance. It needs discover_Details_ and context
     * to be set by an earlier onCreate.
     */
    public static void checkreset(String city_name) {
        System.out.println("====city_Name====" + city_name);
        if (isConnectingToInternet()) {
            Intent intent_any_where = new Intent(discover_Details_, New_More_Filter.class);
            intent_any_where.putExtra("Key_City_Name_1", city_name);
            intent_any_where.putExtra("Key_City_Name", city_name);
            discover_Details_.startActivity(intent_any_where);
            discover_Details_.finish();
        } else {
            Alert(context.getResources().getString(R.string.alert), context.getResources().getString(R.string.check_internet_connection));
        }
    }

    /**
     * Looks up the views that the rest of the class, including the static tasks, uses through
     * fields. onCreate relies on it running before any listener or task touches them.
     */
    @SuppressLint("InflateParams")
    private void init() {
        /* Listview */
        Listview = (ListView) findViewById(R.id.recyclerView);

        // The filter button opens New_More_Filter with this city's id and name. That screen can
        // come back through Async_filter_reload.Reload.
        FloatingActionButton morefilter = (FloatingActionButton) findViewById(R.id.filter);
        morefilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnectingToInternet()) {
                    Intent my_intent = new Intent(Discover_Details.this, New_More_Filter.class);
                    my_intent.putExtra("Key_Id_1", City_Id);
                    my_intent.putExtra("Key_City_Name_1", City_Name);
                    startActivity(my_intent);
                    overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
                } else {
                    Alert(context.getResources().getString(R.string.alert), context.getResources().getString(R.string.check_internet_connection));
                }
            }
        });
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        /* Layout inflate */
        footerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_loading_footer, null);

        bar_footer = (ProgressBar) footerView.findViewById(R.id.loading_image_activetab_progress_footer);
        // The footer is added before any adapter is set, which ListView required before API 19. It
        // stays attached for the activity's life.
        Listview.addFooterView(footerView);

        /* Relative Layout */
        Rl_currency_bottom = (RelativeLayout) findViewById(R.id.relative_custom_action_bar_filter_currency_bottom);

        Tv_currency_bottom = (TextView) findViewById(R.id.textView1_discover_details_map_heading_value);
        Tv_currency_bottom_ok = (TextView) findViewById(R.id.textView1_discover_detail_map_botton_ok);
        Tv_currency_bottom_cancel = (TextView) findViewById(R.id.textView1_discover_detail_map_botton_cancel);

        /* Relative Layout */

        Rl_ActionBar = (RelativeLayout) findViewById(R.id.relative_custom_action_bar_filter);
        /* Text View */
        Tv_Title_actionBar = (TextView) findViewById(R.id.textView__custom_action_bark_filter);
        Tv_Filter_actionBar = (TextView) findViewById(R.id.textView__custom_action_bar_morefilter_filter);
        Tv_Actionbar_Back = (ImageView) findViewById(R.id.imageButton__custom_action_bar_back_filter);
        imageButton_Map_Action = (ImageView) findViewById(R.id.imageButton__custom_action_bar_location_filter);
        /* Relative Layout */
        Rl_No_Internet = (RelativeLayout) findViewById(R.id.relativelayout_discover_detail_nointernet);

        /* ImageView */
        Iv_Refresh = (ImageView) findViewById(R.id.imageView1_discover_detail_connection_refresh);

        /* Relative Layout */
        Rl_No_Property = (RelativeLayout) findViewById(R.id.relative_layout_no_property);

        /* Text View */
        Tv_No_Property = (TextView) findViewById(R.id.textView1_inbox_no_property_sub_1);

        // Initial state: currency bar, in-layout filter bar and no-property view hidden. The
        // titles show the city name.
        Rl_currency_bottom.setVisibility(View.GONE);

        Rl_ActionBar.setVisibility(View.GONE);
        Tv_Title_actionBar.setText(City_Name);
        Rl_No_Property.setVisibility(View.GONE);
        Tv_No_Property.setText(City_Name);

    }

    /**
     * Only request code 1 is handled, and its dateSelected extra is just logged. A null data
     * intent with RESULT_OK would throw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String date = data.getExtras().getString("dateSelected");
                    Log.d("Date-->", "" + date);
                }
                break;
        }
    }

    /* Check internet */
    public static Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;

    }


    /**
     * Shows a CalendarView dialog that only records the tapped date into str_date_arrivelistv (0)
     * or str_date_departlistv (1). It does not dismiss itself. Other dateselection values record
     * nothing.
     */
    private void date_sel_listv(final int dateselection) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_calender);

        CalendarView calendar = (CalendarView) dialog.findViewById(R.id.calendarView);
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(CalendarView view, int year,
                                            int month, int dayOfMonth) {
                if (dateselection == 0) {
                    // month is zero-based and no field is zero-padded, so the third day of the
                    // first month ends in "-1-3".
                    str_date_arrivelistv = year + "-" + (month + 1) + "-"
                            + dayOfMonth;

                } else if (dateselection == 1) {
                    str_date_departlistv = year + "-" + (month + 1) + "-"
                            + dayOfMonth;
                }
            }
        });

        dialog.show();
    }


    /**
     * The keys here must match those Start_Date_Picker and End_Date_Picker pass to
     * restoreDialogStatesFromKey, or an open calendar is lost on rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (dialogCaldroidFragment_start != null) {
            dialogCaldroidFragment_start.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        }
        if (dialogCaldroidFragment_end != null) {
            dialogCaldroidFragment_end.saveStatesToKey(outState, "CALDROID_DIALOG_FRAGMENT_END");
        }
    }

    /**
     * Writes Base64 of content, encoded with the platform default charset, as UTF-8 text into a
     * file under getAppRootDir, replacing any earlier file of that name. Any failure is printed
     * and otherwise ignored, so callers get no error. Called from doInBackground threads.
     */
    private void savedToExternal(String content, String fileName) {
        FileOutputStream fOut = null;
        Writer outWriter = null;
        try {
            File file = new File(getAppRootDir(), fileName);
            fOut = new FileOutputStream(file);
            outWriter = new OutputStreamWriter(fOut, "UTF-8");
            // Base64.DEFAULT breaks lines every 76 characters. loadFromExternal rejoins them with
            // "\n", which the decoder skips.
            outWriter.write(Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
            outWriter.flush();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                }
            }
            if (outWriter != null) {
                try {
                    outWriter.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns the app's external files directory when external storage is mounted read-write.
     * Otherwise it returns the private directory that getDir names "app_appRootDir", creating it
     * if missing. A read-only mount counts as unavailable.
     */
    public File getAppRootDir() {
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        File appRootDir;
        if (mExternalStorageAvailable && mExternalStorageWriteable) {
            appRootDir = getExternalFilesDir(null);

        } else {
            appRootDir = getDir("appRootDir", Context.MODE_PRIVATE);
        }
        if (!appRootDir.exists())
            appRootDir.mkdir();

        Log.e("DB_Root_Path------>", "" + appRootDir.getAbsolutePath());
        return appRootDir;
    }//end getAppRootDir

    /**
     * Returns the decoded file text, or null when the file is missing or reading fails. Every
     * Throwable is swallowed. If only the Base64 decoding throws, res keeps the undecoded text
     * read so far.
     */
    private String loadFromExternal(String fileName) {
        FileInputStream fis = null;
        String res = null;
        BufferedReader inputReader = null;
        File file = new File(getAppRootDir(), fileName);
        if (!file.exists()) {
            Log.e("", "file " + file.getAbsolutePath() + " not found");
        } else {
            Log.e("DB_Path_Storage_Path------>", "" + file.getAbsolutePath());
            try {
                fis = new FileInputStream(file);
                inputReader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                StringBuilder strBuilder = new StringBuilder();
                String line;
                while ((line = inputReader.readLine()) != null) {
                    strBuilder.append(line + "\n");
                }

                // Each line was given a trailing "\n", so the joined text ends in a line break,
                // which Base64.decode ignores.
                res = strBuilder.toString();
                res = new String(Base64.decode(res, Base64.DEFAULT));
            } catch (Throwable t) {

            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
                if (inputReader != null) {
                    try {
                        inputReader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return res;
    }

    /**
     * Feedback dialog opened by a shake. Send stays disabled and shown in the disabled color until
     * the title has at least one character. It then offers a mail chooser addressed to
     * R.string.email_id with the title as subject and the description as body.
     */
    private void custom_dialog_feed_back() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_feed_back_send);

        final EditText Edittext_tittle, Editext_Desc;
        TextView tv_cancel, tv_send;

        Edittext_tittle = (EditText) dialog
                .findViewById(R.id.login_username_edit_title);
        Editext_Desc = (EditText) dialog
                .findViewById(R.id.login_username_edit_description);
        tv_cancel = (TextView) dialog
                .findViewById(R.id.textView_howitworrk_signup_cancel);
        tv_send = (TextView) dialog
                .findViewById(R.id.textView_howitworrk_signin_send_feedback);

        tv_send.setEnabled(false);
        InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);
        Edittext_tittle.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
                    tv_send.setEnabled(false);
                } else {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
                    tv_send.setEnabled(true);
                }
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String title = Edittext_tittle.getText().toString();
                String desc = Editext_Desc.getText().toString();
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL,  new String [] {getResources().getString(R.string.email_id)});
                i.putExtra(Intent.EXTRA_SUBJECT, title);
                i.putExtra(Intent.EXTRA_TEXT, desc);
                // Without any app able to send the mail, a toast is shown instead. The dialog is
                // dismissed either way.
                try {
                    startActivity(Intent.createChooser(i, "Sending mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Discover_Details.this, getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Opens the departure calendar only after an arrival date was chosen. Its earliest selectable
     * day is the day after p_select_start, for example the last day of a month moves to the first
     * of the next. With a saved bundle, the earlier dialog state is restored under the
     * CALDROID_DIALOG_FRAGMENT_END key and tag.
     */
    private void End_Date_Picker(Bundle savedInstanceState) {
        if (!p_select_start.equals("")) {

            dialogCaldroidFragment_end = new CaldroidFragment();

            dialogCaldroidFragment_end.setCaldroidListener(listener_end);
            // Setup arguments
            if (savedInstanceState != null) {
                // Restore Dialog
                dialogCaldroidFragment_end.restoreDialogStatesFromKey(
                        getSupportFragmentManager(), savedInstanceState,
                        "CALDROID_DIALOG_FRAGMENT_END",
                        "CALDROID_DIALOG_FRAGMENT_END");
                Bundle args = dialogCaldroidFragment_end.getArguments();
                if (args == null) {
                    // Setup arguments
                    args = new Bundle();
                    dialogCaldroidFragment_end.setArguments(args);
                }
            } else {
                // Setup arguments
                Bundle bundle = new Bundle();
                dialogCaldroidFragment_end.setArguments(bundle);

            }

            Log.d("date_start1--------->", "" + date_start1);

            try {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy/MM/dd");
                Date date_start = sdf_start.parse(p_select_start);
                c.setTime(date_start);
                // Calendar.add rolls over month and year ends, unlike adding to the day field by
                // hand.
                c.add(Calendar.DATE, 1);

                Date newDate = c.getTime();
                System.out.println("New Date" + newDate);
                dialogCaldroidFragment_end.setMinDate(newDate);
            } catch (ParseException e) {

                e.printStackTrace();
            } catch (java.text.ParseException e) {

                e.printStackTrace();
            }
            dialogCaldroidFragment_end.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT_END");
            dialogCaldroidFragment_end.refreshView();

        } else {
            Toast.makeText(this, getString(R.string.Select_arrive_date), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the arrival calendar with today as the earliest day. A saved bundle restores a
     * previous dialog, saved under "DIALOG_CALDROID_SAVED_STATE" with the tag
     * "CALDROID_DIALOG_FRAGMENT".
     */
    private void Start_Date_Picker(Bundle savedInstanceState) {
        dialogCaldroidFragment_start = new CaldroidFragment();

        dialogCaldroidFragment_start.setCaldroidListener(listener);
        // Setup arguments
        if (savedInstanceState != null) {
            // Restore Dialog
            dialogCaldroidFragment_start.restoreDialogStatesFromKey(
                    getSupportFragmentManager(), savedInstanceState,
                    "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
            Bundle args = dialogCaldroidFragment_start.getArguments();
            if (args == null) {
                // Setup arguments
                args = new Bundle();
                dialogCaldroidFragment_start.setArguments(args);
            }
        } else {
            // Setup arguments
            Bundle bundle = new Bundle();
            dialogCaldroidFragment_start.setArguments(bundle);

        }
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        Date date_current = null;
        try {
            // Formatting to yyyy/MM/dd and parsing back drops the time of day, so the minimum is
            // today at midnight and today stays selectable.
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String formattedDate = df.format(c.getTime());
            date_current = df.parse(formattedDate);
            String formattedDate1 = df.format(date_current);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        dialogCaldroidFragment_start.setMinDate(date_current);
        dialogCaldroidFragment_start.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
        dialogCaldroidFragment_start.refreshView();
    }
    /**
     * Builds the custom action bar: the city title, a map button and a back control. The back
     * image and its surrounding layout run the same code.
     */
    @SuppressLint("InflateParams")
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();

        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);

        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar);

        System.out.println("============action bar=====" + City_Name);
        mTitleTextView.setText(City_Name);

        RelativeLayout layout = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_5);
        ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back);

        imageButton_Map = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_location);
        /* Map click */
        imageButton_Map.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnectingToInternet()) {
                    // Same behaviour as the in-layout map button, except offline it shows a toast
                    // instead of an alert.
                    if (!arraylist.isEmpty()) {
                        reset();
                        Intent int_map = new Intent(Discover_Details.this, Discover_Map.class);
                        int_map.putExtra("MAP_City_Name", City_Name);
                        int_map.putExtra("MAP_City_Id", City_Id);
                        startActivity(int_map);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        Toast.makeText(Discover_Details.this, getString(R.string.no_properties) + " " + City_Name, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Discover_Details.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rl_ActionBar.setVisibility(View.GONE);

                // After a currency broadcast, a fresh Fregment_Homepage is started without the
                // "PUSH_NOTIFI" extra and the old one is finished through its static instance.
                // Otherwise back just finishes this screen.
                if (Str_Type.equals("Broad_Cast")) {
                    reset();

                    Intent int_settingg = new Intent(Discover_Details.this, Fregment_Homepage.class);
                    startActivity(int_settingg);
                    Fregment_Homepage.fregment_Homepage.finish();
                }
                reset();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rl_ActionBar.setVisibility(View.GONE);

                if (Str_Type.equals("Broad_Cast")) {
                    reset();

                    Intent int_settingg = new Intent(Discover_Details.this, Fregment_Homepage.class);
                    startActivity(int_settingg);
                    Fregment_Homepage.fregment_Homepage.finish();
                }
                reset();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });

        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);

        // SRC_ATOP tints the arrow's opaque pixels app_blue and keeps its transparency.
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
     * The home item starts Fregment_Homepage, with "PUSH_NOTIFI" set to "Search" unless a currency
     * broadcast arrived. It then finishes the old home screen and this one. Any exception is
     * swallowed, which skips the rest of the branch. false is returned for every item, handled or
     * not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                try {

                    if (Str_Type.equals("Broad_Cast")) {

                        Intent int_settingg = new Intent(this, Fregment_Homepage.class);
                        startActivity(int_settingg);
                        Fregment_Homepage.fregment_Homepage.finish();

                    } else {
                        Intent int_settingg = new Intent(this, Fregment_Homepage.class);
                        int_settingg.putExtra("PUSH_NOTIFI", "Search");
                        startActivity(int_settingg);
                        Fregment_Homepage.fregment_Homepage.finish();
                    }
                    finish();

                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                } catch (Exception e) {
                }
                break;
        }


        return false;
    }

    /**
     * Handles only the first press of a key (repeat count 0), and returns true to consume it. Back
     * leads to Fregment_Homepage the same way as the home item, but clears the filters with reset
     * first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {

            Intent int_settingg = new Intent(this, Fregment_Homepage.class);
            int_settingg.putExtra("PUSH_NOTIFI", "Search");
            startActivity(int_settingg);
            Fregment_Homepage.fregment_Homepage.finish();
            return true;

        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (Str_Type.equals("Broad_Cast")) {
                reset();

                Intent int_settingg = new Intent(this, Fregment_Homepage.class);
                startActivity(int_settingg);
                Fregment_Homepage.fregment_Homepage.finish();


            } else {
                Intent int_settingg = new Intent(this, Fregment_Homepage.class);
                int_settingg.putExtra("PUSH_NOTIFI", "Search");
                startActivity(int_settingg);
                Fregment_Homepage.fregment_Homepage.finish();

            }
            reset();
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        return false;
    }

    /**
     * Creates a throwaway client only to borrow its default params and scheme registry. It then
     * wraps them in a ThreadSafeClientConnManager so the returned client can serve several
     * threads.
     */
    public static DefaultHttpClient getThreadSafeClient() {

        DefaultHttpClient client = new DefaultHttpClient();
        ClientConnectionManager mgr = client.getConnectionManager();
        HttpParams params = client.getParams();
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                mgr.getSchemeRegistry()), params);
        return client;
    }

    /**
     * Clears dates, list-view dates and amenities and sets the price range to 0–10000000. It keeps
     * str_date_arrive, str_date_depart and the make, model, type, transmission, time and mile
     * filters, so a following Async_Filter still sends those.
     */
    @SuppressLint("SimpleDateFormat")
    public void reset() {

        str_price_min = "0";
        str_price_max = "10000000";

        str_date_arrivelistv = "";
        str_date_departlistv = "";

        str_date_arrive1 = "";
        str_date_depart1 = "";
        amenities = "";

    }

    /**
     * Like reset, but it also clears the yyyy/MM/dd dates and uses 100000000 as the upper price.
     * Async_Discover_Detail.onPreExecute runs it so load-more after a full reload sends no dates.
     */
    public void reset1() {
        str_date_arrive = "";
        str_date_depart = "";
        str_price_min = "0";
        str_price_max = "100000000";

        str_date_arrivelistv = "";
        str_date_departlistv = "";

        str_date_arrive1 = "";
        str_date_depart1 = "";
        amenities = "";
    }

    /**
     * Restarts Fregment_Homepage with the "Search" extra, finishes the old home screen and this
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent int_settingg = new Intent(this, Fregment_Homepage.class);
        int_settingg.putExtra("PUSH_NOTIFI", "Search");
        startActivity(int_settingg);
        Fregment_Homepage.fregment_Homepage.finish();

        finish();
        overridePendingTransition(R.anim.left_right, R.anim.right_left);

        super.onBackPressed();
    }

    /**
     * Static one-button dialog built on the static context, so it appears on the latest instance.
     * OK only dismisses it.
     */
    public static void Alert(String title, String alert) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(context.getResources().getString(R.string.ok),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();

                    }
                });
        mDialog.show();
    }

    /**
     * Static nested task for filtered results. It reads only static fields. It POSTs the filter to
     * the page-1 URL, rebuilds arraylist from the response, and gives the list a new adapter.
     * Construct and execute it only after the filter fields are set.
     */
    static class Async_Filter extends AsyncTask<Object, Void, Boolean> {
        boolean status = false, status_empty = false;
        /**
         * The URL is fixed when the task object is created. It takes the static City_Id, the stored
         * e-mail, shared_currencylist_value and language code as they are at that moment, and it always
         * asks for page 1. Any of those fields must be changed before new Async_Filter is called,
         * not after.
         */
        String url = "https://rentals.example/json/rental-list?city_Id="+ City_Id +"&email_id="+Uri.encode(preferences.getString("UserEmail", ""))+"&code="+shared_currencylist_value+"&page_Id=1&language="+Fregment_Homepage.str_language_code;
        Context context;

        public Async_Filter(Context appContext) {
            this.context = appContext;

        }

        /**
         * Shows the shared loader, which every onPostExecute branch dismisses.
         */
        protected void onPreExecute() {
            Log.d("Date_Arrive_async_async", "" + str_date_arrive);
            Log.d("Date_depart_async_async", "" + str_date_depart);

            Log.d("amenities_async", "" + amenities.replaceAll("\\s+", ""));

            Log.d("Min_Value_async_async", "" + str_price_min);
            Log.d("Max_Value_async_async", "" + str_price_max);
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            try {
                Log.d("Filter---Url------>", "" + url);
                System.out.println("----------Filter Url-------------->" + url);

                httpclient_Filter = getNewHttpClient();
                httppost_Filter = new HttpPost(url);
                // Fourteen fields are sent. amentites and the price and mile fields go in as they
                // are. The others pass through URLEncoder first and are encoded again by
                // UrlEncodedFormEntity.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);

                nameValuePairs.add(new BasicNameValuePair("make_id", URLEncoder.encode(str_makeid, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("model", URLEncoder.encode(str_model, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("car_type", URLEncoder.encode(str_type, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("transmission", URLEncoder.encode(str_transmission, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("amentites", amenities));
                nameValuePairs.add(new BasicNameValuePair("check_in_date", URLEncoder.encode(str_date_arrive, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("check_out_date", URLEncoder.encode(str_date_depart, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("check_in_time", URLEncoder.encode(str_time_in.replaceAll("\\s+", ""), "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("check_out_time", URLEncoder.encode(str_time_out.replaceAll("\\s+", ""), "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("minprice", str_price_min));
                nameValuePairs.add(new BasicNameValuePair("max_price", str_price_max));
                nameValuePairs.add(new BasicNameValuePair("min_mile", str_min_mile));
                nameValuePairs.add(new BasicNameValuePair("max_mile", str_max_mile));
                nameValuePairs.add(new BasicNameValuePair("instantbook", URLEncoder.encode(str_instant.replaceAll("\\s+", ""), "UTF-8")));

                System.out.println("=nameValuePairs==Filter==>" + nameValuePairs);
                httppost_Filter.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient_Filter.execute(httppost_Filter);
                // Any status other than 200 makes the task return false, which shows the
                // server-error message.
                int status1 = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.d("data-------->", "" + data);
                    // Only the text from the first "{" to the last "}" is parsed, so "xx{...}yy"
                    // becomes "{...}" and anything wrapped around the JSON object is dropped.
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));

                    String pagecount = jsono.getString("pageId");
                    JSONArray jarray = jsono.getJSONArray("rentalList");
                    System.out.println("------------filter Array------------>" + jarray);
                    // A non-empty page replaces the list. An empty rentalList also clears it, so
                    // the no-property view appears.
                    if (jarray.length() > 0) {
                        arraylist.clear();
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(object.getString("rental_id"));
                            detail_Bean.setReltalId(object.getString("rental_id"));
                            detail_Bean.setRental_Title(object.getString("rental_title"));
                            detail_Bean.setRental_Image(object.getString("rental_image"));
                            detail_Bean.setRental_Latitude(object.getString("latitude"));
                            detail_Bean.setRental_Longitude(object.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(object.getString("userphoto"));
                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));
                            detail_Bean.setRental_Fave(object.getString("fav"));
                            detail_Bean.setAddress(object.getString("address"));
                            detail_Bean.setRental_Price(object.getString("rental_price".replace(",", "")));
                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));

                            detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
                            detail_Bean.setReview_rating(object.getString("review_rating"));
                            detail_Bean.setRental_home_type(object.getString("home_type"));
                            detail_Bean.setInstant_book(object.getString("instantbook"));

                            detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
                            detail_Bean.setReview_rating(object.getString("review_rating"));
                            String str_price=object.getString("rental_price").replaceAll(",", "");
                            System.out.println("----Casey rental price------->" + object.getString("rental_price"));
                          try {
                              // rentals without a price are left out of the list
                              if (object.getString("rental_price").equals("") || object.getString("rental_price").equals("0") ||object.getString("rental_price").equals("0.00") ) {
                              } else {
                                  arraylist.add(detail_Bean);
                              }
                          }
                          catch (Exception e)
                          {

                          }
                        }

                        // status_empty is true even when every row was dropped as unpriced, so
                        // onPostExecute decides by arraylist.size() rather than by status_empty.
                        status = true;
                        status_empty = true;
                    } else {
                        arraylist.clear();
                        status = true;
                        status_empty = false;
                    }
                } else {
                    status = false;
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
                if (httpclient_Filter != null) {
                    httpclient_Filter.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A successful filter always installs a new adapter, without the search flag and dates
            // that Async_Discover_Detail passes. No rows hides the list and shows an alert.
            if (result) {

                System.out.println("===arraylist======" + arraylist.size());
                custom_common_loader.dismiss();
                if (arraylist.size() > 0) {
                    adapter = new Discover_Detail_Adapter(context, arraylist, "Internet_Available");
                    Listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Rl_No_Property.setVisibility(View.GONE);
                    Listview.setVisibility(View.VISIBLE);
                } else {

                    Listview.setVisibility(View.GONE);
                    Rl_No_Property.setVisibility(View.VISIBLE);
                    Alert("Rentals", context.getResources().getString(R.string.No_Rentals_Found));

                }
            } else {
                custom_common_loader.dismiss();
                // Also reached when an exception left status false, not only on a non-200 reply.
                new Site_not_avaliable(context, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
            super.onPostExecute(result);

        }
    }


    /**
     * HTTP/1.1 client with UTF-8 form content, plain sockets on 80 and the default SSL factory on
     * 443, all pooled by a thread-safe manager. Any failure building it falls back to a plain
     * DefaultHttpClient.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * True until getAddress shows the currency bar or the bar is answered. While true,
     * locationListener geocodes each new fix.
     */
    boolean flag_location = true;
    String address = "";
    /**
     * A location callback that geocodes fixes while flag_location is set. Its provider toasts are
     * suppressed once shared_location_value, read in onCreate, records an answered currency bar.
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (flag_location) {
                Log.e("flag_location-if--->", "" + flag_location);
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    String latLongString = "Lat:" + latitude + "\nLong:" + longitude;
                    Log.e("current_latLongString------>", "" + latLongString);
                    getAddress(latitude, longitude);
                }

            } else {
                Log.e("flag_location-else--->", "" + flag_location);
            }
        }

        public void onProviderDisabled(String arg0) {

            if (!shared_location_value.equals("location_value"))
                Toast.makeText(Discover_Details.this, getString(R.string.Enable_GPs), Toast.LENGTH_SHORT).show();
        }

        public void onProviderEnabled(String arg0) {
            if (!shared_location_value.equals("location_value"))
                Toast.makeText(Discover_Details.this, getString(R.string.GPS_enabled), Toast.LENGTH_SHORT).show();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
    LocationManager locManager;

    /**
     * Offline counterpart of the load-more task. It parses the file cached for page count, for
     * example City_Name + "_Property_loadmore3" for page 3, and appends its rows straight to
     * arraylist.
     */
    class Async_Discover_Detail_Load_More_db extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false;
        int count;
        String res = "";

        public Async_Discover_Detail_Load_More_db(int i) {
            this.count = i;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // loadFromExternal returns null for a missing file. That is treated like an empty
                // page: status true, status_empty false, and a toast.
                res = loadFromExternal(City_Name + "_Property_loadmore" + count);

                Log.e("DB__Offline_Property_loadmore-------->", "" + res);
                if (res != null && !res.isEmpty()) {
                    JSONObject jsono = new JSONObject(res);

                    String pagecount = jsono.getString("pageId");
                    JSONArray jarray = jsono.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + pagecount);
                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(object.getString("rental_id"));
                            detail_Bean.setRental_Title(object.getString("rental_title"));
                            detail_Bean.setRental_home_type(object.getString("home_type"));
                            detail_Bean.setRental_Image(object.getString("rental_image"));
                            detail_Bean.setRental_Latitude(object.getString("latitude"));
                            detail_Bean.setRental_Longitude(object.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(object.getString("userphoto"));
                            detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
                            detail_Bean.setReview_rating(object.getString("review_rating"));
                            detail_Bean.setRental_Price(object.getString("rental_price"));
                            detail_Bean.setRental_Fave(object.getString("fav"));
                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));
                            detail_Bean.setAddress(object.getString("address"));
                            arraylist.add(detail_Bean);
                        }

                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }

                } else {
                    status = true;
                    status_empty = false;
                }


            } catch (JSONException e) {

                e.printStackTrace();
            }

            // A JSONException leaves status false, which clears flag_loading and shows the
            // server-error message. Rows added before the bad one remain in arraylist.
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // On success the page counter advances, but flag_loading is left as it was.
                if (status_empty) {

                    adapter.notifyDataSetChanged();
                    i++;

                } else {
                    if (res != null && !res.isEmpty()) {
                        Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                }
            } else {
                flag_loading = false;
                new Site_not_avaliable(Discover_Details.this, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
            super.onPostExecute(result);

        }
    }

    /**
     * Offline counterpart of Async_Discover_Detail. It parses the file that task saves as
     * City_Name + "_Property", appending to arraylist without clearing it. The JSON must hold
     * every listed key, including wishlist_id, or JSONException ends parsing with status false.
     */
    class Async_Discover_Detail_Db extends AsyncTask<Void, Void, Boolean> {
        public Async_Discover_Detail_Db() {

        }

        boolean status = false, status_empty = false;
        int count;
        String res = "";

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                res = loadFromExternal(City_Name + "_Property");

                Log.e("DB__Offline_Discover_Detail-------->", "" + res);
                if (res != null && !res.isEmpty()) {
                    JSONObject jsono = new JSONObject(res);

                    String pagecount = jsono.getString("pageId");
                    JSONArray jarray = jsono.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + pagecount);
                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(object.getString("rental_id"));
                            detail_Bean.setRental_Title(object.getString("rental_title"));
                            detail_Bean.setRental_home_type(object.getString("home_type"));
                            detail_Bean.setRental_Image(object.getString("rental_image"));
                            detail_Bean.setRental_Latitude(object.getString("latitude"));
                            detail_Bean.setRental_Longitude(object.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(object.getString("userphoto"));
                            detail_Bean.setRental_Price(object.getString("rental_price"));
                            detail_Bean.setWishlist_id(object.getString("wishlist_id"));
                            detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
                            detail_Bean.setReview_rating(object.getString("review_rating"));
                            detail_Bean.setRental_Fave(object.getString("fav"));
                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));
                            detail_Bean.setAddress(object.getString("address"));
                            arraylist.add(detail_Bean);
                        }

                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }

                } else {
                    status = true;
                    status_empty = false;
                }


            } catch (JSONException e) {

                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (status_empty) {
                    adapter = new Discover_Detail_Adapter(context, arraylist, "Internet_Available");
                    Listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    custom_common_loader.dismiss();

                } else {
                    // A cached file with an empty rentalList shows the no-property view. No cache
                    // at all hides the list and shows the no-internet view.
                    if (res != null && !res.isEmpty()) {
                        Rl_No_Property.setVisibility(View.VISIBLE);
                        custom_common_loader.dismiss();
                    } else {
                        Listview.setVisibility(View.GONE);
                        Rl_No_Internet.setVisibility(View.VISIBLE);
                        custom_common_loader.dismiss();
                    }
                }
            } else {
                new Site_not_avaliable(Discover_Details.this, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                custom_common_loader.dismiss();
            }
            super.onPostExecute(result);

        }
    }

    /**
     * Fetches one further page of the unfiltered city list and appends it. Rows are gathered in a
     * local list and added in onPostExecute, on the UI thread, so the adapter never sees half a
     * page.
     */
    class Async_Discover_Detail_Load_More extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false;
        int count;
        String url;
        ArrayList<Discover_Detail_Bean> rows = new ArrayList<Discover_Detail_Bean>();

        public Async_Discover_Detail_Load_More(int i) {
            this.count = i;
            // The page number is fixed here, so with City_Id "12" and i = 2 the URL asks for
            // page_Id=2 even if i changes before execution.
            url = "https://rentals.example/json/rental-list?city_Id="+ City_Id +"&email_id="+Uri.encode(preferences.getString("UserEmail", ""))+"&code="+shared_currencylist_value+"&page_Id="+count+"&language="+ Fregment_Homepage.str_language_code;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.d("Filter---Url------>", "" + url);

                // Shares the static httpclient_Filter and httppost_Filter fields with
                // Async_Filter, so onDestroy aborts whichever of the two assigned them last.
                httpclient_Filter = getNewHttpClient();
                httppost_Filter = new HttpPost(url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);

                // Only dates, price range and amenities are sent, under f_ names. The make, model,
                // type, transmission, time, mile and instant-book values are printed below but not
                // sent.
                nameValuePairs.add(new BasicNameValuePair("f_date_arrive", URLEncoder.encode(str_date_arrive, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_date_depart", URLEncoder.encode(str_date_depart, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_guest", URLEncoder.encode("", "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_home_type", URLEncoder.encode("", "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_room_type", URLEncoder.encode("", "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_p_min", URLEncoder.encode(str_price_min, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_p_max", URLEncoder.encode(str_price_max, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_listvalue", URLEncoder.encode(amenities.replaceAll("\\s+", ""), "UTF-8")));

                System.out.println("---Load More-----make_id--------->" + str_makeid);
                System.out.println("---Load More-----model--------->" + str_model);
                System.out.println("---Load More-----car_type--------->" + str_type);
                System.out.println("---Load More-----transmission--------->" + str_transmission);
                System.out.println("---Load More-----amentites--------->" + amenities);
                System.out.println("---Load More-----check_in_date--------->" + str_date_arrive);
                System.out.println("---Load More-----check_out_date--------->" + str_date_depart);
                System.out.println("---Load More-----check_in_time--------->" + str_time_in);
                System.out.println("---Load More-----check_out_time--------->" + str_time_out);
                System.out.println("---Load More-----minprice--------->" + str_price_min);
                System.out.println("---Load More-----max_price--------->" + str_price_max);
                System.out.println("---Load More-----min_mile--------->" + str_min_mile);
                System.out.println("---Load More----max_mile--------->" + str_max_mile);
                System.out.println("---Load More-----instantbook--------->" + str_instant);

                httppost_Filter.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient_Filter.execute(httppost_Filter);
                int status1 = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));

                    String pagecount = jsono.getString("pageId");
                    JSONArray jarray = jsono.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + pagecount);
                    Log.e("Json_Array_Discover_details-------->", "" + jarray);
                    // The page is cached before its rows are checked, so empty pages are saved
                    // too. The file name carries the page number that
                    // Async_Discover_Detail_Load_More_db reads.
                    savedToExternal(jsono.toString(), City_Name + "_Property_loadmore" + count);
                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            // A row missing any of these keys throws JSONException and ends the
                            // page. Rows parsed before it are never added to arraylist, since
                            // status stays false.
                            JSONObject object = jarray.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(object.getString("rental_id"));
                            detail_Bean.setRental_Title(object.getString("rental_title"));
                            detail_Bean.setRental_home_type(object.getString("home_type"));
                            detail_Bean.setRental_Image(object.getString("rental_image"));
                            detail_Bean.setRental_Latitude(object.getString("latitude"));
                            detail_Bean.setRental_Longitude(object.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(object.getString("userphoto"));
                            detail_Bean.setRental_Price(object.getString("rental_price"));
                            detail_Bean.setRental_Fave(object.getString("fav"));
                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));
                            detail_Bean.setAddress(object.getString("address"));


                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));

                            detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
                            detail_Bean.setReview_rating(object.getString("review_rating"));
                            detail_Bean.setRental_home_type(object.getString("home_type"));
                            detail_Bean.setInstant_book(object.getString("instantbook"));
                            rows.add(detail_Bean);

                        }

                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }

                } else {
                    status = false;
                }


            } catch (ClientProtocolException e) {

                e.printStackTrace();
            } catch (ParseException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            } catch (JSONException e) {

                e.printStackTrace();
            } finally {
                if (httpclient_Filter != null) {
                    httpclient_Filter.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A false result or an empty page changes nothing here: flag_loading stays set and the
            // footer keeps its spinner.
            if (result) {
                if (status_empty) {

                    arraylist.addAll(rows);
                    adapter.notifyDataSetChanged();
                    // i advances only after a page that returned rows. An empty or failed page
                    // keeps the same number and ends paging until a full reload.
                    i++;
                    flag_loading = false;

                }
            }
            super.onPostExecute(result);

        }
    }

    /**
     * Loads page 1 of the city by GET, with no filter fields. It refills arraylist, caches the
     * JSON for Async_Discover_Detail_Db, and installs a new adapter. onCreate, refresh and the
     * currency OK button start it.
     */
    class Async_Discover_Detail extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false;
        int count;
        String url;
        private long time0, time1;

        public Async_Discover_Detail(int i) {
            this.count = i;
            // Built at construction, so shared_currencylist_value must be updated before new
            // Async_Discover_Detail is called, as the currency OK button does.
            url = "https://rentals.example/json/rental-list?city_Id="+ City_Id +"&email_id="+Uri.encode(preferences.getString("UserEmail", ""))+"&code="+shared_currencylist_value+"&page_Id="+count+"&language="+Fregment_Homepage.str_language_code;
        }

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            time0 = System.currentTimeMillis();
            // A full reload lists the city unfiltered: clearing the paging flags and the filter
            // values that load-more sends re-enables unfiltered load-more.
            flag_loading = false;
            i = 2;
            str_load_more1 = "";
            reset1();
            super.onPreExecute();
        }

        /**
         * Logs the time elapsed since onPreExecute.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
            time1 = System.currentTimeMillis();
            long deltaT = time1 - time0;
            Log.e("Execute---Time--prograssupdate------------->", deltaT + "ms");
            super.onProgressUpdate(values);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Boolean doInBackground(Void... params) {
            HttpClient client = null;
            try {

                Log.e("Discover_Detail_Url------>", "" + url);
                httpget = new HttpGet(url);
                client = getNewHttpClient();
                // Published to the field so onDestroy can shut it down while the request is in
                // flight.
                httpclient = client;
                response = httpclient.execute(httpget);
                int status1 = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.d("Response-------->", "" + response.toString());

                /*Parsing json array from json object*/
                    JSONObject jsono = new JSONObject(data);

                    String pagecount = jsono.getString("pageId");
                    JSONArray jarray = jsono.getJSONArray("rentalList");


                    // priceArr is optional. When present, its siteMin and siteMax strings are kept
                    // in the static fields.
                    if(jsono.has("priceArr"))
                    {
                        JSONObject priceArr = jsono.getJSONObject("priceArr");
                        siteMin = priceArr.getString("siteMin");
                        siteMax = priceArr.getString("siteMax");
                        Log.e("Json_siteMin-------->", "" + siteMin);
                        Log.e("Json_siteMax------->", "" + siteMax);
                    }
                    Log.e("Json_PageCount_Discover_Details-------->", "" + pagecount);
                    Log.e("Json_Array_Discover_details-------->", "" + jarray);
                    savedToExternal(jsono.toString(), City_Name + "_Property");
                    // An empty rentalList leaves arraylist untouched, so rows from an earlier load
                    // stay behind the no-property view.
                    if (jarray.length() > 0) {
                        arraylist.clear();
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(object.getString("rental_id"));
                            detail_Bean.setRental_Title(object.getString("rental_title"));
                            detail_Bean.setRental_home_type(object.getString("home_type"));
                            detail_Bean.setRental_Image(object.getString("rental_image"));
                            detail_Bean.setInstant_book(object.getString("instantbook"));
                            detail_Bean.setRental_Latitude(object.getString("latitude"));
                            detail_Bean.setRental_Longitude(object.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(object.getString("userphoto"));
                            detail_Bean.setRental_Price(object.getString("rental_price"));
                            detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
                            detail_Bean.setReview_rating(object.getString("review_rating"));
                            detail_Bean.setRental_Fave(object.getString("fav"));
                            detail_Bean.setCurrency_Sym(object.getString("user_currency"));
                            detail_Bean.setAddress(object.getString("address"));
                            // address ends up holding the last row's address.
                            address = object.getString("address");
                                arraylist.add(detail_Bean);

                        }

                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }
                } else {
                    status = false;

                }


            } catch (ClientProtocolException e) {

                e.printStackTrace();
            } catch (ParseException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            } catch (JSONException e) {

                e.printStackTrace();
            } finally {
                // Shut down here on every outcome. The httpclient field still points to this
                // client, so onDestroy may shut it down a second time.
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            time1 = System.currentTimeMillis();
            long deltaT = time1 - time0;
            Log.e("Execute---Time--------------->", deltaT + "ms");
            if (result) {
                if (status_empty) {
                    System.out.println(arraylist.size());
                    // This is the only adapter built with the search flag and the yyyy-MM-dd
                    // dates. reset1 emptied those dates in onPreExecute, so they carry only what
                    // was set since then.
                    adapter = new Discover_Detail_Adapter(context, arraylist, "Internet_Available", search, str_date_arrive1, str_date_depart1);
                    Listview.setAdapter(adapter);
                    custom_common_loader.dismiss();


                } else {
                    // No rows shows the no-property view but leaves the list visible, unlike
                    // Async_Filter.
                    Rl_No_Property.setVisibility(View.VISIBLE);
                    custom_common_loader.dismiss();
                }
            } else {
                new Site_not_avaliable(Discover_Details.this, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                custom_common_loader.dismiss();
            }
            super.onPostExecute(result);

        }
    }

}
