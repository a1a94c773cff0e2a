/*
 * Loads a list of popular rentals from a JSON endpoint in the background and shows them in a
 * ListView through Discover_Detail_Adapter. Tapping a row opens Discover_Sub_detail_new for that
 * rental. onCreateView reads the stored email and currency, sets up the action bar, binds the
 * views in init, then starts Async_YourTrip only when a network is up. The task fills the shared
 * arraylist in doInBackground, and onPostExecute attaches the adapter, shows the empty panel or
 * reports a server error. The refresh icon repeats the load, and onDestroyView cancels the task
 * and aborts its request.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Discover_Detail_Adapter;
import com.rentersbean.Discover_Detail_Bean;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Popular extends Fragment {

    /**
     * Static, so every instance of this fragment shares it and it holds the list from the most
     * recently created view; the item click listener reads its header count from it.
     */
    static ListView Listview;
    Discover_Detail_Adapter adapter;
    ProgressWheel bar;
    Button add_property;
    RelativeLayout Rl_No_Msg, Rl_No_Internet;
    private ImageView  Iv_Refresh;
    private SharedPreferences preferences;
    /**
     * session_currency is read from the same "currency_valuw" key as shared_currencylist_value and
     * is the value sent as the code parameter of the request.
     */
    String Email, session_currency = "";
    static String shared_currencylist_value;
    Context context, ctx;

    /**
     * Rows on screen: filled by Async_YourTrip on its worker thread, handed by reference to the
     * adapter and indexed by the item click listener, so its order must match the list's rows.
     */
    ArrayList<Discover_Detail_Bean> arraylist = new ArrayList<Discover_Detail_Bean>();
    /**
     * httpclient and httpget keep the request in flight so onDestroyView can abort it and shut its
     * connections down from the UI thread.
     */
    HttpClient httpclient;
    HttpGet httpget, httppost;
    ColorDrawable colorDrawable = new ColorDrawable();
    private ActionBar actionBar;
    HttpResponse response;
    private SharedPreferences.Editor editor;
    /**
     * The latest load task; each load or refresh replaces it with a new instance, since an
     * AsyncTask can be executed only once.
     */
    Async_YourTrip async_YourTrip;
    Common_Loader custom_common_loader;

    /**
     * Email and currency are read once per view creation, so a currency changed elsewhere reaches
     * the request only after this view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooview = inflater.inflate(R.layout.popular, container, false);
        context = getActivity();
        ctx = getContext();
        custom_common_loader = new Common_Loader(context);
        AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
        actionBar = actionBarActivity.getSupportActionBar();
        actionBar.show();
        preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        session_currency = preferences.getString("currency_valuw", "");
        Log.d("Email-------->", Email + "");
        // Needs context and actionBar, so it must run after both are assigned above.
        Custom_ActionBar();

/*--- set selected tab as your trip----*/
        Fregment_Homepage.Trip_managment_state.meth("data");
/*----initialization-----*/

        init(rooview);
/*----if the shared_currency list value is empty----*/
        if (shared_currencylist_value.trim().length() <= 0) {
            shared_currencylist_value = shared_currencylist_value;
        }
        // On a first view the list is empty. When the view is rebuilt while this fragment instance
        // survives, the old rows are still there, so they are cleared and the adapter told before
        // loading again.
        if (isConnectingToInternet()) {
            if (arraylist.isEmpty()) {
                Rl_No_Internet.removeAllViews();
                async_YourTrip = new Async_YourTrip();
                async_YourTrip.execute();
            } else {
                Rl_No_Internet.removeAllViews();
                arraylist.clear();
                adapter.notifyDataSetChanged();
                async_YourTrip = new Async_YourTrip();
                async_YourTrip.execute();
            }
        } else {
            // With no network no request is made; only the no-internet panel is shown, and the
            // refresh icon lets the user retry.
            Rl_No_Internet.setVisibility(View.VISIBLE);
        }
        Iv_Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_click);
                v.startAnimation(animation);
                // Refresh clears the rows and starts a new task; onPreExecute clears them again,
                // so both paths start from an empty list.
                if (isConnectingToInternet()) {
                    Rl_No_Internet.removeAllViews();
                    arraylist.clear();
                    async_YourTrip = new Async_YourTrip();
                    async_YourTrip.execute();
                } else {
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /*-------ListView OnItem Click----*/
        Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position counts any header views added to the list, so they are subtracted to
                // get the arraylist index; with one header, tapping position 3 opens item 2.
                int pos = position - Listview.getHeaderViewsCount();
                adapter.getItem(pos);
                // Taps are ignored while no rows are loaded, for example right after a refresh has
                // cleared the list.
                if (arraylist != null && !arraylist.isEmpty()) {
                    Log.e("value------>", "activity_calling");
                    String Id = arraylist.get(pos).getReltalId();
                    String wishlist_id = arraylist.get(pos).getWishlist_id();
                    Log.e("wishlist_id----->", wishlist_id + "");
                    // Only the rental id identifies the listing; city id and name are passed empty
                    // and the calling type is passed as "popular".
                    Intent int_sub_dis = new Intent(getActivity(), Discover_Sub_detail_new.class);
                    int_sub_dis.putExtra("Key_Id_Dis", Id);
                    int_sub_dis.putExtra("Key_City_Id", "");
                    int_sub_dis.putExtra("Key_City_Name_Dis", "");
                    int_sub_dis.putExtra("Key_Calling_Type", "popular");
                    startActivity(int_sub_dis);
                }
            }
        });

        return rooview;
    }

    /**
     * A cancelled AsyncTask skips onPostExecute, and aborting the GET and shutting down the
     * connection manager make the blocking network call in doInBackground end as well.
     */
    @Override
    public void onDestroyView() {
        if (async_YourTrip != null) {
            async_YourTrip.cancel(true);
            if (httpget != null) {
                httpget.abort();
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        super.onDestroyView();
    }

    private void init(View v) {

        Listview = (ListView) v.findViewById(R.id.recyclerView);
        bar = (ProgressWheel) v.findViewById(R.id.loading_image_activetab_progress_yourtrip_tab);

        Rl_No_Msg = (RelativeLayout) v.findViewById(R.id.relative_layout_your_trip);
        Rl_No_Internet = (RelativeLayout) v.findViewById(R.id.relativelayout_your_trip_nointernet);
        Iv_Refresh = (ImageView) v.findViewById(R.id.imageView1_your_trip_connection_refresh);
        /* add_proeprty initialization**/
        add_property = (Button) v.findViewById(R.id.linearlayout_footer_additem_final1_booking);

        // Both the empty-result panel and the progress wheel start hidden; onPostExecute reveals
        // the panel when the server returns no rows.
        Rl_No_Msg.setVisibility(View.GONE);
        bar.setVisibility(View.GONE);

    }


    //-----------Calling ActionBar Method-------------//
    private void Custom_ActionBar() {
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        // setDisplayOptions replaces every display flag with show-custom only; the calls further
        // down turn home-as-up, home and title back on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(context);
        View mCustomView = inflator.inflate(R.layout.custom_actionbar_empty, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
        mTitleTextView.setText(getString(R.string.Popular));
        mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fregment_Homepage.Change.Method();
            }
        });
        actionBar.setCustomView(mCustomView);
        actionBar.setCustomView(mCustomView);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // A transparent icon keeps the home area present but blank.
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /* Alert Method */
    public void Alert(String message, String alert) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(message);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }

        });
        mDialog.show();
    }

    /* Check Internet Connection */
    public Boolean isConnectingToInternet() {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            isConnected = info != null && info.isAvailable() && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", isConnected + "");
        }

        return isConnected;
    }

    /* HTTPS Method */
    public DefaultHttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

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
     * Shows the loader, fetches and parses the rentals off the UI thread into arraylist, then
     * updates the screen in onPostExecute according to status and status_empty.
     */
    class Async_YourTrip extends AsyncTask<Void, Void, Boolean> {


        /**
         * Built when the task object is created, so it uses the Email, currency and language
         * values of that moment; only the email is URI-encoded.
         */
        String url = "https://rentals.example/json/popular?email=" + Uri.encode(Email) + ""+"&code=" + session_currency + "&language=" + Fregment_Homepage.str_language_code;
        /**
         * status becomes true only for an HTTP 200 response whose JSON parsed; status_empty is
         * true when at least one row was parsed.
         */
        boolean status = false, status_empty = false;
        String result = "";
        int status1, count;

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the request; each branch of onPostExecute dismisses
            // it.
            custom_common_loader.show();
            arraylist.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            HttpClient client = null;
            try {
                Log.e("Discover_Detail_Url------>", "" + url);
                httpget = new HttpGet(url);
                // The field and the local refer to one client: the field lets onDestroyView shut
                // it down, the local lets the finally block here do the same.
                httpclient = client = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", status1 + "");
                if (status1 == 200) {
                    HttpEntity httpEntity = response.getEntity();
                    result = EntityUtils.toString(httpEntity);
                    // Keeps only the text from the first '{' through the last '}', so any text
                    // around the object is dropped; "xx{...}\n" becomes "{...}". With no braces,
                    // indexOf gives -1, substring throws StringIndexOutOfBoundsException, and the
                    // catch below leaves status false.
                    result = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
                    JSONObject json_Object = new JSONObject(result);
                    JSONArray jarray = json_Object.getJSONArray("featuredProducts");
                    Log.e("Json_Array_Discover_details-------->", jarray + "");
                    // An empty array still counts as success (status true) but sets status_empty
                    // false, which leads to the empty-result panel.
                    if (jarray.length() > 0) {
                        arraylist.clear();
                        for (int a = 0; a < jarray.length(); a++) {
                            // Each field is read with getString, so a missing key throws
                            // JSONException and the load is reported as a server error.
                            JSONObject jobj = jarray.getJSONObject(a);
                            Discover_Detail_Bean bean = new Discover_Detail_Bean();
                            bean.setReltalId(jobj.getString("rental_id"));
                            bean.setRental_Title(jobj.getString("rental_title"));
                            bean.setRental_Image(jobj.getString("cover_image"));
                            bean.setRental_Latitude(jobj.getString("latitude"));

                            bean.setRental_Longitude(jobj.getString("longitude"));
                            bean.setRental_UserPhoto(jobj.getString("userphoto"));
                            bean.setRental_Price(jobj.getString("rental_price"));
                            bean.setRental_UserName(jobj.getString("hostname"));
                            bean.setRental_Fave(jobj.getString("fav"));

                            bean.setCurrency_Sym(jobj.getString("currency_symbol"));
                            bean.setAddress(jobj.getString("address"));
                            bean.setInstant_book(jobj.getString("instantbook"));
                            bean.setNo_of_reviews(jobj.getString("no_of_reviews"));
                            bean.setReview_rating(jobj.getString("review_rating"));

                            arraylist.add(bean);

                        }
                        status = true;
                        status_empty = true;


                    } else {
                        status = true;
                        status_empty = false;
                    }

                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Shuts down this task's own client whether the request succeeded or failed.
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Three outcomes: rows parsed shows the list, success with no rows shows the empty
            // panel, and failure shows Site_not_avaliable with a server error message.
            if (result) {
                if (status_empty) {

                    // A new adapter is built on every successful load over the same arraylist,
                    // with the Internet_Available string as its third argument.
                    adapter = new Discover_Detail_Adapter(context, arraylist, getResources().getString(R.string.Internet_Available));
                    Listview.setAdapter(adapter);
                    custom_common_loader.dismiss();
                } else {
                    custom_common_loader.dismiss();
                    Rl_No_Msg.setVisibility(View.VISIBLE);
                }

            } else {
                custom_common_loader.dismiss();
                new Site_not_avaliable(context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
            super.onPostExecute(result);
        }
    }
}
