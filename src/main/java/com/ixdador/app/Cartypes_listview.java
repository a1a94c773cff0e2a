/*
 * Loads the car type choices for a listing form from a JSON endpoint, shows them in a list, and
 * opens Carmake with the chosen type. onCreate reads the saved language code, sets up the custom
 * action bar, then calls init, which starts Async_listcar when a connection is found. The task
 * parses types, transmissions, makes, mileage values and years into the activity's lists and
 * static fields. A tap then passes these, along with the mileage unit, to Carmake. A broadcast
 * with action "com.property_type.cartype" closes the screen from elsewhere, and each back control
 * finishes it with a slide animation.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.adapter.CarmakeAdapter;
import com.melberel.adapter.CartypeAdapter;
import com.rentersbean.Car_make_bean;
import com.rentersbean.Car_type_bean;
import com.rentersbean.Cra_other_type_bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import pushnotification.Network_Connection_Check;

public class Cartypes_listview extends AppCompatActivity {

    private ActionBar actionBar;
    ImageView back;
    /**
     * mileage holds the "mileage_in" string from the response and stays empty until a fetch gets
     * that far; it is sent to Carmake as MY_MILEAGE.
     */
    String value, mileage="";
    ListView car;
    RelativeLayout cartype, carmake, no_internet;
    /**
     * The adapter is built over arr_car_type, so a list row's position is also its index here;
     * car_type is filled in the same loop step and keeps the same order.
     */
    ArrayList<Car_type_bean> arr_car_type = new ArrayList<Car_type_bean>();
    ArrayList<String> car_type = new ArrayList<String>();
    ArrayList<Cra_other_type_bean> arr_car_other_type = new ArrayList<Cra_other_type_bean>();
    ArrayList<String> other_car_type = new ArrayList<String>();
    ColorDrawable colorDrawable = new ColorDrawable();
    /**
     * Static, so every instance and Carmake share the same list; each successful fetch clears it
     * before adding the makes it parses.
     */
    static ArrayList<Car_make_bean> array_car_make = new ArrayList<Car_make_bean>();
    ArrayList<String> car_model_years = new ArrayList<String>();
    ArrayList<String> car_model_mileaage = new ArrayList<String>();
    ArrayList<String> car_model_year_id = new ArrayList<String>();
    /**
     * Starts each fetch with a "Select" entry followed by the make types; it is appended to on
     * every fetch and never cleared.
     */
    ArrayList<String> car_make_id = new ArrayList<String>();
    TextView mTitleTextView, text;
    BroadcastReceiver updateReceiver;
    String list;
    Network_Connection_Check check_connection;

    CartypeAdapter adapter;
    CarmakeAdapter adapter1;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;

    /**
     * Shown in onPreExecute and dismissed on every branch of onPostExecute, so it never stays on
     * screen after a fetch ends.
     */
    Common_Loader custom_common_laoder;

     DefaultHttpClient httpclient;
    /**
     * Public static so the task's URL and other screens can read it; it is set in onCreate and
     * again in init from the same preference.
     */
    public static String str_language_code;
    HttpGet httpget;
    HttpPost httppost;
    HttpResponse response;

    /**
     * Static title and transmission name keep the last fetched values until a later fetch
     * overwrites them.
     */
    static String jarray_cartypes_name = "";
    static String jarray_car_transmisson_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartypes_listview);

        custom_common_laoder=new Common_Loader(this);

        // The language must be read before init runs, because Async_listcar builds its URL from
        // str_language_code when the task object is created.
        SharedPreferences spref = getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        str_language_code = spref.getString("language_value", "");

        // Action Bar menu Calling

        Actionbar_Menu();

        init();

        // The filter holds this single action, and the receiver is registered here and
        // unregistered in onDestroy, so the two calls stay paired over the activity's life.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.property_type.cartype");

        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("------com.category_type.close---------");

                if (intent.getAction().equals("com.property_type.cartype")) {
                    finish();
                }

            }
        };

        registerReceiver(updateReceiver, filter);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                finish();
                // Called right after finish so this screen leaves with the left-right slide
                // instead of the default transition.
                overridePendingTransition(R.anim.left_right,R.anim.right_left);
            }
        });
    }

    /**
     * Shows a one-button dialog whose OK button only dismisses it; nothing else depends on the
     * user's choice.
     */
    private void Alert(String title, String alert)
    {

        final PkDialog mDialog = new PkDialog(Cartypes_listview.this);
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

    private void init()
    {
        SharedPreferences spref = getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        str_language_code = spref.getString("language_value", "");

        back = (ImageView) findViewById(R.id.back);
        car = (ListView) findViewById(R.id.list_cartypes);
        text = (TextView) findViewById(R.id.what_typhome);

        check_connection = new Network_Connection_Check(
                Cartypes_listview.this);

        // isConnectingToInternet is called twice, and only the second result decides whether the
        // fetch runs.
        check_connection.isConnectingToInternet();

        // When offline, no task runs, the list stays empty and only the alert is shown, so the
        // user must reopen the screen to retry.
        if (check_connection.isConnectingToInternet()) {
            System.out.println("----------is network connected---------->");
            Async_listcar list_car = new Async_listcar();
            list_car.execute();

        }
        else
        {

                Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));

        }

        car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The position indexes arr_car_type, which is the list the adapter shows, so the
                // tapped row and the chosen type match.
                String type = arr_car_type.get(position).getCar_type();

                System.out
                        .println("=====value array_car_make===" + type);


                Intent intlogin = new Intent(Cartypes_listview.this,
                        Carmake.class);
                // The makes, years, mileage list, transmission name and mileage unit go as extras,
                // and the chosen type string goes under the key "bolean".
                intlogin.putExtra("Car_make", array_car_make);
                intlogin.putExtra("Car_year", car_model_years);
                intlogin.putExtra("Car_miles", car_model_mileaage);
                intlogin.putExtra("transmission_name", jarray_car_transmisson_name);
                intlogin.putExtra("bolean", type);
                System.out.println("=====list====================" + car_model_mileaage.size());
                intlogin.putExtra("MY_MILEAGE",mileage);
                startActivity(intlogin);
                overridePendingTransition(R.anim.enter,R.anim.exit);


            }
        });

    }

    /**
     * Replaces the action bar content with a custom view; both the back image and its surrounding
     * layout finish the screen with the same animation.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(
                R.layout.custom_actionbar_sub_details, null);
        mTitleTextView = (TextView) mCustomView
                .findViewById(R.id.textView__custom_action_bar_sub_dis);

        // This text is only shown until the fetch succeeds, when onPostExecute replaces it with
        // the server's carTypeName.
        mTitleTextView.setText(getResources().getString(R.string.Property_Type));

        RelativeLayout removeadlayout = (RelativeLayout) mCustomView
                .findViewById(R.id.relative_custom_action_bar_profile_editor_2);

        ImageView Imagebutton = (ImageView) mCustomView
                .findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

        Imagebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);
            }
        });

        removeadlayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });

        Drawable upArrow = getResources().getDrawable(
                R.drawable.actionbar_arrow);
        // SRC_ATOP tints the arrow's drawn pixels with app_blue and keeps its transparent parts
        // clear.
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue),
                PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);

        actionBar.setCustomView(mCustomView);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item finishes with the back animation; the method returns false in every case.
        switch (item.getItemId())
        {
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
    protected void onDestroy()
    {
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * Builds an HTTP/1.1 UTF-8 client with http on port 80 and https on port 443 behind a
     * thread-safe connection manager; if setup throws, a plain DefaultHttpClient is returned
     * instead, so the result is never null.
     */
    public DefaultHttpClient getNewHttpClient()
    {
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

            // The caller shuts this manager down in its finally block once each request is done.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);


            return new DefaultHttpClient(ccm, params);
        }
        catch (Exception e)
        {
            return new DefaultHttpClient();
        }
    }


    /**
     * Runs one fetch: the loader shows first, parsing happens on a worker thread, and
     * onPostExecute fills the list on the UI thread; status is the returned result and
     * status_empty decides whether the adapter is set.
     */
    class Async_listcar extends AsyncTask<Void, Void, Boolean> {
        int status1, count;
        boolean status = false;
        boolean status_empty=false;
        /**
         * Built when the task is created, so the language code read before init ends up in the
         * query string.
         */
        String url = "https://ixdador.example/json/list_space?language="+str_language_code;
        String[] Str_Amt_Array;

        @Override
        protected void onPreExecute()
        {
            custom_common_laoder.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {

            try
            {

                Log.e("list_car--->", ""+url);
                Log.e("str_language_code--->",""+str_language_code);
                httpget = new HttpGet(url);
                httpclient=getNewHttpClient();
                response = httpclient.execute(httpget);
                // Only a 200 reply is parsed; any other code leaves status false, and the screen
                // keeps the loader-free empty list.
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->",""+status1);
                if (status1 == 200)
                {

                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    JSONObject jsono = new JSONObject(data);

                    // The reply needs a top-level "mileage_in" and a "propertyTypesArr" object
                    // with carTypeName, CarType or "Car Type", transmissionName, Transmission,
                    // make_id, mileage and year; a missing key throws JSONException into the catch
                    // below.
                    JSONObject jsono1 = jsono.getJSONObject("propertyTypesArr");

                    jarray_cartypes_name = jsono1.getString("carTypeName");
                    mileage =jsono.getString("mileage_in");
                    System.out.println("===mileage=======greasb==>"+mileage);

                    JSONArray jarray_cartypes = null;

                    // The car type list may come under either key
                    if (jsono1.has("CarType")) {
                        jarray_cartypes = jsono1.getJSONArray("CarType");
                    }
                    // When both keys are present, this second check runs last, so the "Car Type"
                    // array is the one used.
                    if (jsono1.has("Car Type")) {
                        jarray_cartypes = jsono1.getJSONArray("Car Type");
                    }
                    System.out.println("====jarray_cartypes_name=========>"
                            + jarray_cartypes_name);

                    jarray_car_transmisson_name = jsono1
                            .getString("transmissionName");

                    JSONArray jarray_car_other_types = jsono1
                            .getJSONArray("Transmission");
                    System.out.println("====jarray_car_transmisson_name=====>"
                            + jarray_car_transmisson_name);

                    JSONArray jarray_make_id = jsono1.getJSONArray("make_id");

                    JSONArray jarray_mileage = jsono1.getJSONArray("mileage");

                    System.out
                            .println("----------------jarray_car_other_types------------->"
                                    + jarray_car_other_types);

                    Log.e("Json_Array_car_types-------->", ""+jarray_cartypes);
                    // If neither key was present, jarray_cartypes is still null, this call throws,
                    // and the catch leaves status false.
                    if (jarray_cartypes.length() > 0)
                    {


                        // Each element must have "list_value" and "image" strings, or getString
                        // throws and stops the loop.
                        for (int i = 0; i < jarray_cartypes.length(); i++)
                        {

                            JSONObject object = jarray_cartypes
                                    .getJSONObject(i);
                            Car_type_bean car_tpe = new Car_type_bean();
                            car_tpe.setCar_type(object.getString("list_value"));
                            car_tpe.setImage(object.getString("image"));
                            arr_car_type.add(car_tpe);

                            car_type.add(object.getString("list_value"));
                        }
                        status = true;
                        status_empty = true;
                    }

                    // Transmission entries keep only their list_value; status is raised again so
                    // either list being non-empty counts as a success.
                    if (jarray_car_other_types.length() > 0)
                    {

                        for (int j = 0; j < jarray_car_other_types.length(); j++) {
                            JSONObject object1 = jarray_car_other_types
                                    .getJSONObject(j);

                            Cra_other_type_bean other_type = new Cra_other_type_bean();
                            other_type.setOther_type(object1
                                    .getString("list_value"));

                            System.out.println("=====alex===="
                                    + object1.getString("list_value"));

                            arr_car_other_type.add(other_type);

                            other_car_type.add(object1.getString("list_value"));
                        }

                        status = true;
                        status_empty = true;
                    }

                    // The "Select" placeholder comes first, so the make types in car_make_id start
                    // at index 1.
                    car_make_id.add("Select");


                    // array_car_make is static, so it is cleared on every successful fetch before
                    // the makes from the server are added.
                    array_car_make.clear();

                    // Each make needs both "id" and "type"; a make goes into the static list with
                    // both and into car_make_id by type only.
                    if (jarray_make_id.length() > 0)
                    {

                        for (int i = 0; i < jarray_make_id.length(); i++) {

                            JSONObject object = jarray_make_id
                                    .getJSONObject(i);
                            Car_make_bean car_tpe = new Car_make_bean();
                            car_tpe.setCar_make_id(object.getString("id"));
                            car_tpe.setCar_make_type(object.getString("type"));

                            object.getString("id");

                            car_make_id.add(object.getString("type"));

                            System.out.println("------aaaaaaaaaaaaaaaa--------"
                                    + object.getString("type"));

                            System.out.println("------aaaaaaaaaaaaaaaa--id------"
                                    + object.getString("id"));

                            array_car_make.add(car_tpe);

                        }
                        status = true;
                        status_empty = true;
                    }



                    if(jarray_mileage.length() >0)
                    {
                        // The old values are cleared only when the new array has entries, so an
                        // empty mileage array keeps whatever an earlier fetch stored.
                        car_model_mileaage.clear();

                        for (int i = 0; i < jarray_mileage.length(); i++) {

                            System.out
                                    .println("--------tttttt------>"
                                            + jarray_mileage.length());
                            // get(i).toString() turns any JSON value into text, for example the
                            // number 5000 becomes "5000".
                            car_model_mileaage
                                    .add(jarray_mileage.get(i).toString());

                        }

                        status = true;
                        status_empty = true;
                    } else {

                        // This false is not final, because the year block below sets status_empty
                        // again on both of its branches.
                        status = true;
                        status_empty = false;
                    }

                    JSONArray jarray_car_model_year = jsono1
                            .getJSONArray("year");

                    System.out
                            .println("-------------jarray_car_model_year-------------"
                                    + jarray_car_model_year);

                    if (jarray_car_model_year.length() > 0)
                    {

                        // Both year lists are cleared only when the new year array is non-empty;
                        // car_model_year_id is cleared but not refilled here.
                        car_model_years.clear();
                        car_model_year_id.clear();

                        for (int i = 0; i < jarray_car_model_year.length(); i++)
                        {
                            System.out
                                    .println("--------tttttt------>"
                                            + jarray_car_model_year.length());
                            car_model_years.add(jarray_car_model_year.get(i)
                                    .toString());

                            System.out
                                    .println("-------fffffffff------------------------"
                                            + jarray_car_model_year.get(i)
                                            .toString());

                        }

                        // status_empty is overwritten by every block that is reached, so the year
                        // block has the final say. For example, mileage [] with year ["2015"] ends
                        // as true, and mileage ["5000"] with year [] ends as true only if types
                        // were parsed, so the parsed type list is still shown.
                        status = true;
                        status_empty = true;
                    } else {

                        status = true;
                        // Shown as a result only if some type rows exist, as the adapter below
                        // needs them anyway.
                        status_empty = !arr_car_type.isEmpty();
                    }
                }
                else
                {
                    status = false;
                }

            }

            catch (Exception e)
            {
                // status keeps the value it had when the exception was thrown, so a failure after
                // the type loop, for example a missing "year" key, still returns true and the
                // types parsed so far are shown.
                e.printStackTrace();
                Log.e("Exception-------->", ""+e);
            }
            finally
            {
                if (httpclient != null)
                {
                    // Shutting down the connection manager releases its connections after every
                    // attempt, whether it succeeded or threw.
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(final Boolean result)
        {

            // On false only the loader is dismissed: no adapter is set and no alert is shown.
            if (result)

            {

                // The title becomes the server's carTypeName, which is empty on a first failed
                // fetch and the last value on later ones.
                mTitleTextView.setText(jarray_cartypes_name);

                if (status_empty)
                {

                    // The adapter is set only when types were parsed, so an empty type list leaves
                    // the ListView without an adapter.
                    if (arr_car_type.size() > 0)
                    {
                        System.out.println("=====value arr_car_type===" + value);
                        adapter = new CartypeAdapter(Cartypes_listview.this, arr_car_type);
                        car.setAdapter(adapter);

                    }

                    custom_common_laoder.dismiss();
                } else {

                    custom_common_laoder.dismiss();
                }

            }
            else
            {

                custom_common_laoder.dismiss();
            }

            super.onPostExecute(result);
        }

    }

}
