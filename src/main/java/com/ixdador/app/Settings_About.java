/*
 * Settings "About" screen that fetches a list of content pages from a JSON endpoint and shows them
 * in a ListView; tapping an entry opens AboutWebView with the page title and its URL tagged with
 * the current language. onCreate must run init() before getStaticPageRequest(), because the
 * response handler fills aStaticHeaderList and binds myListView, both created in init(). One
 * Volley queue is created lazily, each request is tagged with the activity, and onDestroy cancels
 * by that tag. Fixed rows in the layout open other screens through onClick, and a static field
 * exposes the live instance.
 */
package com.ixdador.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.CMSPageAdapter;
import com.tortalio.DialogTextPojo;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings_About extends AppCompatActivity implements View.OnClickListener {

    ActionBar actionBar;
    Common_Loader common_loader;
    ColorDrawable colorDrawable = new ColorDrawable();
    int feed_back = 1;
    RelativeLayout Rl_how_it_work, Rl_why, Rl_terms, Rl_pricacy, Rl_version,R1_cancellation_policy;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Static handle to the current instance; onDestroy clears it only if it still points to this
     * activity.
     */
    public static Settings_About settings_About;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    ArrayList<DialogTextPojo> aStaticHeaderList;
    ListView myListView;
    CMSPageAdapter myAdapter;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_about);
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        settings_About = this;
        common_loader = new Common_Loader(Settings_About.this);
        Actionbar_Menu();
        init();
        getStaticPageRequest();
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is set only once a response has been handled, so clicks can only
                // arrive once the list has loaded.
                DialogTextPojo aPojoObj=myAdapter.getItem(i);
                Intent aIntent=new Intent(Settings_About.this,AboutWebView.class);
                aIntent.putExtra("TAG",aPojoObj.getDialogTitle());
                // The language is appended as a query string, so a page_url ending in /terms with
                // language code en becomes .../terms?language=en.
                aIntent.putExtra("URL",aPojoObj.getDialogSubValue()+"?language="+Fregment_Homepage.str_language_code);
                startActivity(aIntent);
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; no active network, or any exception, gives false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;

    }
//Load the CMS page list when online, otherwise show the connection alert
    private void getStaticPageRequest() {
        if (isConnectingToInternet()) {
            // The loader is dismissed when the response has been handled or the request has
            // failed.
            common_loader.show();
            String url="https://api.example/json/cms_page?language=" + Fregment_Homepage.str_language_code;

            // No parameters are sent; the call is a plain GET.
            getCmsPageUrl(url, null);
        } else {
            // Offline, no request is made, so no adapter is ever set and the list stays empty.
            alartmsg();
        }
    }
//Set Value into Adapter
    private void loadDataInadapter() {
        // Called from the response handler on both success and JSON failure; it hides the loader,
        // then binds whatever aStaticHeaderList holds at that moment.
        common_loader.dismiss();
        System.out.println(aStaticHeaderList.size()+"jordan---------------------------");
        // A new adapter is built over the shared list each time; the list is not cleared here, so
        // it holds one response's entries because only one request is made per onCreate.
        myAdapter=new CMSPageAdapter(Settings_About.this,aStaticHeaderList);
        myListView.setAdapter(myAdapter);
    }

//Alart Method For connection Messafe
    private void alartmsg() {
        // The OK button only closes the dialog, and setCancelable(false) stops the back key or an
        // outside tap from dismissing it.
        AlertDialog dialog = new AlertDialog.Builder(Settings_About.this).setTitle("Ixdador")
                .setMessage(getString(R.string.check_internet_connection)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
        // The message view and buttons are looked up after show() because an AlertDialog builds
        // its views only once shown; earlier lookups would return null.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        Button ncbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The font is loaded from assets on every call and applied to the message and both
        // buttons.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
        textView.setTypeface(face);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        ncbutton.setTypeface(face);
        pbutton.setTypeface(face);

    }

    private void init() {
        // The list is created before any request so the response handler always has a list to
        // append to.
        aStaticHeaderList = new ArrayList<>();
        myListView= (ListView)findViewById(R.id.fragment_cms_page_listview);
        Rl_how_it_work = (RelativeLayout) findViewById(R.id.layout_settings_how_it_work);
        Rl_why = (RelativeLayout) findViewById(R.id.layout_why_host);
        Rl_terms = (RelativeLayout) findViewById(R.id.layout_term_service);
        Rl_pricacy = (RelativeLayout) findViewById(R.id.layout_policy);
        Rl_version = (RelativeLayout) findViewById(R.id.layout_settings_version);
        R1_cancellation_policy = (RelativeLayout) findViewById(R.id.layout_policy_cancel);
        Rl_how_it_work.setOnClickListener(this);
        Rl_why.setOnClickListener(this);
        Rl_terms.setOnClickListener(this);
        Rl_pricacy.setOnClickListener(this);
        Rl_version.setOnClickListener(this);
        R1_cancellation_policy.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancels every pending request tagged with this activity, so no response reaches a
            // destroyed screen, then stops the queue's dispatch threads.
            requestQueue.cancelAll(Settings_About.this);
            requestQueue.stop();
        }
        // Compared with this so that a newer instance that already replaced the static handle is
        // not cleared.
        if (settings_About == this) {
            settings_About = null;
        }
        super.onDestroy();
    }

    @SuppressLint("InflateParams") @SuppressWarnings("deprecation")
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);

        // setDisplayOptions replaces every display flag with custom-view only; the calls below
        // then turn home-as-up, home and title back on one by one.
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(Settings_About.this).inflate(
                R.layout.custom_actionbar_empty, null);
        TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
        textView.setText(getString(R.string.action_settings));
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Fregment_Homepage.Change.Method();
            }
        });
        actionBar.setCustomView(mCustomView);

        actionBar.setHomeButtonEnabled(false);
        // Home-as-up produces android.R.id.home, handled in onOptionsItemSelected by finishing
        // with the reverse slide animation.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The transition override comes right after finish() so it replaces the default
                // exit animation.
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;

        }
        return false;

    }

    //Method for Click a event--------------------------------
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.layout_settings_how_it_work:
                Intent int_how = new Intent(Settings_About.this, Fregment_Activity_HowItWorks_1_Home.class);
                startActivity(int_how);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.layout_why_host:
                Intent int_settingg = new Intent(Settings_About.this, Fregment_Homepage.class);
                int_settingg.putExtra("WHY_HOST", "WHY_HOST");
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Fregment_Homepage in the task,
                // closing the activities above it, this one included, and hands it the WHY_HOST
                // extra.
                int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(int_settingg);
                break;
            case R.id.layout_term_service:
                Intent int_terms = new Intent(Settings_About.this, About_Terms_Condition.class);
                startActivity(int_terms);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.layout_policy:
                Intent int_privacy = new Intent(Settings_About.this, About_Privacy_Policy.class);
                startActivity(int_privacy);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.layout_policy_cancel:
                Intent int_cancel = new Intent(Settings_About.this, About_Cancellation_Policy.class);
                startActivity(int_cancel);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

        }
    }
  //Back Button Functionality Method-----------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is acted on; repeats from holding the key are not.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            finish();

            overridePendingTransition(R.anim.left_right, R.anim.right_left);

            return true;
        }
        return false;

    }
//Service Method for data retrieving from server
    private void getCmsPageUrl(final String url, HashMap<String, String> jsonParam) {
        // The request queue is created on the first call and stopped when the screen is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(Settings_About.this);
        }
        RequestQueue queue = requestQueue;

        // Volley delivers both listeners on the main thread, so they can touch views and the
        // loader directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("---------url-------->"+url);
                        System.out.println("---------gggg-------->"+response);
                        try {
                            System.out.println("entry");
                            JSONObject aMainObj = new JSONObject(response);
                            // The response must be an object with a "company" array whose entries
                            // have "page_name" and "page_url". A missing key throws JSONException;
                            // the adapter is then set with the entries parsed before the failure.
                            JSONArray aStaticPageArr = aMainObj.getJSONArray("company");
                            // Entries are appended in array order, which becomes the on-screen
                            // order.
                            for (int i = 0; i < aStaticPageArr.length(); i++) {
                                JSONObject aObj = aStaticPageArr.getJSONObject(i);
                                DialogTextPojo aDTObj = new DialogTextPojo();
                                aDTObj.setDialogTitle(aObj.getString("page_name"));
                                aDTObj.setDialogSubValue(aObj.getString("page_url"));
                                aStaticHeaderList.add(aDTObj);
                            }

                            loadDataInadapter();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On JSON failure the entries parsed so far are still shown, and this
                            // call also hides the loader.
                            loadDataInadapter();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error hides the loader and shows the same no-connection alert
                // used when offline.
                common_loader.dismiss();
                alartmsg();
            }
        });
        // This tag is what onDestroy matches when cancelling outstanding requests.
        stringRequest.setTag(Settings_About.this);
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

}
