/*
 * Shows a payout form for account name, account number, bank name and PayPal email, fills it from
 * the server when the screen opens, and posts it back on save. onCreate reads the stored user
 * email and feedback value from the "Renters" preferences, builds the custom action bar, and then
 * calls init. init wires the save button and starts Async_get_payout, which writes the fetched
 * values into the shared string fields and then into the EditTexts. Saving copies the EditTexts
 * into those same fields, checks them in order, and starts Async_Filter to post them.
 * payout_exists decides whether the result dialog reports an update or a first save.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.iconstant.ShakeDetector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payout extends AppCompatActivity implements OnClickListener {
    ColorDrawable colorDrawable = new ColorDrawable();
    ActionBar actionBar;
    EditText txt_acc_name;
    EditText txt_acc_no;
    EditText txt_bank_name;
    EditText txt_paypal_ID;
    Button btn_save;
    Common_Loader custom_common_loader;
    /**
     * Starts at 1, but onCreate always replaces it with the stored value, which defaults to 0.
     */
    int feed_back = 1;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    private SharedPreferences preferences;
    private Editor editor;
    /**
     * Shared between the UI thread and both tasks. The fetch task writes them on its background
     * thread, a save click overwrites them from the fields, and the save task reads them in the
     * background. Email is sent with both requests.
     */
    String str_acc_name = "", str_acc_no = "" , str_bank_name = "" , str_paypal_id = "" , Email = "";
    public static Settings_About settings_About;
    /**
     * True after a successful fetch that returned a non-empty account name, and after any
     * successful save. Async_Filter.onPostExecute reads it to pick the updated or saved message.
     */
    boolean payout_exists = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout);

        preferences = getSharedPreferences("Renters", MODE_PRIVATE);

        editor = preferences.edit();

        custom_common_loader = new Common_Loader(this);

        feed_back = preferences.getInt("feed_back_value", 0);

        // Shake detection setup
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        // When no email is stored this is the empty string, and that empty value is still encoded
        // and sent with both requests.
        Email = preferences.getString("UserEmail","");

        Actionbar_Menu();
        init();
    }


    private void init() {
        txt_acc_name = (EditText) findViewById(R.id.txt_acc_name);
        txt_acc_no = (EditText) findViewById(R.id.txt_acc_number);
        txt_bank_name = (EditText) findViewById(R.id.txt_bank_name);
        txt_paypal_ID = (EditText) findViewById(R.id.txt_Email_id);
        btn_save = (Button) findViewById(R.id.btn_save);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fields are read at click time and overwrite whatever the fetch task stored,
                // so a save always posts what is on screen.
                str_acc_name = txt_acc_name.getText().toString();
                str_acc_no = txt_acc_no.getText().toString();
                str_bank_name = txt_bank_name.getText().toString();
                str_paypal_id = txt_paypal_ID.getText().toString();

                // Checks run in a fixed order and stop at the first failure. Each empty field has
                // its own alert, so if every field is empty, only the account-name message
                // (paypal_acc_name) is shown.
                if (str_acc_name != null && !str_acc_name.equals("")) {
                    if (str_acc_no != null && !str_acc_no.equals("")) {

                        if (str_bank_name != null && !str_bank_name.equals("")) {

                            if (str_paypal_id != null && !str_paypal_id.equals("")) {

                                if (str_paypal_id.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                                    // Clears an error left on the field by an earlier invalid
                                    // attempt.
                                    txt_paypal_ID.setError(null);

                                    // Connectivity is checked on every save. Without a network,
                                    // only the alert appears and no task is started.
                                    if (isConnectingToInternet()) {
                                        Async_Filter async_header = new Async_Filter();
                                        async_header.execute();
                                    } else {
                                        Alert(getResources().getString(R.string.alert), getResources().getString(R.string.check_internet_connection));
                                    }

                                } else {
                                    txt_paypal_ID.setError(getString(R.string.Invalid_email));
                                }
                            } else {
                                Alert(getResources().getString(R.string.alert), getResources().getString(R.string.paypal_email));
                            }
                        } else {
                            Alert(getResources().getString(R.string.alert), getResources().getString(R.string.paypal_bank));
                        }
                    } else {
                        Alert(getResources().getString(R.string.alert), getResources().getString(R.string.paypal_acc));
                    }
                } else {
                    Alert(getResources().getString(R.string.alert), getResources().getString(R.string.paypal_acc_name));
                }
            }
        });

        // The fetch starts once per onCreate, after the views are bound, because its onPostExecute
        // writes into these EditTexts.
        if (isConnectingToInternet()) {
            Async_get_payout async_header = new Async_get_payout();
            async_header.execute();
        } else {
            Alert(getResources().getString(R.string.alert), getResources().getString(R.string.check_internet_connection));
        }
    }


    //--------------------------Method to check Connectivity---------------------------------------------
    public Boolean isConnectingToInternet() {
        // Returns true only when an active network exists and reports itself both available and
        // connected. Any exception during the lookup yields false.
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            isConnected = (activeNetworkInfo != null) && (activeNetworkInfo.isAvailable()) && (activeNetworkInfo.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
            return isConnected;
        }
        return isConnected;
    }
    //--------------------------------------------------------------------------------------

    //---------------------------------Action Bar Settings----------------------------
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);

        // Setting the options to DISPLAY_SHOW_CUSTOM alone first clears the other display flags.
        // The calls at the end of this method then turn home and up back on alongside the custom
        // view.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(
                R.layout.custom_actionbar_sub_details_1, null);
        TextView mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.textView__custom_action_bar_sub_dis);
        mTitleTextView.setText(getString(R.string.Payout));


        ImageView img = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
        img.setVisibility(View.GONE);

        RelativeLayout relative = (RelativeLayout) mCustomView
                .findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);

        // The back image and its surrounding layout both close the screen with the same slide
        // animation as the home item in onOptionsItemSelected.
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });


        relative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });

        Drawable mDrawable = getResources().getDrawable(R.drawable.actionbar_arrow);
        // SRC_ATOP keeps the arrow's shape but paints it in app_blue.
        mDrawable.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);


        actionBar.setHomeAsUpIndicator(mDrawable);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }


    //--------------------------------------------------
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    //--------------------------------------------------
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow set in Actionbar_Menu arrives here as android.R.id.home and closes the
            // screen with the usual slide-back animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;

            default:
                break;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    //--------------- Pop Up Alert method ------------------------------
    private void Alert(String title, String alert) {
        // Each call builds a new dialog, and its OK button only dismisses that dialog.
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    // Builds an HTTP client with UTF-8 content and standard certificate checks for HTTPS
    public DefaultHttpClient getNewHttpClient() {
        DefaultHttpClient httpclient;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // This client is used only by Async_Filter, which shuts its connection manager down in
            // finally after each request.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            httpclient = new DefaultHttpClient(ccm, params);

        } catch (Exception e) {
            // If anything above throws, a plain default client is returned instead, so callers
            // always receive a client.
            httpclient = new DefaultHttpClient();
        }
        return httpclient;
    }

    class Async_get_payout extends AsyncTask<Object, Void, Boolean> {
        /**
         * status stays false unless a 200 response is fully parsed. Any caught exception leaves it
         * false, which onPostExecute treats as failure.
         */
        boolean status = false, status_empty = false;
        String data = null, Res_Msg = "data";
        /**
         * HTTP status code of the fetch, logged and compared with 200.
         */
        int status1;

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            // A plain default client is used here rather than getNewHttpClient. Its connection
            // manager is shut down in finally after every attempt, whether it succeeds or fails.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                // The email is URL-encoded, and the language code from Fregment_Homepage is
                // appended as it is.
                String Url = "https://app-host.example/json/get_payout?email="+URLEncoder.encode(Email, "UTF-8")+"&language="+Fregment_Homepage.str_language_code;

                HttpGet httpget = new HttpGet(Url);

                HttpResponse response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    // Keeps only the span from the first '{' to the last '}', so text around the
                    // JSON object is dropped. For example, xx{"a":1}\n becomes {"a":1}.
                    int position = data.indexOf("{");
                    int lastIndex = data.lastIndexOf("}");
                    String result2 = data.substring(position, lastIndex + 1);
                    JSONObject object = new JSONObject(result2);
                    JSONArray jarray = object.getJSONArray("payoutDetails");


                    // Only the first element of payoutDetails is read. An empty array throws
                    // JSONException before any field changes. A key missing partway leaves the
                    // earlier fields updated while status stays false, so the form is not
                    // refreshed.
                    str_acc_name = jarray.getJSONObject(0).getString("accname");
                    str_acc_no = jarray.getJSONObject(0).getString("accno");
                    str_bank_name = jarray.getJSONObject(0).getString("bankname");
                    str_paypal_id = jarray.getJSONObject(0).getString("paypal_email");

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
                httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // On failure the loader is closed and the EditTexts keep their current contents.
            if (result) {

                // An empty account name is taken to mean no payout is saved yet, so the next save
                // reports "saved" rather than "updated".
                payout_exists = !str_acc_name.equals("");
                txt_acc_name.setText(str_acc_name);
                txt_acc_no.setText(str_acc_no);
                txt_bank_name.setText(str_bank_name);
                txt_paypal_ID.setText(str_paypal_id);

                custom_common_loader.dismiss();
            } else {

                custom_common_loader.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    class Async_Filter extends AsyncTask<Object, Void, Boolean> {
        private boolean status;
        private int status_code;
        private String Response = "", response_status_msg = "msg";
        /**
         * Built when the task object is created, so it uses the language code current at that
         * moment.
         */
        String Url = "https://app-host.example/json/save_payout?language="+Fregment_Homepage.str_language_code;

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {

            HttpClient httpclient = getNewHttpClient();
            try {

                Log.d("Filter---Url------>", "" + Url);

                HttpPost httppost = new HttpPost(Url);

                List<NameValuePair> nameValuePairs;

                // 13 is only the initial capacity; five pairs are added below.
                nameValuePairs = new ArrayList<NameValuePair>(13);


                nameValuePairs
                        .add(new BasicNameValuePair("accname", URLEncoder
                                .encode(str_acc_name, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("accno", URLEncoder
                                .encode(str_acc_no, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("bankname", URLEncoder
                                .encode(str_bank_name, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("paypal_email", URLEncoder
                                .encode(str_paypal_id, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));


                // Without a charset argument, UrlEncodedFormEntity uses ISO-8859-1. After
                // URLEncoder every value is already plain ASCII.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response;

                // Making HTTP Request

                response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                status_code = response.getStatusLine().getStatusCode();
                // Success means a 200 response whose body contains a parseable JSON object. The
                // object's contents are only logged, not checked, so any such reply counts as a
                // successful save.
                if (status_code == 200) {
                    Response = EntityUtils.toString(entity);
                    JSONObject json = new JSONObject(Response.substring(Response.indexOf("{"), Response.lastIndexOf("}") + 1));
                    Log.d("Response_Json", "" + json);

                    Log.d("response_status", "" + response_status_msg);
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

            // The loader is closed before either alert is shown, whatever the result.
            custom_common_loader.dismiss();
            if (result) {

                if (payout_exists) {

                    Alert(getResources().getString(R.string.alert1), getResources().getString(R.string.payout_updated));
                } else {
                    Alert(getResources().getString(R.string.alert1), getResources().getString(R.string.payout_saved));
                }
                // Set only after a successful save, so every later save on this screen reports an
                // update; a failed save leaves it unchanged.
                payout_exists = true;

            } else {
                Alert(getResources().getString(R.string.alert), getResources().getString(R.string.fail));
            }
            super.onPostExecute(result);
        }
    }

}
