/*
 * Shows a booking summary and collects the renter's licence number, names, date of birth, country
 * and a message, then sends them as a booking request. onCreate reads saved preferences and the
 * booking's dates, times and prices from the intent extras, builds the action bar and calls init,
 * which fills the summary views and wires the listeners. Async_Get_EditProfile prefills the form
 * from the user's profile, and Async_Country fills a country popup. Async_Req_Booking submits the
 * form. On success, Alert1 sends the user to Payment for an instant booking or to the trips page
 * otherwise. The profile and country tasks share the httpget, httpclient and response fields.
 */
package com.ixdador.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.iconstant.ShakeDetector;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Countries_Booking_Bean;
import com.roomorama.caldroid.CaldroidFragment;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calculation extends AppCompatActivity {

    /**
     * Static, so it outlives any one instance of this screen. Async_Country appends one bean per
     * country, and the popup's item click uses the clicked row position as an index into it to get
     * the country id.
     */
    static ArrayList<Countries_Booking_Bean> contry_names = new ArrayList<Countries_Booking_Bean>();

    TextView txt_vv_booking_id;
    ColorDrawable colorDrawable = new ColorDrawable();
    private SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;
    private Sensor mAccelerometer;
    /**
     * Starts at 1, but onCreate replaces it with the stored preference, which defaults to 0 when
     * absent.
     */
    int feed_back = 1;
    /**
     * Read from preferences in onCreate and only logged.
     */
    String E_D, S_D;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    ActionBar actionBar;

    /**
     * Each client is created per request by getNewHttpClient and shut down in the task's finally
     * block.
     */
    private DefaultHttpClient httpclient;
    private DefaultHttpClient httpclient_book;
    private HttpGet httpget;
    private HttpGet httpget_book;
    private HttpResponse response;
    private HttpResponse response_book;

    String str_first_names, str_last_name, str_license, str_booking;
    EditText first_name, last_name, dob, middle_name, license_no;
    String Name, Email;
    /**
     * Static profile values written on the background thread of Async_Get_EditProfile and read in
     * its onPostExecute. They start as empty strings so the "not empty" checks skip fields the
     * server never sent.
     */
    static String Response_Email = "", Response_FirstName = "", Response_LastName = "", Response_About = "", Response_Gender = "";
    /**
     * Because these are static, an optional field absent from a later profile response keeps the
     * value from an earlier fetch.
     */
    static String Response_Birth = "", Response_Phone = "", Response_Image = "", Response_MiddleName = "", Response_LicenceNumber = "", Response_Country = "";
    public ImageLoader imageLoader;
    /**
     * Shown in each task's onPreExecute and dismissed in its onPostExecute.
     */
    Common_Loader custom_common_loader;

    TextView book_no, spin_country, tv_time_out, tv_date_out, tv_date_in;
    EditText messg;
    Bundle savedInstanceState;
    Button book;
    TextView tv_time_in;
    TextView Tv_no_of_days;
    TextView meet_location;
    RelativeLayout inusurance_layout, rel_msg_layout;
    RelativeLayout insurance_status_layout;
    TextView tv_Insurance_charges_head;
    TextView Tv_delivery_amt;
    TextView Tv_service_amt;
    TextView Tv_insurance_amt;
    TextView Tv_grand_price;
    TextView Tv_book_amt;

    /**
     * Country id sent with the booking. It is set by the popup's item click; when empty, the book
     * click falls back to the country text on screen.
     */
    String c_id;

    public String getmonth, getyear, getday;

    /**
     * Holds the date of birth as unpadded day/month/year text. The book click overwrites it with
     * whatever the dob field shows, so a profile-supplied date is sent in the server's own format.
     */
    public String getStart_Date_Time = "";
    HashMap un_hm = new HashMap<String, String>();

    /**
     * Receives the picker's choice and writes it into the dob field. DatePicker months are
     * zero-based, hence the +1 below.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener_start = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        @SuppressLint("SimpleDateFormat")
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // setting text field to selected date.

            getyear = String.valueOf(selectedYear);
            getmonth = String.valueOf(selectedMonth + 1);
            getday = String.valueOf(selectedDay);

            // getday is a String, so the char '/' is appended as text. Picking 5 March 2000
            // arrives as (2000, 2, 5) and becomes "5/3/2000", with no zero padding.
            getStart_Date_Time = getday + '/' + getmonth + '/' + getyear;

            Log.d("Date------->", getStart_Date_Time);

            dob.setText(getStart_Date_Time);

        }
    };


    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    String str_my_start_date = "", str_my_end_date = "";

    private CaldroidFragment dialogCaldroidFragment_start;
    private CaldroidFragment dialogCaldroidFragment_end;
    private CaldroidFragment dialogCaldroidFragment_dob;
    /**
     * Filled in onCreate with 48 half-hour slots.
     */
    ArrayList<String> array_check_in_time = new ArrayList<>();
    RelativeLayout Rl_checkout_date, Rl_checkout_time, Rl_checkin_date, Rl_checkin_time;
    String booking_id = "", p_id = "";
    String p_image = "";
    String status_type = "";
    String p_checkout_date = "", p_checkin_date = "";
    String str_checkin_time = "";
    String p_select_start = "", p_select_end = "";
    String Key_Calling_Type = "";
    String str_checkout_time = "";
    String p_start_date = "", p_end_date = "";
    String formattedStartDate = null, formattedEndDate = null;
    ArrayList<String> array_check_in_remaing_temp;
    String minimum_stay = "";

    private ArrayList array_avail = new ArrayList();
    BroadcastReceiver updateUIReciver;
    String p_checkin_time = "", p_checkout_time = "";
    int month1, year1, day;
    int day_start, day_end;
    /**
     * Static backing list of the popup's ArrayAdapter. Async_Country replaces its contents on the
     * main thread and then notifies the adapter.
     */
    static ArrayList<String> spin_country_array = new ArrayList<>();
    ArrayAdapter<String> car_type_adapter;
    ArrayAdapter<String> itemsAdapter;
    TextView booking_amt;
    String price_total = "";
    String price_days = "";
    String price_grant_total = "";
    String instant_book = "";
    String host_currency = "";
    String price_service_free = "";
    String insurance_status = "";
    String price_insurance = "";
    String price_delivery = "";
    /**
     * Currency code sent as the code parameter of the booking request.
     */
    String shared_currencylist_value, str_dob,dob_date ,formatteddob;
    String str_middle_name = "";
    String checkin_time, checkout_time,rental_id;
    Date  date_start1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.discover_calculation);

            // All values come from the private "Renters" preferences file, which the broadcast
            // receiver below also re-reads.
            preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
            editor = preferences.edit();
            imageLoader = new ImageLoader(Calculation.this);
            custom_common_loader = new Common_Loader(Calculation.this);

            shared_currencylist_value = preferences.getString("currency_valuw", "");
            Email = preferences.getString("UserEmail", "");
            Name = preferences.getString("UserName_f", "");
            // SDate and EDate default to empty strings when never stored.
            S_D=preferences.getString("SDate","");
            E_D=preferences.getString("EDate","");

        System.out.println("Date"+S_D+E_D);

            feed_back = preferences.getInt("feed_back_value", 0);
            // The shake detector is only created here. onResume registers it for accelerometer
            // events and onPause unregisters it, so onCreate must have run before the first
            // onResume.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mShakeDetector = new ShakeDetector();
            Log.e("feed_back------------>", "" + feed_back);
            Log.e("shared_currencylist_value------------>", "" + shared_currencylist_value);

            if(shared_currencylist_value.trim().length()<=0){
                shared_currencylist_value = shared_currencylist_value;
            }

            Log.e("shared_Email------------>", "" + Email);


            imageLoader = new ImageLoader(Calculation.this);


            // Clearing first keeps the list at exactly 48 entries: 24 AM slots, then 24 PM slots,
            // 30 minutes apart. Index 2 is "01:00 AM" and index 25 is "12:30 PM".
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

            // Bundle.getString returns null for a missing key. init calls equals on p_image, the
            // two dates, the prices, status_type and instant_book, and the book click calls
            // replace on booking_id, so those extras must be present. Without any extras the
            // fields keep their "" defaults.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                p_id = bundle.getString("INTENT_BOOK_P_ID");
                p_image = bundle.getString("INTENT_BOOK_P_IMAGE");
                p_checkin_date =  bundle.getString("Intent_checkIn");
                p_checkout_date = bundle.getString("Intent_checkout");
                p_checkin_time = bundle.getString("Intent_checkin_time");
                p_checkout_time = bundle.getString("Intent_checkout_time");
                // Copies of the incoming check-in and check-out times; nothing else in the shown
                // code reads them.
                checkin_time = p_checkin_time;
                checkout_time = p_checkout_time;
                rental_id = bundle.getString("INTENT_Rental_Id");
                booking_id = bundle.getString("INTENT_BOOK_ID");
                Key_Calling_Type = bundle.getString("INTENT_Key_Calling_Type");
                price_total = bundle.getString("INTENT_TOTAL_PRICE");
                price_days = bundle.getString("INTENT_NIGHTS_PRICE");
                price_service_free = bundle.getString("INTENT_SERVICE_PRICE");

                price_delivery = bundle.getString("INTENT_DELIVERY_PRICE");
                price_insurance = bundle.getString("INTENT_INSURANCE_PRICE");
                status_type = bundle.getString("INTENT_status_typee");
                price_grant_total = bundle.getString("INTENT_GRAND_PRICE");
                host_currency = bundle.getString("INTENT_currency_val");
                instant_book = bundle.getString("Intent_instant_book");

                System.out.println("========price_days========>" + price_days);
                System.out.println("=====status_type====>" + status_type);
                System.out.println("======p_checkin_date====>" + p_checkin_date);
                System.out.println("======p_checkout_date====>" + p_checkout_date);
                System.out.println("==p_checkin_time====>" + p_checkin_time);
                System.out.println("===p_checkout_time=====>" + p_checkout_time);
                System.out.println("==============p_id======================>" + p_id);
                System.out.println("=======p_image=============>" + p_image);
                System.out.println("=======price_total===========>" + price_total);
                System.out.println("==============p_checkin_date======================>" + price_service_free);
                System.out.println("==============p_checkout_date======================>" + price_delivery);
                System.out.println("==============str_checkin_time======================>" + price_insurance);
                System.out.println("==============str_checkout_time======================>" + price_grant_total);
                System.out.println("==============p_image======================>" + host_currency);
                System.out.println("====instant_book========>" + instant_book);
            }

            IntentFilter intent1 = new IntentFilter();
            intent1.addAction("com.ixdador.app.service");
            // On an "com.ixdador.app.service" broadcast, reloads the user's email, name, currency
            // and feedback value, using "PHP" when no currency is stored. If the device is online
            // and no user name is stored, it opens SignInPage with Login_Callling "Other"; if
            // offline, it shows the no-internet alert.
            updateUIReciver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                    editor = preferences.edit();

                    shared_currencylist_value = preferences.getString("currency_valuw", "");
                    Email = preferences.getString("UserEmail", "");
                    Name = preferences.getString("UserName_f", "");
                    feed_back = preferences.getInt("feed_back_value", 0);
                    Log.e("shared_Email-service----------->", "" + Email);

                    if(shared_currencylist_value.trim().length()<=0){
                        shared_currencylist_value = "PHP";
                    }

                    if (isConnectingToInternet()) {
                        if (Name.equals("")) {
                            Intent intlogin = new Intent(Calculation.this, SignInPage.class);
                            intlogin.putExtra("Login_Callling", "Other");
                            startActivity(intlogin);
                            overridePendingTransition(R.anim.enter, R.anim.exit);

                        }

                    } else {

                        Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));

                    }
                }
            };
            // init runs after the extras have been read because it fills the views from those
            // fields.
            Actionbar_Menu();

            init();

        }

    /**
     * Binds the views, shows the booking id, dates, times and prices from the extras, starts the
     * profile prefill, and installs the book, country and date-of-birth click handlers.
     */
    private void init() {
        txt_vv_booking_id = (TextView) findViewById(R.id.tv_drvier_license);
        // createFromAsset throws if the font file is not in the app's assets.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        txt_vv_booking_id.setTypeface(type);
        txt_vv_booking_id.setText(getResources().getString(R.string.booking_id) + booking_id);


        booking_amt = (TextView) findViewById(R.id.booking_amt);
        book_no = (TextView) findViewById(R.id.booking_no);
        messg = (EditText) findViewById(R.id.message);
        last_name = (EditText) findViewById(R.id.edittext_last_name);
        dob = (EditText) findViewById(R.id.edittext_dob);
        middle_name = (EditText) findViewById(R.id.edittext_middle_name);
        license_no = (EditText) findViewById(R.id.license_no);
        first_name = (EditText) findViewById(R.id.edittext_first_name);
        book = (Button) findViewById(R.id.button_check_calc_booking);
        spin_country = (TextView) findViewById(R.id.spinner_car_calc);
        rel_msg_layout = (RelativeLayout) findViewById(R.id.rel_msg_layout);


        inusurance_layout = (RelativeLayout) findViewById(R.id.linear_Insurance_charges_cal);
        tv_time_in = (TextView) findViewById(R.id.textView1_calc_checkIn_time);
        tv_time_out = (TextView) findViewById(R.id.textView1_select_calc_booking_checkout);
        tv_date_out = (TextView) findViewById(R.id.textView1_calc_select_date_depart_booking);
        tv_date_in = (TextView) findViewById(R.id.textView1_calc_select_date_head);


        Tv_delivery_amt = (TextView) findViewById(R.id.tv_delivery_charges_price);
        Tv_service_amt = (TextView) findViewById(R.id.tv_service_charges_price1);
        Tv_insurance_amt = (TextView) findViewById(R.id.tv_Insurance_charges_price1);
        Tv_grand_price = (TextView) findViewById(R.id.tv_total_amt_price1);


        // A single space acts as the "no value" marker for most extras here. The image name is
        // only logged.
        if (!p_image.equals(" ")) {
            if (!p_image.equals("No Image ")) {
                System.out.println("----------hhhh-------->" + "https://rentals.example/server/php/rental/mobile/" + p_image.toString());

            }
        }
        // Dates and times are shown only when the matching date extra is not the single-space
        // marker.
        if (!p_checkin_date.equals(" ")) {

                tv_date_in.setText(p_checkin_date);
                tv_time_in.setText(p_checkin_time);


        }
        if (!p_checkout_date.equals(" ")) {

            tv_date_out.setText(p_checkout_date);
            tv_time_out.setText(p_checkout_time);
        }
        // Unlike the other prices, the total is compared with the empty string rather than " ".
        // Each amount is shown as the currency text followed by the number, so "$" and "120"
        // display as "$120".
        if (!price_total.equalsIgnoreCase("")) {
            booking_amt.setText(host_currency + price_total);

        }
        if (!price_delivery.equals(" ")) {
            Tv_delivery_amt.setText(host_currency + price_delivery);

        }
        if (!price_service_free.equals(" ")) {
            Tv_service_amt.setText(host_currency + price_service_free);

        }
        if (!price_grant_total.equals(" ")) {
            Tv_grand_price.setText(host_currency + price_grant_total);
        }
        // status_type "0" hides the whole insurance row. Any other value shows the insurance price
        // unless it is the " " marker, in which case only the row layout is hidden.
        if (status_type.equals("0")) {
            inusurance_layout.setVisibility(View.GONE);
            Tv_insurance_amt.setVisibility(View.GONE);

        } else {
            if (!price_insurance.equals(" ")) {
                Tv_insurance_amt.setText(host_currency + price_insurance);
            } else {
                inusurance_layout.setVisibility(View.GONE);
            }
        }
        // The profile prefill runs only when a network is connected. Offline, the form stays empty
        // for the user to type.
        if (isConnectingToInternet()) {
            Async_Get_EditProfile edit = new Async_Get_EditProfile();
            edit.execute();
        }
        // Matching here ignores case. Both values show the message box, and only the button label
        // differs between request and pay-and-book.
        if (instant_book.equalsIgnoreCase("no")) {

            book.setText(getResources().getString(R.string.book_now));
            messg.setVisibility(View.VISIBLE);
            rel_msg_layout.setVisibility(View.VISIBLE);

        }
        else if(instant_book.equalsIgnoreCase("yes")){
            messg.setVisibility(View.VISIBLE);
            rel_msg_layout.setVisibility(View.VISIBLE);
            book.setText(getResources().getString(R.string.pay_book));
        }


        // Validates the form and starts Async_Req_Booking. Nothing at all happens, with no alert,
        // when the device is offline or no user name is stored.
        book.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("===instant_book==========>"+instant_book);

                str_last_name = last_name.getText().toString();
                str_first_names = first_name.getText().toString();
                str_middle_name = middle_name.getText().toString();
                str_license = license_no.getText().toString();
                getStart_Date_Time = dob.getText().toString();
                // The id picked in the popup is sent; without one, the country that the profile filled in.
                if (c_id == null || c_id.equals("")) c_id = spin_country.getText().toString();


                 // Captured once per click so the task sends exactly the text that was validated.
                 final String msg = messg.getText().toString();



                if (isConnectingToInternet()) {
                    if (!Name.equals("")) {

                        // Case-sensitive match. Checks run in a fixed order: licence, first name,
                        // last name, date of birth, country, message. The first empty one shows
                        // its alert and stops; the middle name is optional.
                        if (instant_book.equals("no")) {
                            if (!(license_no.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your__licience));

                            } else if (!(str_first_names.length() > 0)) {

                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your_fn_name));


                            } else if (!(str_last_name.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your_ln_name));

                            } else if (!(getStart_Date_Time.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.choose_your_dob));


                            } else if (c_id == null || c_id.equals("")) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.choose_your_country));


                            } else if (!(msg.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your_message));

                            } else {


                                // Spaces are stripped from the country id, date of birth, booking
                                // id and instant flag, while names, licence and message go as
                                // typed. When the country came from the profile text, a name such
                                // as "New Zealand" is sent as "NewZealand".
                                Async_Req_Booking send_request = new Async_Req_Booking(c_id.replace(" ", ""), getStart_Date_Time.replace(" ", ""),
                                        str_license, booking_id.replace(" ", ""), str_first_names,
                                        str_middle_name, str_last_name, msg,
                                        instant_book.replace(" ", ""));
                                send_request.execute();

                            }
                        }
                        // Same validation as the "no" branch; the instant value passed to the task
                        // later decides which success text and which next screen Alert1 uses.
                        if (instant_book.equals("yes")) {
                            if (!(license_no.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your__licience));

                            } else if (!(str_first_names.length() > 0)) {

                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your_fn_name));


                            } else if (!(str_last_name.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your_ln_name));

                            } else if (!(getStart_Date_Time.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.choose_your_dob));


                            } else if (c_id == null || c_id.equals("")) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.choose_your_country));


                            } else if (!(msg.length() > 0)) {
                                Alert(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.enter_your_message));

                            } else {


                                Async_Req_Booking send_request = new Async_Req_Booking(c_id.replace(" ", ""), getStart_Date_Time.replace(" ", ""),
                                        str_license, booking_id.replace(" ", ""), str_first_names,
                                        str_middle_name, str_last_name, msg,
                                        instant_book.replace(" ", ""));
                                send_request.execute();

                            }
                        }

                    }


                }


            }
        });


        // Tapping the country field opens the popup, which loads the country list each time it
        // opens.
        spin_country.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new_pop_up();
            }
        });

        book_no.setText(booking_id);


        // The picker opens on today's month and day, 18 years back. If the current year is Y it
        // starts in Y−18, but setdate_start still allows any date up to today.
        dob.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Calendar c = Calendar.getInstance();
                year1 = c.get(Calendar.YEAR);

                System.out.println("=====>"+year1);
                year1 = year1-18;

                System.out.println("==year1===>"+year1);
                month1 = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                setdate_start(year1, month1, day);


            }
        });
    }

    /**
     * Starts Async_Country before binding the adapter. This is fine because the task's
     * onPostExecute runs on the main thread after this method returns, by which time
     * car_type_adapter is set. The list therefore shows the previous contents of
     * spin_country_array until the fetch completes.
     */
    private  void new_pop_up(){
        final Dialog dialog = new Dialog(Calculation.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_listing);

        ListView list_common = (ListView) dialog.findViewById(R.id.listView_currency);

        Async_Country async_con = new Async_Country();
        async_con.execute();

        car_type_adapter = new ArrayAdapter<String>(Calculation.this, R.layout.country_new_layout, R.id.txt_my_single, spin_country_array);

        list_common.setAdapter(car_type_adapter);
        dialog.show();

        list_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    // The clicked row position indexes contry_names. Any exception is swallowed,
                    // leaving c_id and the field text unchanged, and the dialog is still
                    // dismissed.
                    c_id = contry_names.get(position).getCountry_id().toString();

                    System.out.println("==c_id=====spinner=====" + c_id);

                    String name = contry_names.get(position).getCountry_name();

                    spin_country.setText(name);

                    System.out.println("===name====spinner=id=1===" + name);

                } catch (Exception e) {


                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

        @SuppressWarnings("deprecation")
        private void setdate_start(int year, int month, int day) {

            // Uses the same listener as every dob pick, so the chosen date goes straight into the
            // dob field.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickerListener_start, year, month, day);
            // Caps selection at the current moment, so a future birth date cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        }

    /**
     * Returns true only when an active network exists and reports itself available and connected.
     * A null network or any exception yields false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI sets the rate of accelerometer updates delivered to the shake detector
        // while the screen is in the foreground.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        // Add the following line to unregister the Sensor Manager onPause
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }


    /**
     * Replaces the action bar content with a custom layout whose title is the driver-licence
     * string. getSupportActionBar returns null when the theme supplies no action bar, so this
     * requires a theme that has one.
     */
    @SuppressLint("InflateParams")
    private void Actionbar_Menu() {

        actionBar = getSupportActionBar();
        actionBar.show();

        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        // Inflate your custom layout
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_action_bar_booking, null);
        // Set up your ActionBar
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar);
        mTitleTextView.setText(getResources().getString(R.string.driver_licience));

        // Both the back image and the whole custom bar close this screen with the same slide
        // animation.
        RelativeLayout layout = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar);
        ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_back);
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        // The up arrow is tinted with the app's blue through SRC_ATOP before being set as the home
        // indicator.
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Set up your ActionBar
        actionBar.setCustomView(mCustomView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item is handled. The method returns false in every case, including
        // after finishing.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }
        return false;
    }


    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset and a thread-safe connection manager,
     * mapping http to port 80 and https to port 443 through the platform SSL socket factory. If
     * building it throws, a default client is returned instead. Each call creates a new client
     * that the caller shuts down.
     */
    public DefaultHttpClient getNewHttpClient() {
        try {
            // Platform trust store and hostname verification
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
     * Plain message dialog whose only button dismisses it and leaves the user on this screen.
     */
    private void Alert(String title, String alert) {
        final PkDialog mDialog = new PkDialog(Calculation.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources()
                        .getString(R.string.ok),

                new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDialog.dismiss();

                    }
                });
        mDialog.show();
    }

    /**
     * Success dialog. On OK with instant "yes" and a connected network, it opens Payment with the
     * enquiry id as renter_id and finishes; offline, it shows the no-internet alert and stays.
     * With "no" it opens the home page on the trips tab and finishes; any other value only
     * dismisses.
     */
    private void Alert1(String title, String alert, final String instant,final String enqury_id) {

        final Pk_dialog_suucess mDialog = new Pk_dialog_suucess(Calculation.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources()
                        .getString(R.string.ok),

                new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDialog.dismiss();
                        if (instant.equals("yes")) {
                            if (isConnectingToInternet()) {
                                Intent int_pay = new Intent(Calculation.this, Payment.class);
                                int_pay.putExtra("renter_id",enqury_id);
                                startActivity(int_pay);
                                finish();
                                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                            } else {
                                Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));
                            }
                        }
                        if (instant.equals("no")) {
                            Intent int_main = new Intent(Calculation.this, Fregment_Homepage.class);
                            int_main.putExtra("PUSH_NOTIFI", "Your Trips");
                            startActivity(int_main);
                            finish();
                            overridePendingTransition(R.anim.left_right, R.anim.right_left);
                        }

                    }
                });
        mDialog.show();
    }


    //AsyncTask
    class Async_Get_EditProfile extends AsyncTask<Void, Void, Boolean> {

        /**
         * status is true for any parsed 200 response; status_empty is true only when the profile
         * array has entries.
         */
        boolean status = false;
        boolean status_empty = false;
        int status1;
        int count;

        /**
         * Built when the task object is constructed, so it uses the email and language code
         * current at that moment. Uri.encode escapes characters such as '@' and '+' in the email.
         */
        String Url = "https://rentals.example/json/mobile_updateprofile?" + "Email=" + Uri.encode(Email) + "&language="+Fregment_Homepage.str_language_code;


        @Override
        protected void onPreExecute() {

            // The loader shown here is dismissed on every path of onPostExecute.
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            try {


                Log.e("Profile_Url--dvfvfsbbbbbbb->", "" + Url);
                // Uses the activity-level httpget, httpclient and response fields, which
                // Async_Country also writes.
                httpget = new HttpGet(Url);

                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);

                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);
                    // Keeps only the text from the first '{' to the last '}', dropping anything
                    // the server prints around the object. A body without braces makes substring
                    // throw; the catch then leaves status false.
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    JSONArray jarray = jsono.getJSONArray("profileinfo");
                    Log.e("Json_Array_Profileview-------->", "" + jarray);

                    // Each array element overwrites the static fields, so the last entry wins.
                    // firstname, lastname, dob and a language array are required, and a missing
                    // one throws before status is set. middlename, license_number and country are
                    // optional.
                    if (jarray.length() > 0) {


                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            Response_FirstName = object.getString("firstname");
                            Response_LastName = object.getString("lastname");
                            Response_Birth = object.getString("dob");

                            if (object.has("middlename")) {
                                Response_MiddleName = object.getString("middlename");
                            }
                            if (object.has("license_number")) {
                                Response_LicenceNumber = object.getString("license_number");
                            }
                            if (object.has("country")) {
                                Response_Country = object.getString("country");
                            }

                            JSONArray array_language = object.getJSONArray("language");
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
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                // Shutting down the connection manager in finally releases the connection whether
                // the request succeeded, failed or threw.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Fills only fields the server sent non-empty. An empty profile array, a non-200
            // status or any exception shows the same server-error message.
            if (result == true) {

                if (status_empty == true) {
                    custom_common_loader.dismiss();
                    if (!Response_FirstName.equals("")) {
                        first_name.setText(Response_FirstName);
                    }

                    if (!Response_LastName.equals("")) {
                        first_name.setText(Response_FirstName);
                        last_name.setText(Response_LastName);
                    }
                    if (!Response_MiddleName.equalsIgnoreCase("")) {
                        middle_name.setText(Response_MiddleName);
                    }

                    if (!Response_Country.equalsIgnoreCase("")) {
                        // The country name goes into the text field, which the book click sends as
                        // the country id when none was picked from the popup.
                        spin_country.setText(Response_Country);
                    }

                    if (!Response_LicenceNumber.equalsIgnoreCase("")) {
                        license_no.setText(Response_LicenceNumber);
                    }
                    if (!Response_Birth.equals("")) {
                        dob.setText(Response_Birth);
                    }

                } else {

                    custom_common_loader.dismiss();
                    new Site_not_avaliable(Calculation.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                }
            } else {

                custom_common_loader.dismiss();
                new Site_not_avaliable(Calculation.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Sends the validated form as a GET booking request and, on a "Success" status, shows Alert1
     * carrying the returned enquiry id.
     */
    class Async_Req_Booking extends AsyncTask<Object, Void, Boolean> {

        boolean status = false;
        boolean status_empty = false;
        int status1;
        String data = null;
        String Res_Msg = "data";
        String enqury_id = "";
        String country_id, fst_name, lst_name, midle_name, dob_value, booking_value, license_num, messg, instant;

        /**
         * The arguments are in the order used at the call site. The second one is the date of
         * birth, stored in dob_value.
         */
        public Async_Req_Booking(String c_id, String getStart_date_time, String str_license, String booking_id, String str_first_names, String str_middle_name, String str_last_name, String msg, String inst) {
            country_id = c_id;
            fst_name = str_first_names;
            lst_name = str_last_name;
            midle_name = str_middle_name;
            dob_value = getStart_date_time;
            booking_value = booking_id;
            license_num = str_license;
            messg = msg;
            instant = inst;
        }

        @Override
        protected void onPreExecute() {

            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {

            try {


                // The id, country, dob, licence, names and message are URL-encoded as UTF-8, so
                // "Ana María" becomes "Ana+Mar%C3%ADa". The instant flag, booking number, email,
                // currency code and language are appended as they are.
                data = "P_Id=" + URLEncoder.encode(p_id, "UTF-8") +
                        "&c_id=" + URLEncoder.encode(country_id, "UTF-8") + "&dob=" + URLEncoder.encode(dob_value, "UTF-8") + "&license=" + URLEncoder.encode(license_num, "UTF-8") + "&instantbook" + "=" + instant +
                        "&booking_no=" + booking_value + "&f_name=" + URLEncoder.encode(fst_name.replace("", ""), "UTF-8") + "&l_name=" + URLEncoder.encode(lst_name.replace("", ""), "UTF-8") + "" +
                        "&m_name=" + URLEncoder.encode(midle_name.replace("", ""), "UTF-8") + "&msg=" + URLEncoder.encode(messg.replace("", ""), "UTF-8") + "&email=" + Email + "&code=" + shared_currencylist_value + "&language="+Fregment_Homepage.str_language_code;

                System.out.println("===data=========no===" + data);
                // All parameters travel in the query string of a GET request.
                String appendurl = "https://rentals.example/json/mobile_booking_request?" + (data.replaceAll("", ""));
                Log.e("Booking--Url------>", "" + appendurl);

                System.out.println("=========req url=======" + data);
                System.out.println("======Booking--Url--====" + appendurl);


                httpget_book = new HttpGet(appendurl);
                httpclient_book = getNewHttpClient();
                response_book = httpclient_book.execute(httpget_book);

                status1 = response_book.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {

                    HttpEntity entity = response_book.getEntity();


                    // This local data hides the field of the same name. The whole body must be a
                    // JSON object with "status" and "enquiry-id" keys; otherwise JSONException
                    // leaves status false.
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    Res_Msg = jsono.getString("status");
                    enqury_id = jsono.getString("enquiry-id");

                    System.out.println("-----------jsono----" + jsono);
                    System.out.println("-----------res message---------" + Res_Msg);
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
                // Releases this request's connections whatever the outcome.
                if (httpclient_book != null) httpclient_book.getConnectionManager().shutdown();
            }


            return status;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Boolean result) {
            // Only the exact text "Success" counts as accepted. Any other server status is shown
            // to the user as the alert message. A transport or parse failure only dismisses the
            // loader, with no message.
            if (result == true) {

                if (Res_Msg.equals("Success")) {


                    try {


                        custom_common_loader.dismiss();

                    } catch (Exception e) {

                    }
                    // The instant flag selects the success text here and, through Alert1, the next
                    // screen.
                    if (instant.equals("yes")) {
                        Alert1(getResources().getString(R.string.alert1), getResources().getString(R.string.instant_book), instant,enqury_id);
                    } else {
                        Alert1(getResources().getString(R.string.alert1), getResources().getString(R.string.booking_request), instant,enqury_id);
                    }
                } else {
                    custom_common_loader.dismiss();
                    Alert(getResources().getString(R.string.alert), Res_Msg);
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

    // Async class

    class Async_Country extends AsyncTask<Object, Void, Boolean> {

        String e_date, start_time, end_time;
        String s_date;

        boolean status = false;
        boolean status_empty = false;
        String data = null;
        int status1;
        String Res_Msg = "data";
        /**
         * Names gathered by this task only, in server order, and copied into spin_country_array
         * once the request succeeds.
         */
        ArrayList<String> names = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {

            try {

                // The language code makes the server return country names in the app's current
                // language.
                String appendurl = "https://rentals.example/json/country_list?language="+Fregment_Homepage.str_language_code+"";

                Log.e("countries----->", "" + appendurl);
                System.out.println("countries----->" + appendurl);

                // Writes the same shared request fields as Async_Get_EditProfile.
                httpget = new HttpGet(appendurl);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);

                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {

                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);
                    // Same brace trimming as the profile request. A body with no braces throws
                    // inside substring, and the catch leaves status false.
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    JSONArray jsonArray = jsono.getJSONArray("country_list");
                    // Each entry adds one bean to the static contry_names and its name to names;
                    // country_id and country_name are both required per entry.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            Countries_Booking_Bean countries_names = new Countries_Booking_Bean();
                            countries_names.setCountry_id(object.getString("country_id"));
                            countries_names.setCountry_name(object.getString("country_name"));
                            names.add(object.getString("country_name"));

                            contry_names.add(countries_names);

                        }

                    }
                    // An empty country_list still counts as success, which empties the popup list.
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
            // Runs on the main thread, so replacing the adapter's backing list and notifying it is
            // safe for the ListView. On failure the previous list stays on screen.
            if (result == true) {
                custom_common_loader.dismiss();
                spin_country_array.clear();
                spin_country_array.addAll(names);
                car_type_adapter.notifyDataSetChanged();

            } else {

                custom_common_loader.dismiss();


            }


            super.onPostExecute(result);
        }

    }


    }
