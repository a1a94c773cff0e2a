/*
 * Shows a listing's amenity choices and sends the chosen ids to the server. On creation it reads
 * the listing id, the comma-separated ids already chosen and a calling type from the intent
 * extras. It then fetches the amenity catalogue with Retrofit and hands it to the list adapter
 * along with those ids. Selections come in through the static Property_amenities_id.tv_import into
 * the shared Arraylist_temp_1. The action-bar Done button starts Async_Add, which posts the ids
 * over Apache HttpClient, and on a "successfully added" status hands the list to Add_Item_Final
 * and closes the screen.
 */
package com.ixdador.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.ApiClient;
import com.library.ApiInterface;
import com.melberel.adapter.Amenities_Adapter;
import com.melberel.adapter.Listing_amenties_adapter_new;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.imageloader.ExpandableHeightListView;
import com.rentersbean.Amenities_Bean;
import com.tortalio.DynamicAmen;
import com.tortalio.ListValue;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Optional_Detail_Amenities_new extends AppCompatActivity {
    ActionBar actionBar;
    List<ListValue> amenities_feature;
    Context ctx;
    Common_Loader custom_common_loader;
    HttpResponse response;

    private DBHelper_Aminities helper;
    private SQLiteDatabase sql_db;
    /**
     * Replaced with a fresh copy of the given list by each call to tv_invite and UNION.tv_import,
     * so it holds only the latest list passed in.
     */
    private static ArrayList<String> arrayList_added_id = null;
    static String[] Str_Amt_Array_static;
    /**
     * These static lists outlive the activity. Arraylist_temp_1 holds the ids selected so far on
     * the open car's screen: it is cleared when a screen opens and after a successful save.
     */
    static ArrayList<String> Arraylist_temp = new ArrayList<String>();
    static ArrayList<String> Arraylist_temp_1 = new ArrayList<String>();
    ExpandableHeightListView list_amen;
    ListView listview;

    /**
     * str_p_id, get_str_amt_list and get_str_calling_type come from intent extras in init;
     * get_str_calling_type selects the Done branch ("Optional" or "Edit_Item_Listed").
     */
    String Email, shared_aminitieslist, get_str_calling_type, get_str_amt_list, str_p_id;

    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * The ids passed in by the caller, split on commas: "3,7,9" becomes ["3", "7", "9"]. The
     * Edit_Item_Listed branch of Done overwrites it.
     */
    String[] Str_Amt_Array;
    ColorDrawable colorDrawable = new ColorDrawable();
    Amenities_Adapter adapter;

    ArrayList<Amenities_Bean> arraylist = new ArrayList<Amenities_Bean>();
    ProgressDialog dialog;

    /**
     * Replaced by the response body once the amenity request succeeds.
     */
    DynamicAmen property = new DynamicAmen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_detail_amenities_new);
        dialog = new ProgressDialog(this);
        custom_common_loader = new Common_Loader(Optional_Detail_Amenities_new.this);
        ctx = this;
        helper = new DBHelper_Aminities(this);

        // Email and the stored amenity list default to "" when absent.
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        shared_aminitieslist = preferences.getString("aminities", "");
        Log.e("Email--->", "" + Email);

        Actionbar_Menu();
        init();
    }

    /**
     * Set only in Async_Add.doInBackground and read again in onDestroy, so they refer to the most
     * recent save request.
     */
    DefaultHttpClient httpclient;
    HttpPost httppost;
    HttpGet httpget;

    @Override
    public void onDestroy() {
        // httppost stays null until a save has started, so leaving the screen before any save
        // skips the abort. Otherwise it stops an in-flight post and closes its connections.
        if (httppost != null) {
            httppost.abort();
            httpclient.getConnectionManager().shutdown();
        }
        super.onDestroy();
    }

    /**
     * Reads the intent extras and starts the catalogue request. The ids must be split before the
     * request, because the response handler passes Str_Amt_Array to the adapter.
     */
    private void init() {
        list_amen = (ExpandableHeightListView) findViewById(R.id.list_amen);
        // The list is static and outlives the previous screen, so the ids chosen there are dropped
        // before this screen gathers new ones.
        Arraylist_temp_1.clear();
        Bundle bundle = getIntent().getExtras();
        str_p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID_3");
        get_str_amt_list = bundle.getString("OPTIONAL_DETAILS_ami");
        get_str_calling_type = bundle.getString("OPTIONAL_DETAILS_Calling_Type");

        Log.e("str_p_id1-------->", "" + str_p_id);
        Log.e("get_str_amt_list1-------->", "" + get_str_amt_list);
        Log.e("get_str_calling_type1--->", "" + get_str_calling_type);

        // An extra of "" splits to a single empty element, not an empty array.
        Str_Amt_Array = get_str_amt_list.split(",");
        Str_Amt_Array_static = get_str_amt_list.split(",");

        // Without a connection, no request is made and the list stays empty; only the alert is
        // shown.
        if (isConnectingToInternet()) {

            saveAmentites();

        } else {
            Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));
        }
    }

    /**
     * Despite its name, this only loads the amenity catalogue for the current language code.
     * Saving happens in Async_Add.
     */
    private void saveAmentites() {
        custom_common_loader.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<DynamicAmen> call = apiService.listing_amenties(Fregment_Homepage.str_language_code);
        Log.e("url", call.request().url().toString());
        call.enqueue(new Callback<DynamicAmen>() {
            @Override
            public void onResponse(Call<DynamicAmen> call, Response<DynamicAmen> response) {

                // The loader is dismissed before the body is read, so it closes on success and on
                // the error path alike.
                custom_common_loader.dismiss();
                try {
                    System.out.println("Success");
                    // A null body (for example a non-2xx reply) makes getListValues throw. The
                    // catch below turns that into the server-error dialog.
                    property = response.body();
                    amenities_feature = property.getListValues();
                    System.out.println("amenities_feature=ch==>" + amenities_feature.size());

                    // The adapter gets the catalogue together with the ids the caller passed in,
                    // under the "listing" type.
                    Listing_amenties_adapter_new new_dynamic = new Listing_amenties_adapter_new(ctx, "listing", amenities_feature, Str_Amt_Array);
                    list_amen.setAdapter(new_dynamic);
                    list_amen.setExpanded(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    new Site_not_avaliable(
                            Optional_Detail_Amenities_new.this,
                            "Server Error",
                            "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<DynamicAmen> call, Throwable t) {
                custom_common_loader.dismiss();
                new Site_not_avaliable(
                        Optional_Detail_Amenities_new.this,
                        "Server Error",
                        "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
        });
    }

    /**
     * Builds the custom action bar with the title, the Done button and a tinted up arrow. The Done
     * handler is the only place in this class that starts a save.
     */
    private void Actionbar_Menu() {
        /************************************ Action *******************************/
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_new_layout, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__dis);
        RelativeLayout re_edit_location_rl = (RelativeLayout) mCustomView.findViewById(R.id.relative_editor_2);
        // The edit-location part of the shared custom layout is not used on this screen.
        re_edit_location_rl.setVisibility(View.GONE);
        Button done = (Button) mCustomView.findViewById(R.id.done);
        mTitleTextView.setText(getResources().getString(R.string.amenities));

        // Done checks connectivity, then the count of selected ids, then the calling type, before
        // sending anything.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isConnectingToInternet()) {
                    System.out.println("-------------a-----------------" + Arraylist_temp_1);

                    // More than four means at least five: five ids pass, four ids show the alert.
                    if (Arraylist_temp_1.size() > 4) {
                        System.out.println("-------------g-----------------" +get_str_calling_type);
                        // Any calling type other than "Optional" or "Edit_Item_Listed" passes the
                        // count check and sends nothing.
                        if (get_str_calling_type.equals("Optional")) {
                            Log.e("a------->", "" + Arraylist_temp_1.size());
                            // For the Optional type the bracketed toString form, such as "[3, 7]",
                            // is sent as is. Async_Add strips the brackets and spaces before
                            // posting.
                            String aminities_value = Arraylist_temp_1.toString();
                            if (Arraylist_temp_1.size() > 4) {
                                System.out.println("----rrrrrrr---->" + aminities_value);
                                Async_Add async_Add = new Async_Add(aminities_value);
                                async_Add.execute();
                            } else {
                                Alert(getResources().getString(R.string.alert), getResources().getString(R.string.select_morethan_5_amenities));
                            }

                        } else if (get_str_calling_type.equals("Edit_Item_Listed")) {
                            // The Edit type first reports the selection to Optional_Details, then
                            // saves it.
                            Log.e("ar------->", "" + Arraylist_temp_1.size());
                            String aminities_value = Arraylist_temp_1.toString();
                            // The outer check already requires more than four ids, so this
                            // empty-list branch is not entered from here.
                            if(Arraylist_temp_1.size()==0)
                            {
                                aminities_value=" ";

                                Optional_Details.UNION_Amt_Return.aminities_amt_list_return(aminities_value);
                                Log.e("S-------->", "" + aminities_value);
                                Str_Amt_Array = aminities_value.split(",");
                            }else{
                                // Strips the outer brackets: "[3, 7, 9]" becomes "3, 7, 9". The
                                // split just below then gives ["3", " 7", " 9"], with leading
                                // spaces kept.
                                aminities_value = aminities_value.substring(1, aminities_value.length() - 1);
                                Optional_Details.UNION_Amt_Return.aminities_amt_list_return(aminities_value);
                                Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + aminities_value);
                                Str_Amt_Array = aminities_value.split(",");
                                Async_Add async_Add = new Async_Add(aminities_value);
                                async_Add.execute();
                            }

                        }
                        if (Str_Amt_Array.length == 0) {
                            System.out.println("<========================empty===========================>" + Str_Amt_Array.length);
                        }
                    } else {
                        // With fewer than five ids, only the alert is shown; the saved amenities stay.
                        Alert(getResources().getString(R.string.alert), getResources().getString(R.string.select_morethan_5_amenities));
                    }

                } else {
                    Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));
                }

            }
        });

        // Tints the up arrow with the app colour and draws it over the drawable's own pixels
        // (SRC_ATOP).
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home closes the screen with the slide animation. No selection is saved or reported on
        // this path.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

                break;
        }
        // Returns false for every item, including home after it has been handled.
        return false;
    }

    /**
     * True only when an active network exists that reports both available and connected. A missing
     * network or any exception gives false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable() && info.isConnected()) {
                    isConnected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;

    }

    /**
     * Shows a PkDialog with one OK button that only dismisses it.
     */
    private void Alert(String title, String alert) {
        final PkDialog mDialog = new PkDialog(Optional_Detail_Amenities_new.this);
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
     * Static entry points that change the shared selection lists from outside an instance. Because
     * the lists are static, they work even with no screen open.
     */
    public static class Property_amenities_id {
        @SuppressLint("LongLogTag")
        static String ss = "";

        /**
         * Called with the current selection and one deselected id. The union is kept in
         * Arraylist_temp_1, and the deselected id is removed after merging. Example: held [1, 2],
         * passed [2, 3] with deselectedId "1", gives [2, 3]. deselectedId must not be null; ""
         * means nothing was deselected.
         */
        @SuppressLint("LongLogTag")
        public static void tv_import(ArrayList<String> arrayList_Name, String deselectedId) {
            Log.e("arrayList_Id_Static----->", "" + arrayList_Name);
            System.out.println("----none value----->" + deselectedId);
            System.out.println("arraylist_temp========================" + Arraylist_temp.size());
            // From here Arraylist_temp is the caller's own list object. Only Arraylist_temp_1 gets
            // copies of the ids.
            Arraylist_temp = arrayList_Name;
            // Merge the new selection into the accumulated list without duplicates
            for (int i = 0; i < Arraylist_temp.size(); i++) {
                System.out.println("------iddddd--------");
                String sel = Arraylist_temp.get(i).toString();
                System.out.println("------dupicate value-----" + Arraylist_temp_1.toString());
                if (!Arraylist_temp_1.contains(sel)) {
                    Arraylist_temp_1.add(sel);
                    System.out.println("------original value-----" + Arraylist_temp_1.toString());
                }
                System.out.println("---northwind-- value-----" + Arraylist_temp_1.toString());
            }
            // Drop the deselected id, if any
            if (Arraylist_temp_1.size() > 0 && !deselectedId.equals("")) {
                // This toString check is a substring match, so "1" passes against "[12]". remove()
                // then drops only an element equal to deselectedId, so [12] stays unchanged.
                if (Arraylist_temp_1.toString().contains(deselectedId)) {
                    Arraylist_temp_1.remove(deselectedId);
                    System.out.println("----Ran--original value-----" + Arraylist_temp_1.toString());
                }
            }
            System.out.println("dataa=====================================" + Arraylist_temp.size());
            System.out.println("check_once===============================+" + Arraylist_temp_1.size());
        }

        /**
         * Replaces arrayList_added_id with a copy of the given names. Arraylist_temp_1 is not
         * touched.
         */
        public static void tv_invite(ArrayList<String> arrayList_Name) {
            arrayList_added_id = new ArrayList<String>();
            arrayList_added_id.addAll(arrayList_Name);
        }
    }

    public static class UNION {

        /**
         * Removes duplicates from the caller's list in place and stores a copy in
         * arrayList_added_id. Passing through a HashSet can change the order: [5, 2, 5] becomes
         * two entries, in no guaranteed order.
         */
        public static void tv_import(ArrayList<String> arrayList_Name) {
            Log.e("arrayList_Id_Static----->", "" + arrayList_Name);
            HashSet<String> hs = new HashSet<>();
            hs.addAll(arrayList_Name);
            arrayList_Name.clear();
            arrayList_Name.addAll(hs);

            arrayList_added_id = new ArrayList<String>();
            arrayList_added_id.addAll(arrayList_Name);
            Log.e("arrayList_Id_Static-Remove_Dupl---->", "" + String.valueOf(arrayList_added_id));

        }
    }

    /**
     * Posts the listing id and amenity ids on a background thread. It returns true only if the
     * reply was HTTP 200 with a parsable "status", and onPostExecute acts on that status.
     */
    class Async_Add extends AsyncTask<Object, Void, Boolean> {

        /**
         * status and status_empty are set together. Only status feeds the result.
         */
        boolean status = false;
        boolean status_empty = false;
        String data = null;
        int status1;

        /**
         * Keeps "data" unless a status is parsed. A true result therefore always comes with a real
         * server status.
         */
        String Res_Msg = "data";
        /**
         * Built when the task is created, so it uses the language code current at that moment.
         */
        String url = "https://rentals.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code;
        String ed_value;

        /**
         * str_ed is the selection text in bracketed or bare form; both are normalised in
         * doInBackground.
         */
        public Async_Add(String str_ed) {

            ed_value = str_ed;
            Log.e("ed_value-------->", "" + ed_value);
        }

        @Override
        protected void onPreExecute() {

            // Every branch of onPostExecute dismisses this loader again.
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            try {
                Log.e("Add---Url------>", url);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);

                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

                // Normalises the selection: "[3, 7, 9]" and "3, 7, 9" both become "3,7,9".
                ed_value = ed_value.replaceAll("\\s+", "").replace("[", "").replace("]", "");

                nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder.encode(str_p_id, "utf-8")));
                // UrlEncodedFormEntity encodes the list once, so the server reads the ids and commas.
                nameValuePairs.add(new BasicNameValuePair("d_listvalue", ed_value));
                System.out.println("---------Alex------>" + ed_value);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Blocking call; this is why the task runs in doInBackground.
                HttpResponse response = httpclient.execute(httppost);
                int status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                // Any other code, such as 500, leaves status false, so onPostExecute shows the
                // server-error dialog.
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);

                    // Keep only the JSON object part of the response body
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    // For a body like `ok{"status":"failed"}` the parsed object is
                    // {"status":"failed"}. A body with no "{" throws
                    // StringIndexOutOfBoundsException, and a missing "status" key throws
                    // JSONException. Both are caught below, so status stays false.
                    Res_Msg = jsono.getString("status");

                    Log.e("jsono---=------>", "" + jsono);
                    Log.e("Res---Res------>", "" + Res_Msg);
                    // Reached only after status has been read. Any exception above leaves the
                    // result false.
                    status = true;
                    status_empty = true;

                } else {
                    status_empty = false;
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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Closes this client's connections whether or not the request succeeded.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // result is true only when a status was parsed, and the status text then chooses among
            // success, failure and unknown.
            if (result) {

                // Must match the server text exactly, including case and spacing.
                if (Res_Msg.equals("successfully added")) {

                    custom_common_loader.dismiss();
                    // This value still carries the brackets, for example "[3, 7, 9]", when it
                    // reaches Add_Item_Final.
                    String aminities_value = Arraylist_temp_1.toString();

                    System.out.println("-----------vvvvvvvvvvvvvv-------->" + aminities_value.toString());
                    Add_Item_Final.UNION_Amt_Return1.aminities_amt_return(aminities_value);
                    // Cleared only after the selection has been handed over, so the next screen
                    // starts empty.
                    Arraylist_temp_1.clear();
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                } else if (Res_Msg.equals("failed")) {
                    // A "failed" status keeps the screen open with the selection intact, so the
                    // user can retry.
                    Alert(getResources().getString(R.string.fail), "");

                    custom_common_loader.dismiss();
                } else {
                    custom_common_loader.dismiss();
                    new Site_not_avaliable(
                            Optional_Detail_Amenities_new.this,
                            "Server Error",
                            "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                }

            } else {
                custom_common_loader.dismiss();
                new Site_not_avaliable(
                        Optional_Detail_Amenities_new.this,
                        "Server Error",
                        "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Builds a client for HTTP 1.1 with a UTF-8 content charset. It registers port 80 for http and
     * port 443 for https, using the default SSL socket factory, behind a thread-safe connection
     * manager.
     */
    public DefaultHttpClient getNewHttpClient() {
        DefaultHttpClient httpClient;

        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            httpClient = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If any setup step throws, a default client with its built-in settings is used
            // instead.
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }
}
