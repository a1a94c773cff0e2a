/*
 * Verifies a user's phone number with a one-time code sent by SMS. On creation the screen reads
 * the email and phone number from the launching intent and starts a background download of the
 * server's country list into a name-to-id map. It also tries to preselect the country from the
 * device location, using GPSTracker and Geocoder. The send button posts the email, dial code,
 * number and country id to the SMS endpoint, and any reply other than "Key Empty" opens a dialog
 * for the code. Submitting that dialog posts the email and code to the verification endpoint, and
 * a "success" status opens the profile screen with a verified flag.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.melberel.db.Country;
import com.melberel.db.CountryPicker;
import com.melberel.db.CountryPickerListener;
import com.melberel.map.GPSTracker;
import com.rentersbean.Country_bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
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

/**
 * The activity's fields are shared between the UI thread and the three AsyncTask subclasses. The
 * click handlers write phonenumber, getcountry_code, countryId and _otp before a task starts, and
 * each task reads them from its background thread.
 */
public class Phone_Number_verfy extends AppCompatActivity {
    Button btn_select_country, btn_send_request, btn_submit;
    CountryPicker picker;
    android.support.v7.app.ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    TextView country_code;
    EditText edt_phonenumber, otp_number;
    /**
     * Holds the "status" field of the verification reply; otp_verify_process sets it and compares
     * it with "success" in its onPostExecute.
     */
    String sever_otp_status;
    /**
     * Read once when the code dialog is built, before the user can type, to set the submit
     * button's starting state.
     */
    String optval;
    /**
     * The code typed in the dialog, captured on submit and posted as mobile_verification_code.
     */
    String _otp;
    String user_phone_number;
    /**
     * Server-side id of the chosen country, looked up in countryMap by country name. It stays null
     * when the map is not loaded yet or has no entry for the name, and it is posted as country_id.
     */
    String countryId;
    /**
     * Maps each country name in the server list to its country_id. Country_list1 builds it on its
     * background thread, so it is null until that task has parsed a reply.
     */
    HashMap<String, String> countryMap;
    /**
     * One bean per country in the server list; each successful load appends to it.
     */
    private ArrayList<Country_bean> Country_list = new ArrayList<Country_bean>();
    /**
     * After a load this holds the id of the last country parsed.
     */
    String Str_country_id = "";
    String get_contry_name = "";
    /**
     * Dial code; the picker sets it, and the send handler overwrites it from the code view, so
     * whatever that view shows is the code that gets posted.
     */
    String getcountry_code = "";
    String count_name;
    String user_email = "";
    String phonenumber = "";
    /**
     * Shown in each task's onPreExecute and dismissed in its onPostExecute, so it covers one
     * request at a time from the user's view.
     */
    Common_Loader custom_common_loader;
    /**
     * Country name from reverse geocoding; it keeps its initial value when location or geocoding
     * yields nothing.
     */
    String country_name="";

    GPSTracker gps;
    /**
     * Code passed by the picker for the selected country; it is only logged.
     */
    String getcountry_id=" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up the views by id.
        setContentView(R.layout.phone_number_verify);
        // The loader is created before init because init starts Country_list1, whose onPreExecute
        // shows it.
        custom_common_loader = new Common_Loader(this);
        init();
        Custom_ActionBar();

    }

    /**
     * Reads the extras, starts the country download, and registers the two click handlers. It then
     * runs the location lookup and preselects the country. getAddress runs synchronously, so
     * country_name is already set when the preselect loop at the end reads it.
     */
    private void init() {

        btn_select_country = (Button) findViewById(R.id.contry_select);
        btn_send_request = (Button) findViewById(R.id.btn_phone_number_send);
        country_code = (TextView) findViewById(R.id.editText_cuntry_code);
        edt_phonenumber = (EditText) findViewById(R.id.editText_phone_number);
        // The extras carry EMAIL_ADDRESS and PHONE_NUMBER from the launching screen; user_email is
        // posted with both the SMS and verification requests.
        Bundle bundle = getIntent().getExtras();
        if (!bundle.equals("")) {
            user_email = bundle.getString("EMAIL_ADDRESS");
            user_phone_number = bundle.getString("PHONE_NUMBER");

        }

        // Prefills the number field with the number passed in, so the user only has to confirm or
        // edit it.
        if (!user_phone_number.equals("")) {
            edt_phonenumber.setText(user_phone_number);
        }
        // Starts the country list download, which runs alongside the rest of init and the user's
        // first taps; for that reason the handlers below check countryMap for null before using
        // it.
        Country_list1 country = new Country_list1();
        country.execute();


        btn_select_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is created on each click. Its listener copies the chosen name, dial
                // code and code into the fields and both views, then dismisses the picker.
                picker = CountryPicker.newInstance("SelectCountry");
                picker.setListener(new CountryPickerListener() {

                    @Override
                    public void onSelectCountry(String name, String code, String dialCode) {
                        get_contry_name = name;
                        getcountry_code = dialCode;
                        getcountry_id=code;



                        System.out.println("--------getcountry_code--------------->" + getcountry_code);
                        System.out.println("--------getcountry_id--------------->" + getcountry_id);
                        btn_select_country.setText(name);
                        country_code.setText(dialCode);
                        picker.dismiss();
                        // Resolves the id from the server list, e.g. a picked name whose server
                        // entry has country_id "5" sets countryId to "5". If the list has not
                        // loaded yet, countryId becomes null and the send handler tries the lookup
                        // again.
                        countryId = countryMap != null ? countryMap.get(get_contry_name) : null;
                        System.out.println("========================countryId======================"+countryId);
                    }
                });
                picker.show(getSupportFragmentManager(), "COUNTRY_CODE_PICKER");


            }
        });

        btn_send_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Number and dial code are read from the views at click time, so a preselected or
                // hand-edited code is the one sent.
                phonenumber = edt_phonenumber.getText().toString();
                getcountry_code = country_code.getText().toString();
                // Fallback lookup for when no id was resolved at pick time. One such case is a
                // country set by location preselection, which changes only the button text and
                // code view, so the button label is used as the name key.
                if (countryId == null && countryMap != null) {
                    countryId = countryMap.get(btn_select_country.getText().toString());
                }
                System.out.println("--------getcountry_code--------------->" + getcountry_code);
                System.out.println("--------Phone Number--------------->" + phonenumber);
                System.out.println("--------usermail--------------->" + user_email);
                System.out.println("--------countryId--------------->" + countryId);

                // Both the number and the dial code must be non-empty, or an alert asks for a
                // number and no request is made; countryId may still be null at this point.
                if (!phonenumber.equals("") && !getcountry_code.equals("")) {


                    Mobile_number_send_process Async_mobile_number_send_process=new Mobile_number_send_process();
                    Async_mobile_number_send_process.execute();


                } else {
                    Alert(getResources().getString(R.string.alert), getResources().getString(R.string.enter_ph_number));
                }


            }
        });

        // The location lookup is attempted only when isConnectingToInternet reports a connected
        // network; otherwise no country is preselected from location.
        if (isConnectingToInternet()) {
            gps = new GPSTracker(this);

            // With a location available, a latitude of exactly 0 skips geocoding; without one,
            // GPSTracker shows its settings prompt instead.
            if (gps.canGetLocation()) {
                double latitude = gps.getLatitude();
                double longitude = gps.getLongitude();
                if (latitude != 0) {
                    String latLongString = "Lat:" + latitude + "\nLong:" + longitude;
                    Log.e("current_latLongString------>", "" + latLongString);
                    // Runs on the calling thread and sets country_name before the preselect loop
                    // below reads it.
                    getAddress(latitude, longitude);

                }
            } else {
                gps.showSettingsAlert();
            }
        }

        // Preselect the country found from the current location
        CountryPicker countryPicker = new  CountryPicker();
        ArrayList<String> names = new ArrayList<String>();
        // Goes through the picker's full country list. Each entry whose name equals country_name
        // writes its name to the button and its dial code to the code view, so with duplicate
        // names the last match wins. countryId is not set here; the send handler resolves it from
        // the button text.
        List<Country> countries = countryPicker.getAllCountries();
        System.out.println("======================================COUNTRY_NAME========================>"+countries.get(0).getName());
        System.out.println("======================================COUNTRY_SIZE========================>"+countries.size());
        if (countries.size()!= 0) {
            for (int i = 0; i < countries.size(); i++) {
                if(country_name.equals(countries.get(i).getName())){

                    System.out.println("======================================COUNTRY_NAME========================>"+countries.get(i).getName());
                    System.out.println("======================================COUNTRY_DIAL_CODE========================>"+countries.get(i).getDialCode());
                    btn_select_country.setText(countries.get(i).getName().toString());
                    country_code.setText(countries.get(i).getDialCode().toString());


                }
            }

        }else{System.out.println("=======================COUNTRY_SIZE_EMPTY=======================================>");}


    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. A null network gives false, and any exception while querying leaves the result
     * false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            isConnected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }

        return isConnected;
    }

    /**
     * Asks Geocoder for at most one address. A null or empty result, or an IOException, returns
     * early and leaves country_name unchanged.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(Phone_Number_verfy.this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address obj = addresses.get(0);
            Log.e("obj.getCountryName();------>", "" + obj.getCountryName());
            System.out.println("======================================GPS_COUNTRY_NAME========================>"+obj.getCountryName());
            // The first address's country name is stored for the preselect loop in init.
            country_name=obj.getCountryName().toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a dialog without a title for entering the code. The TextWatcher keeps submit enabled
     * only while the field has text. On submit a non-empty code is stored in _otp,
     * otp_verify_process starts, and the dialog closes.
     */
    private void custom_dialog_otp() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_layout);
        final Button submit_otp = (Button) dialog.findViewById(R.id.button_popup_otp);
        final EditText Editext_PopUp_get_otp = (EditText) dialog.findViewById(R.id.editText_popup_get_otp);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(Editext_PopUp_get_otp, InputMethodManager.SHOW_IMPLICIT);
        // Sets the button's starting state before any typing; after that, only the TextWatcher
        // below changes it.
        optval = Editext_PopUp_get_otp.getText().toString();
        if (optval.trim().length() != 0) {
            submit_otp.setBackgroundColor(getResources().getColor(R.color.app_color));
            submit_otp.setEnabled(true);
        } else {
            submit_otp.setBackgroundColor(getResources().getColor(R.color.disable_color));
            submit_otp.setEnabled(false);
        }
        submit_otp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                _otp = Editext_PopUp_get_otp.getText().toString();
                System.out.println("<============================EMAIL_VALUE========================>,"+user_email);
                Log.d("<============================EMAIL_VALUE========================>",user_email);
                // An empty code just closes the dialog without a request. This dialog is only
                // opened after a successful send, so the user has to send again to get it back.
                if (!_otp.equals("")) {
                    submit_otp.setEnabled(true);
                    otp_verify_process otpverfyprocess=new otp_verify_process();
                    otpverfyprocess.execute();
                    dialog.dismiss();

                } else {
                    submit_otp.setEnabled(false);
                    dialog.dismiss();
                }
            }
        });


        Editext_PopUp_get_otp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, so clearing the field disables submit again and typing
                // any character enables it.
                if (s.length() != 0) {
                    submit_otp.setBackgroundColor(getResources().getColor(R.color.red));
                    submit_otp.setEnabled(true);
                } else {
                    submit_otp.setBackgroundColor(getResources().getColor(R.color.red_light));
                    submit_otp.setEnabled(false);
                }
            }
        });
        // The animation style is set on the window's attributes before show, so it applies when
        // the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;


        dialog.show();
    }

    /**
     * Installs a custom action bar view whose title text finishes the screen when tapped, and adds
     * an up arrow tinted with the app's blue.
     */
    private void Custom_ActionBar() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_empty, null);

        TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
        textView.setText(getString(R.string.number_verfi_));
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same slide transition is used as for the home option, so both ways back look
                // alike.
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });

        actionBar.setCustomView(mCustomView);
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        // SRC_ATOP tints the arrow's pixels while keeping its shape; the tinted drawable is then
        // installed as the up indicator.
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
// Now hook up our modified drawable
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setCustomView(mCustomView);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(android.R.color.transparent);

        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home (up) finishes the screen with the same slide as the title tap; false is returned for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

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
     * Shown after a successful verification. OK dismisses it and opens User_profile_view with
     * FLAG_ACTIVITY_CLEAR_TOP and a VERIFY_STATUS extra. With that flag, if the profile activity
     * is already in the task, the activities above it are closed.
     */
    private void Alertnew(final String title, String alert) {
        final PkDialog mDialog = new PkDialog(Phone_Number_verfy.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                Intent in = new Intent(Phone_Number_verfy.this,User_profile_view.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("VERIFY_STATUS", "PHONE NUMBER VERIFIED");
                startActivity(in);


            }
        });

        mDialog.show();

    }



    /**
     * Plain message dialog whose OK button only dismisses it; used for the missing-number prompt.
     */
    private void Alert(String title, String alert) {
        final PkDialog mDialog = new PkDialog(Phone_Number_verfy.this);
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

    /**
     * Builds a client for HTTP/1.1 with a UTF-8 content charset. It uses plain sockets on port 80
     * and the default SSL factory on 443, over a thread-safe connection manager. If setup throws,
     * a default client is returned instead. Each task shuts the manager down in its finally block,
     * so each client serves one request.
     */
    public DefaultHttpClient getNewHttpClient() {
        DefaultHttpClient client;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);
            client = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            client = new DefaultHttpClient();
        }
        return client;
    }

    /**
     * POSTs with no body to the country list endpoint. On a 200 reply it parses the "country_list"
     * array into beans and fills countryMap with name to country_id. The result is true only when
     * parsing finished.
     */
    class Country_list1 extends AsyncTask<Object, Void, Boolean> {
        private boolean status;
        private String Response = "";
        private int status_code;
        private String response_status_msg = "msg";
        /**
         * The URL is built when the task object is created, so the language code is read from
         * Fregment_Homepage at that moment.
         */
        String Url = "https://rentals.example/json/country_list?language=" + Fregment_Homepage.str_language_code;

        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        protected Boolean doInBackground(Object... params) {

            HttpClient httpclient = getNewHttpClient();
            try {

                HttpPost httppost = new HttpPost(Url);
                HttpResponse response = httpclient.execute(httppost);

                HttpEntity entity = response.getEntity();
                status_code = response.getStatusLine().getStatusCode();
                // A non-200 reply returns false without reading the body.
                if (status_code == 200) {

                    Response = EntityUtils.toString(entity);
                    Log.e("Response---->>>>>------>", "" + Response);

                    JSONObject jobj = new JSONObject(Response);
                    JSONArray coutnyr_details = jobj.getJSONArray("country_list");
                    System.out.println("============coutnyr_details======================" + coutnyr_details);
                    // A new map replaces any previous one before filling. Duplicate names keep the
                    // last id put, and a JSON error midway leaves a partly filled map with status
                    // false.
                    countryMap = new HashMap<>();
                    for (int i = 0; i < coutnyr_details.length(); i++) {
                        JSONObject json_coutnyr_details = coutnyr_details.getJSONObject(i);
                        Country_bean property_Type_Bean = new Country_bean();
                        property_Type_Bean.setCoun_id(json_coutnyr_details.getString("country_id"));
                        property_Type_Bean.setCoun_code(json_coutnyr_details.getString("country_code"));
                        property_Type_Bean.setCoun_mobil(json_coutnyr_details.getString("mobile_code"));
                        property_Type_Bean.setCount_name(json_coutnyr_details.getString("country_name"));
                        Country_list.add(property_Type_Bean);
                        Str_country_id = json_coutnyr_details.getString("country_id");
                        countryMap.put(json_coutnyr_details.getString("country_name"),json_coutnyr_details.getString("country_id"));

                        System.out.println("==============Str_country_id================>" + Str_country_id);

                    }


                    status = true;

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
                httpclient.getConnectionManager().shutdown();
            }
            // status starts false, so every caught exception path returns false.
            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The loader is dismissed whatever the outcome; the parsed data reaches the UI only
            // through countryMap and Country_list.
            custom_common_loader.dismiss();

            if (result) {



            }

            super.onPostExecute(result);
        }
    }


    /**
     * Posts Email_Id, mobile_code, phone_no and country_id to the SMS endpoint. These values are
     * read from the activity fields the send handler set just before execute.
     */
    class Mobile_number_send_process extends AsyncTask<Object, Void, Boolean> {
        private String key_status;
        private boolean status;
        private String Response = "";
        private int status_code;
        private String response_status_msg = "msg";
        String Url = "https://rentals.example/json/mobile_send_sms?language=" + Fregment_Homepage.str_language_code;

        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {

            HttpClient httpclient = getNewHttpClient();
            try {
                Log.d("======================PHONE VERIFY URL===================", Url);

                HttpPost httppost = new HttpPost(Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);

                nameValuePairs.add(new BasicNameValuePair("Email_Id", user_email));
                nameValuePairs.add(new BasicNameValuePair("mobile_code", getcountry_code));
                nameValuePairs.add(new BasicNameValuePair("phone_no", phonenumber));
                // Null when neither the pick-time nor the send-time lookup found the country name.
                nameValuePairs.add(new BasicNameValuePair("country_id", countryId));

                System.out.println(nameValuePairs + "------------------");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                status_code = response.getStatusLine().getStatusCode();
                if (status_code == 200) {
                    Response = EntityUtils.toString(entity);
                    System.out.println("asdasdasdasdasd"+Response);
                    Log.e("Response---->>>>>------>", "" + Response);
                    JSONObject jobj1 = new JSONObject(Response);

                    // The reply's "status" is kept for onPostExecute. Any 200 reply that parses
                    // counts as success here, whatever that value is.
                    key_status = jobj1.getString("status");
                    status = true;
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
                httpclient.getConnectionManager().shutdown();
            }
            return status;

        }

        protected void onPostExecute(Boolean result) {

            custom_common_loader.dismiss();

            if (result) {
                // "Key Empty" builds a Site_not_avaliable with a server-error title and message.
                // Any other status shows the success snackbar and opens the code dialog.
                if (key_status.equals("Key Empty")) {
                    Site_not_avaliable dialog = new Site_not_avaliable(Phone_Number_verfy.this, "Server Error",
                            "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                } else {
                    final Typeface tf = Typeface.createFromAsset(
                            getAssets(),
                            "fonts/Raleway-Regular.ttf");
                    Snackbar.with(getApplicationContext()).text(getResources().getString(R.string.Requesting_success))
                            .color(getResources().getColor(R.color.app_color))
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Phone_Number_verfy.this);
                    // The code dialog is opened only from here, after the SMS request has
                    // succeeded.
                    custom_dialog_otp();
                }

            }
            super.onPostExecute(result);
        }
    }


    /**
     * Posts Email_Id and the typed code to the verification endpoint. The reply's "status" is
     * stored in sever_otp_status for onPostExecute.
     */
    class otp_verify_process extends AsyncTask<Object, Void, Boolean> {
        private boolean status;
        private String Response = "";
        private int status_code;
        private String response_status_msg = "msg";
        String Url = "https://rentals.example/json/mobile_phone_verification?language=" + Fregment_Homepage.str_language_code;

        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            HttpClient httpclient = getNewHttpClient();
            try {
                Log.d("======================OTP VERIFY URL===================", Url);
                System.out.println("============OTP VERIFY URL======================,"+Url);

                HttpPost httppost = new HttpPost(Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("Email_Id", user_email));
                nameValuePairs.add(new BasicNameValuePair("mobile_verification_code", _otp));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);

                HttpEntity entity = response.getEntity();
                status_code = response.getStatusLine().getStatusCode();
                if (status_code == 200) {
                    Response = EntityUtils.toString(entity);
                    System.out.println("============OTP_RESPONSE======================"+Response);
                    Log.e("Response---->>>>>------>", "" + Response);
                    JSONObject jobj = new JSONObject(Response);
                    System.out.println("============OTP_STATUS======================"+jobj.getString("status").toString());
                    // Stored for onPostExecute; a reply without "status" throws JSONException,
                    // which leaves the result false.
                    sever_otp_status=jobj.getString("status").toString();




                    status = true;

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
                httpclient.getConnectionManager().shutdown();
            }
            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            custom_common_loader.dismiss();

            if (result) {
                // "success" shows the dialog that leads to the profile screen; any other status
                // shows an invalid-code snackbar. The code dialog is already closed at this point,
                // so retrying means sending the number again.
                if(sever_otp_status.equals("success")){
                    Alertnew("success", getResources().getString(R.string.phone_verif_));

                }else{

                    final Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");
                    Snackbar.with(getApplicationContext())
                            .text(getResources().getString(R.string.Invalid_OTP))
                            .color(getResources().getColor(R.color.app_color))
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Phone_Number_verfy.this);

                }
            }

            super.onPostExecute(result);
        }
    }
}
