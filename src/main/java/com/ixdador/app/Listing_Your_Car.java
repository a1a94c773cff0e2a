/*
 * Runs the screen where a user lists a car for rent. It takes the user's email and location from
 * shared preferences, and the car type, make id, year list, mileage list and transmission label
 * from the launching intent. Async_Carmodel posts the make id and fills the model, year and
 * mileage expandable lists. Async_listcar fetches the ids for manual and automatic transmission.
 * The static check_model, check_year and check_miles setters record the picks, and the Continue
 * layout validates them before Async_Contiue1 posts the listing. A success reply opens
 * Add_Item_Final with the returned property id, and a matching broadcast closes this screen.
 */
package com.ixdador.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.melberel.adapter.ExpandableListviewAdapter;
import com.melberel.adapter.Expandable_Car_mileage;
import com.melberel.adapter.Expandable_Car_year;
import com.rentersbean.Car_make_bean;
import com.rentersbean.TransmissionBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pushnotification.Network_Connection_Check;

public class Listing_Your_Car extends AppCompatActivity {
    /**
     * Async_listcar, Async_Contiue1 and Async_Carmodel all share these request fields. Each task
     * assigns httpclient from getNewHttpClient and shuts down that client's connection manager in
     * its finally block.
     */
    HttpResponse response;
    DefaultHttpClient httpclient;
    HttpPost httppost;
    HttpGet httpget;
    Button contin;
    /**
     * Holds the list_value of the most recently parsed transmission entry. The shown code only
     * logs it.
     */
    String transmissionName;
    String make;
    String type1;
    String makeid;
    /**
     * Stays empty until Async_Contiue1 parses "p_id" from a 200 reply. Alert1 forwards it to
     * Add_Item_Final.
     */
    String property_id = "";
    BroadcastReceiver updateReceiver;
    String str_milage = "";
    /**
     * Label text from the intent extra "transmission_name". init shows it in textview_trasmission
     * only when it is non-empty.
     */
    String jarray_car_transmisson_name = "";
    ExpandableListView expListView, lvExp_year, lvExp_mileage;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ExpandableListviewAdapter listAdapter_car_model;
    Expandable_Car_year listAdapter_car_year;
    Expandable_Car_mileage listAdapter_car_mileage;
    String str_location = "", str_location_lat = "", str_location_lon = "";
    /**
     * Joined as latitude, a comma, then longitude. For example, "12.9" and "77.6" give
     * "12.9,77.6", and two missing preferences give ",". Async_Contiue1 sends it as
     * P_Address_LatLon.
     */
    String str_lat_lon = "";

    ColorDrawable colorDrawable = new ColorDrawable();
    ArrayList<String> car_type = new ArrayList<String>();
    ArrayList<String> car_model_id = new ArrayList<String>();
    ArrayList<String> car_models = new ArrayList<String>();
    ArrayList<String> car_model_year_id = new ArrayList<String>();
    static ArrayList<Car_make_bean> array_car_make = new ArrayList<>();
    String str_model_value, str_day, str_week, str_month;
    /**
     * These selections are static, so every instance of this screen shares them. onCreate clears
     * them, and each keeps its value until check_model, check_year or check_miles overwrites it.
     * The Continue check reads these fields, not the list views.
     */
    static String str_carmodel_id = "", str_car_mieague = "", str_car_year_value = "";
    String session_car_model;
    String str__min_mileague;
    String str_car_make_id = "";

    EditText edit_day, edit_week, edit_month;
    /**
     * transmission is the id sent with the listing, and the Continue check requires it to be
     * non-empty. It is set when Async_Listcar meets a "Manual" entry, or when a toggle copies
     * manual_id or automatic_id into it.
     */
    String transmission = "", resulting = "", str_min_mileague = "", str_age_limit = "", str_max_mileague = "";
    /**
     * true while the automatic state is shown and false while the manual state is shown. init
     * reads it once to choose the first layout.
     */
    Boolean tran = false;

    /**
     * Static, but reassigned from the "Renters" file on every onCreate, so it always points at the
     * newest instance's preferences.
     */
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private GoogleApiClient client;

    Spinner spin_cartype, spin_make, car_model, spin_other_type;
    Spinner age_limit;
    private ActionBar actionBar;
    String Email = "";
    String Name = "";
    View view;
    Button automatic, manual;
    /**
     * Both stay null until Async_listcar parses the transmission list. A toggle clicked before
     * then copies null into transmission, which the Continue check rejects.
     */
    String manual_id, automatic_id;
    RelativeLayout re_btns, re_layout_mileage;
    ListView listview;
    String car_model_id1 = "";

    Common_Loader custom_common_laoder;
    Network_Connection_Check check_connection;
    TextView textview_trasmission, auto_dummy, manual_dummy;
    /**
     * Replaced by the intent's "Car_year" and "Car_miles" lists when extras exist. Async_Carmodel
     * adds a single " " entry to an empty list so its expandable list still has one row.
     */
    ArrayList<String> car_model_years = new ArrayList<String>();
    ArrayList<String> car_model_mileaage = new ArrayList<String>();
    ArrayList<TransmissionBean> arrayListTrans = new ArrayList<TransmissionBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listing_car);
        // Preferences are read before init and before any task starts, because Async_Contiue1
        // sends Email and the location values read here.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        custom_common_laoder = new Common_Loader(this);
        str_location = preferences.getString("p_loc", "");
        str_location_lat = preferences.getString("p_latit", "");
        str_location_lon = preferences.getString("p_longi", "");
        str_lat_lon = str_location_lat + "," + str_location_lon;
        System.out.println("----str_location----->" + str_location);
        System.out.println("-----str_location_lat---->" + str_location_lat);
        System.out.println("-----str_location_lon---->" + str_location_lon);
        System.out.println("-----str_lat_lon---->" + str_lat_lon);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.property_type.carlisting");
        // Any broadcast with action "com.property_type.carlisting" finishes this screen, so a
        // screen that sends that action can close it. onDestroy unregisters the receiver.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("------com.category_type.close---------");

                if (intent.getAction().equals("com.property_type.carlisting")) {
                    finish();
                }

            }
        };
        registerReceiver(updateReceiver, filter);

        // Without extras, type1, make and makeid stay null and the year and mileage lists stay
        // empty. Async_Carmodel then posts a null make id, and the lists get the " " placeholder.
        final Bundle b = getIntent().getExtras();
        if (b != null) {
            str_milage = b.getString("MY_MILEAGE");
            type1 = b.getString("bolean");
            make = b.getString("make");
            makeid = b.getString("makeid");
            car_model_years = b.getStringArrayList("Car_year");
            car_model_mileaage = b.getStringArrayList("Car_miles");
            jarray_car_transmisson_name = b.getString("transmission_name");
            System.out.println("----str_location----->" + type1);
            System.out.println("-----str_location_lat---->" + make);
            System.out.println("-----str_location_lon---->" + makeid);
        }
        // Without this reset, a model, year or mileage left by an earlier instance would pass the
        // Continue check before the user picks anything here.
        str_carmodel_id = "";
        str_car_mieague = "";
        str_car_year_value = "";
        // init must run before the listeners below, because it assigns the views they attach to.
        // It also starts Async_Carmodel, so that task and Async_listcar run together, and each
        // shows and dismisses the same loader.
        init();
        Actionbar_Menu();
        Async_listcar list_car = new Async_listcar();
        list_car.execute();

        // The four transmission views form two states. In the manual state, auto_dummy and manual
        // are visible, tran is false and transmission is manual_id. In the automatic state,
        // automatic and manual_dummy are visible, tran is true and transmission is automatic_id.
        // Clicking automatic switches to the manual state.
        automatic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tran = false;
                transmission = manual_id;
                automatic.setText(getResources().getString(R.string.automatic));
                automatic.setVisibility(View.GONE);
                auto_dummy.setVisibility(View.VISIBLE);
                manual.setVisibility(View.VISIBLE);
                manual_dummy.setVisibility(View.GONE);
                System.out.println("-------MANUAL-----------------" + manual.getText().toString());
            }
        });
        // Clicking auto_dummy from the manual state switches to the automatic state and selects
        // automatic_id.
        auto_dummy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tran = true;
                transmission = automatic_id;
                manual.setVisibility(View.GONE);
                automatic.setVisibility(View.VISIBLE);
                auto_dummy.setVisibility(View.GONE);
                manual_dummy.setVisibility(View.VISIBLE);
                System.out.println("-------AUTOMATIC-----------------" + automatic.getText().toString());
            }
        });
        // Clicking manual_dummy from the automatic state returns to the manual state and selects
        // manual_id.
        manual_dummy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tran = false;
                transmission = manual_id;
                automatic.setVisibility(View.GONE);
                manual.setVisibility(View.VISIBLE);
                manual_dummy.setVisibility(View.GONE);
                auto_dummy.setVisibility(View.VISIBLE);
                System.out.println("-------MANUAL-----------------" + manual.getText().toString());
            }
        });
        // Clicking manual from the manual state switches to the automatic state, the same as
        // auto_dummy.
        manual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tran = true;
                transmission = automatic_id;
                manual.setText(getResources().getString(R.string.manual));
                auto_dummy.setVisibility(View.GONE);
                manual_dummy.setVisibility(View.VISIBLE);
                manual.setVisibility(View.GONE);
                automatic.setVisibility(View.VISIBLE);
                System.out.println("-------AUTOMATIC-----------------" + automatic.getText().toString());
            }
        });



        // Continue runs its checks in a fixed order: network, transmission, model, year, then
        // mileage. The first check that fails shows its alert and stops. For example, with a model
        // picked but no year, the user sees the choose_car_year alert and nothing is posted.
        re_btns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isConnectingToInternet()) {
                    if (transmission != null && !transmission.equals("")) {
                        // String.equalsIgnoreCase(null) returns false for any non-null string, so
                        // each of these tests reduces to the non-empty check.
                        if (!str_carmodel_id.equalsIgnoreCase(null) && !str_carmodel_id.equalsIgnoreCase("")) {
                            if (!str_car_year_value.equalsIgnoreCase("") && !str_car_year_value.equalsIgnoreCase(null)) {
                                if (!str_car_mieague.equalsIgnoreCase("") && !str_car_mieague.equalsIgnoreCase(null)) {
                                    Async_Contiue1 cons = new Async_Contiue1();
                                    cons.execute();

                                } else {
                                    Listing_Your_Car.this.Alert(getResources().getString(R.string.alert), getResources().getString(R.string.choose_car_mileage));
                                }
                            } else {
                                Listing_Your_Car.this.Alert(getResources().getString(R.string.alert), getResources().getString(R.string.choose_car_year));
                            }
                        } else {
                            Listing_Your_Car.this.Alert(getResources().getString(R.string.alert), getResources().getString(R.string.choose_car_model));
                        }
                    } else {
                        // Both ids being null means Async_listcar has not delivered the
                        // transmission list yet, so it is run again. The alert still shows, and
                        // the user must press Continue again after it finishes.
                        if (manual_id == null && automatic_id == null) new Async_listcar().execute();
                        Listing_Your_Car.this.Alert(getResources().getString(R.string.alert), getResources().getString(R.string.choose_car_trans_type));
                    }
                } else {
                    Listing_Your_Car.this.Alert(getResources().getString(R.string.internet_not_avail),
                            Listing_Your_Car.this.getResources().getString(R.string.check_internet_connection));
                }
            }
        });


    }

    /**
     * Returns true only when an active network exists and is both available and connected. A
     * missing network or any exception from the lookup gives false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
                isConnected = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Replaces listDataHeader with a new one-entry list holding the model title, and
        // listDataChild with an empty map. Async_Carmodel calls this just before building the
        // model adapter from listDataHeader.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add(getString(R.string.car_model));
    }

    /*
     * Preparing the list data
     */
    private void prepareListData_year() {
        // Same as prepareListData, but the single header is the year title. It runs right before
        // the year adapter is built.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add(getString(R.string.car_year));
    }

    /**
     * *
     * Preparing the list data
     */
    private void prepareListData_mileage() {
        // Same again, with the mileage title as the header. It runs right before the mileage
        // adapter is built.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add(getString(R.string.car_mileague));
    }

    /**
     * A static setter, so it can be called without an instance of this screen. It overwrites the
     * shared year value that the Continue check reads and Async_Contiue1 sends as caryear_id.
     */
    public static void check_year(String year) {
        System.out.println("==========year===========" + year);
        str_car_year_value = year;
    }

    /**
     * Stores the picked model in the shared static field. Async_Contiue1 sends it as carmodel_id,
     * and an empty value fails the Continue check.
     */
    public static void check_model(String carmodel) {
        System.out.println("========carmodel=============" + carmodel);
        str_carmodel_id = carmodel;
    }

    /**
     * Stores the picked mileage in the shared static field. Async_Contiue1 sends it as mileage.
     */
    public static void check_miles(String miles) {
        System.out.println("===miles==================" + miles);
        str_car_mieague = miles;
    }

    /**
     * Binds the views, tints the spinners, applies the intent's transmission label and the first
     * transmission layout, then starts Async_Carmodel with makeid when a network is available.
     */
    public void init() {
        auto_dummy = (TextView) findViewById(R.id.btn_automatic_dummy);
        manual_dummy = (TextView) findViewById(R.id.btn_manual_dummy);
        textview_trasmission = (TextView) findViewById(R.id.textview_trasmission);
        expListView = (ExpandableListView) findViewById(R.id.lvExp_model);
        lvExp_year = (ExpandableListView) findViewById(R.id.lvExp_year);
        lvExp_mileage = (ExpandableListView) findViewById(R.id.lvExp_mileage);
        lvExp_mileage.setVisibility(View.VISIBLE);
        expListView.setVisibility(View.VISIBLE);
        lvExp_year.setVisibility(View.VISIBLE);
        spin_cartype = (Spinner) findViewById(R.id.spinner_cartype);
        // Tints each spinner's background with app_blue using SRC_ATOP, so the color replaces the
        // drawable's own color while keeping its shape.
        spin_cartype.getBackground().setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        spin_make = (Spinner) findViewById(R.id.spinner_make);
        spin_make.getBackground().setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        car_model = (Spinner) findViewById(R.id.spinner_model);
        car_model.getBackground().setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        edit_day = (EditText) findViewById(R.id.ed_day);
        edit_week = (EditText) findViewById(R.id.ed_week);
        edit_month = (EditText) findViewById(R.id.ed_month);
        age_limit = (Spinner) findViewById(R.id.spinner_age_limits);
        re_btns = (RelativeLayout) findViewById(R.id.re_btn);
        re_layout_mileage = (RelativeLayout) findViewById(R.id.re_layout_mileage);

        automatic = (Button) findViewById(R.id.btn_automatic);
        manual = (Button) findViewById(R.id.btn_manual);
        check_connection = new Network_Connection_Check(this);
        // The result of this first call is discarded. Only the second call below decides whether
        // models are fetched.
        check_connection.isConnectingToInternet();
        if (!jarray_car_transmisson_name.equals("") && !jarray_car_transmisson_name.equals(null)) {
            textview_trasmission.setText(jarray_car_transmisson_name);
        }
        // tran is still false here, so the screen opens in the manual state. This matches the
        // manual id that Async_listcar later places in transmission.
        if (tran == false) {
            automatic.setText(getResources().getString(R.string.automatic));
            auto_dummy.setVisibility(View.VISIBLE);
            automatic.setVisibility(View.GONE);
            manual.setVisibility(View.VISIBLE);
            manual_dummy.setVisibility(View.GONE);
        }
        // With no network, no adapter is set, so the three lists stay empty until the screen is
        // opened again.
        if (check_connection.isConnectingToInternet()) {
            System.out.println("-----makeid-->"+makeid);
            Async_Carmodel asy_car_model = new Async_Carmodel(makeid);
            asy_car_model.execute();
        } else {
            System.out.println("----------no network connection---------->");
        }
    }

    /**
     * Replaces the action bar with a custom view showing the car_listing title and a back control,
     * on the actionbar color, with the up arrow tinted app_blue.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        //--background drawable set to the actionbar-------------
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        //--Diplay custom view on actionbar-------
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        //--Use inflater to get the view for action bar
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details, null);
        //--title set in textview in actionbar----
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        mTitleTextView.setText(getResources().getString(R.string.car_listing));
        RelativeLayout re_custom_action_bar_profile_editor_2 = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        //---- back button in the actionbar
        ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // The back image and the whole title layout both close the screen with the same slide
        // animation that onOptionsItemSelected uses for home.
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        re_custom_action_bar_profile_editor_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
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
        // Only the home item is handled, and it closes the screen with the slide animation. The
        // method returns false for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Fetches the transmission types and records which id means manual and which means automatic.
     * It keeps a TransmissionBean for each entry in arrayListTrans.
     */
    class Async_listcar extends AsyncTask<Void, Void, Boolean> {
        /**
         * The URL is built when the task object is created, so it uses the language code current
         * at that moment.
         */
        String url = "https://carrental.example/json/list_space?language=" + Fregment_Homepage.str_language_code;
        boolean status = false;
        boolean status_empty = false;
        int status1, count;
        String[] Str_Amt_Array;

        @Override
        protected void onPreExecute() {
            custom_common_laoder.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            try {

                Log.e("listing_your_Car url --->", "" + url);
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jObject = new JSONObject(data);
                    // Expects a top-level "propertyTypesArr" object whose "Transmission" array
                    // holds objects with "list_value" and "id". A missing key throws
                    // JSONException, which the catch below only logs.
                    JSONArray jarray_car_other_types = jObject.getJSONObject("propertyTypesArr").getJSONArray("Transmission");
                    System.out.println("----------------jarray_car_other_types------------->" + jarray_car_other_types);
                    if (jarray_car_other_types.length() > 0) {
                        for (int k = 0; k < jarray_car_other_types.length(); k++) {
                            JSONObject object_item = jarray_car_other_types.getJSONObject(k);
                            TransmissionBean transObj = new TransmissionBean();
                            transObj.setStr_Trans_name(object_item.getString("list_value"));
                            transObj.setStrTrans_id(object_item.getString("id"));

                            transmissionName = object_item.getString("list_value");

                            Log.e("transmissionName*****", transmissionName);

                            // Only a list_value of "Manual", in any letter case, counts as manual,
                            // and every other entry overwrites automatic_id. For example,
                            // [{Automatic, 5}, {Manual, 6}] gives automatic_id "5", and manual_id
                            // and transmission "6".
                            if (object_item.getString("list_value").equalsIgnoreCase("Manual")) {
                                manual_id = object_item.getString("id");
                                Log.e("manual_id*****", manual_id);
                                transmission = manual_id;

                            } else {
                                automatic_id = object_item.getString("id");
                                Log.e("automatic_id*****", automatic_id);
                            }
                            arrayListTrans.add(transObj);
                        }

                    }

                } else {
                    status = false;
                }

            } catch (Exception e) {

                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                // The finally block shuts the client down whether the request succeeded, failed or
                // threw an exception.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Boolean result) {

            // Every branch dismisses the loader, so this task's effect comes only from the fields
            // that doInBackground set.
            if (result) {

                if (status_empty) {
                    custom_common_laoder.dismiss();
                } else {

                    custom_common_laoder.dismiss();
                }
            } else {
                custom_common_laoder.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns the input plus ten and prints it. For example, 5 gives 15.
     */
    int tot_number(int nn) {
        int aa = nn + 10;
        System.out.println("-------->" + aa);
        return aa;
    }

    /**
     * Shows a one-button PkDialog whose OK button only dismisses it. It is used for validation,
     * network and server error messages.
     */
    private void Alert(String title, String alert) {
        final PkDialog mDialog = new PkDialog(Listing_Your_Car.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * Shows the success dialog. Its Done button opens Add_Item_Final with property_id under
     * "BUNDLE_P_ID" and "Location_Google" under "BUNDLE_Calling_Type", then finishes this screen
     * with the enter and exit animations.
     */
    private void Alert1(String title, String alert) {
        final Pk_dialog_suucess mDialog = new Pk_dialog_suucess(Listing_Your_Car.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.done),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        Intent intlogin = new Intent(Listing_Your_Car.this,
                                Add_Item_Final.class);
                        intlogin.putExtra("BUNDLE_P_ID", property_id);
                        intlogin.putExtra("BUNDLE_Calling_Type", "Location_Google");
                        System.out.println("----my product id---->" + property_id);
                        startActivity(intlogin);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate. The receiver must be released before the
        // activity goes away.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * Builds an HTTP/1.1 client with a UTF-8 content charset and a scheme registry for http on
     * port 80 and https on port 443.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            // Default factory: verifies the server certificate and host name
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // A thread-safe connection manager backs the client, and each task shuts it down in
            // its own finally block when it is done.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If building the configured client throws, the method falls back to a
            // DefaultHttpClient with default parameters and schemes.
            return new DefaultHttpClient();
        }
    }


    /**
     * Posts the completed listing as a form and reads back a status text and a property id. A
     * "successfully added" reply leads to Alert1.
     */
    class Async_Contiue1 extends AsyncTask<Object, Void, Boolean> {
        private String Response3 = "";
        private boolean status3;
        private String response_status_msg3 = "msg";
        String Url3 = "https://carrental.example/json/mobile_listvalue?language=" + Fregment_Homepage.str_language_code;

        @Override
        protected void onPreExecute() {
            custom_common_laoder.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            try {
                System.out.println("--------------Url3---------------------------->" + Url3);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(Url3);
                // Nine fields are added. The 15 is only the list's starting capacity.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);
                nameValuePairs.add(new BasicNameValuePair("email_Id", Email));
                nameValuePairs.add(new BasicNameValuePair("car_type", type1));
                nameValuePairs.add(new BasicNameValuePair("carmake_id", makeid));
                nameValuePairs.add(new BasicNameValuePair("carmodel_id", str_carmodel_id));
                nameValuePairs.add(new BasicNameValuePair("caryear_id", str_car_year_value));
                nameValuePairs.add(new BasicNameValuePair("mileage", str_car_mieague));
                nameValuePairs.add(new BasicNameValuePair("p_location",str_location));
                nameValuePairs.add(new BasicNameValuePair("P_Address_LatLon", str_lat_lon));
                nameValuePairs.add(new BasicNameValuePair("transmission", transmission));

                System.out.println("------------email_Id--------------->" + Email);
                System.out.println("------------car type--------------->" + type1);
                System.out.println("-------------transmission------------->" + transmission);
                System.out.println("------------carmake_id--------------->" + makeid);
                System.out.println("------------carmodel_id------------>" + str_carmodel_id);
                System.out.println("-------------caryear_id------------->" + str_car_year_value);
                System.out.println("-------------mileage-------------" + str_car_mieague);
                System.out.println("----p_location----->" + str_location);
                System.out.println("-----P_Address_LatLon---->" + str_lat_lon);
                System.out.println("---nameValuePairs--->" + nameValuePairs);


                // Sends the pairs as an application/x-www-form-urlencoded body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int status_code3 = response.getStatusLine().getStatusCode();
                System.out.println("-------------status_code3-------------" + status_code3);
                if (status_code3 == 200) {
                    // status3 is set before the body is parsed. A 200 reply whose body is not
                    // valid JSON, or lacks "status" or "p_id", is set back to false in the
                    // JSONException catch, so onPostExecute shows the server error alert.
                    status3 = true;
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);


                    System.out.println("-------------------data--------------->" + data);
                    JSONObject json = new JSONObject(data);
                    response_status_msg3 = json.getString("status");

                    // Stored in the field so that Alert1's Done button can pass it to
                    // Add_Item_Final.
                    property_id = json.getString("p_id");

                    System.out.println("-------------------response_status_msg3--------------->" + response_status_msg3);
                    System.out.println("-------------------property_id--------------->" + property_id);

                    status3 = true;
                } else {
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
                status3 = false;
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status3;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                System.out.println("============================true" + result);
                // The match is exact and case-sensitive. A 200 reply with any other status text
                // only dismisses the loader and shows no message.
                if (response_status_msg3.equals("successfully added")) {
                    custom_common_laoder.dismiss();
                    Listing_Your_Car.this.Alert1(getResources().getString(R.string.alert1),
                            getResources().getString(R.string.listing_success));
                } else {
                    custom_common_laoder.dismiss();
                }
                // Dismisses the loader again on every successful path, whichever inner branch ran.
                custom_common_laoder.dismiss();
            } else {
                // Reached on a non-200 reply, a JSON parse failure, or an exception that left
                // status3 false. Each shows the server_error alert.
                custom_common_laoder.dismiss();
                Listing_Your_Car.this.Alert(getResources().getString(R.string.alert),
                        getResources().getString(R.string.server_error));

            }
            super.onPostExecute(result);
        }
    }


    /* Async for Car Models
    * */
    public class Async_Carmodel extends AsyncTask<Object, Void, Boolean> {
        private String Response1 = "";
        private boolean status1;
        private int status_code1;
        private String response_status_msg1 = "msg";
        /**
         * Like the other tasks, the URL reads the language code when the task object is created.
         */
        String Url1 = "https://carrental.example/json/getCarModels?language=" + Fregment_Homepage.str_language_code;
        String car_make_id;

        /**
         * Receives the make id (init passes makeid), which doInBackground posts as "make_id".
         */
        public Async_Carmodel(String string_car_model_id) {
            car_make_id = string_car_model_id;
        }

        @Override
        protected void onPreExecute() {
            custom_common_laoder.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            try {
                Log.d("Car Models", "" + Url1);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(Url1);
               List<NameValuePair> nameValuePairs = new ArrayList<>(0);
                nameValuePairs.add(new BasicNameValuePair("make_id", car_make_id));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                // The body is read only for a 200 reply. Any other code leaves status1 false, so
                // onPostExecute only dismisses the loader.
                HttpEntity entity = response.getEntity();
                status_code1 = response.getStatusLine().getStatusCode();
                System.out.println("-------------status_code1-------------" + status_code1);
                if (status_code1 == 200) {
                    String data = EntityUtils.toString(entity);
                    JSONObject json = new JSONObject(data);
                    // Expects a "model" array, and each element's toString becomes one row. For
                    // example, ["Alpha","Beta"] fills car_models with Alpha and Beta. An empty
                    // array sets status1 to false and leaves the old list unchanged.
                    JSONArray jarray_carmodel = json.getJSONArray("model");
                    System.out.println("-------------Response1-------------" + jarray_carmodel);
                    if (jarray_carmodel.length() > 0) {
                        // Clearing before filling keeps a repeated run from appending duplicate
                        // models.
                        car_models.clear();
                        car_model_id.clear();
                        for (int p = 0; p < jarray_carmodel.length(); p++) {
                            car_models.add(jarray_carmodel.get(p).toString());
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
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status1;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                if (status1) {
                    // The model list gets an adapter only when at least one model was parsed. The
                    // adapter receives the header list that prepareListData has just built.
                    if (car_models.size() > 0) {
                        prepareListData();
                        listAdapter_car_model = new ExpandableListviewAdapter(
                                Listing_Your_Car.this, listDataHeader, car_models,expListView);
                        // setting list adapter
                        expListView.setAdapter(listAdapter_car_model);
                    }

                    // The year rows come from the intent extra, not from this request.
                    if (car_model_years.size() > 0) {
                        // preparing list data
                        prepareListData_year();

                        listAdapter_car_year = new Expandable_Car_year(
                                Listing_Your_Car.this, listDataHeader, car_model_years, lvExp_year);

                        // setting list adapter
                        lvExp_year.setAdapter(listAdapter_car_year);

                    } else {
                        // A " " placeholder gives the year list one row. Because it is added to
                        // the shared list, a later run sees size 1 and takes the first branch.
                        car_model_years.add(" ");
                        prepareListData_year();

                        listAdapter_car_year = new Expandable_Car_year(
                                Listing_Your_Car.this, listDataHeader, car_model_years, lvExp_year);

                        // setting list adapter
                        lvExp_year.setAdapter(listAdapter_car_year);
                    }

                    // The mileage adapter also receives str_milage, the intent's "MY_MILEAGE"
                    // value.
                    if (car_model_mileaage.size() > 0) {

                        System.out.println("=====list===================="+car_model_mileaage.size());

                        // preparing list data
                        prepareListData_mileage();

                        listAdapter_car_mileage = new Expandable_Car_mileage(
                                Listing_Your_Car.this, listDataHeader, car_model_mileaage, lvExp_mileage,str_milage);

                        // setting list adapter
                        lvExp_mileage.setAdapter(listAdapter_car_mileage);

                    }else {
                        // Same placeholder rule as the year list: an empty mileage list gets one "
                        // " row.
                        car_model_mileaage.add(" ");
                        prepareListData_mileage();

                        listAdapter_car_mileage = new Expandable_Car_mileage(
                                Listing_Your_Car.this, listDataHeader, car_model_mileaage, lvExp_mileage,str_milage);

                        // setting list adapter
                        lvExp_mileage.setAdapter(listAdapter_car_mileage);
                    }
                    // The loader is dismissed only after all three adapters are set.
                    custom_common_laoder.dismiss();
                }
            } else {
                // No models, a non-200 reply or an exception ends here, and the lists stay as they
                // were.
                custom_common_laoder.dismiss();
            }
            super.onPostExecute(result);
        }

    }



}
